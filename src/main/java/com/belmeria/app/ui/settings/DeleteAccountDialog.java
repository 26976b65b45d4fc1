package com.belmeria.app.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.databinding.DialogDeleteAccountBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

/**
 * Dialog for deleting a user's EPICS account.
 */
public class DeleteAccountDialog extends AppCompatDialogFragment implements View.OnClickListener, DataReceiver.Receiver{

    private EpicsUser mUser;
    private DataReceiver mReceiver = new DataReceiver(new Handler());
    private DialogDeleteAccountBinding mBinding;

    /**
     * Static factory interface for creating a DeleteAccountDialog.
     * @param user current authenticated user
     * @return new instance of DeleteAccountDialog
     */
    public static DeleteAccountDialog newInstance(EpicsUser user) {
        DeleteAccountDialog fragment = new DeleteAccountDialog();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle methods (onCreate, onCreateDialog)

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when built through newInstance; the "USER" key must match the one
        // written there.
        mUser = getArguments().getParcelable("USER");
        // Registered before any click can send a request, so DataService replies reach
        // onReceiveResult.
        mReceiver.setReceiver(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        mBinding = DialogDeleteAccountBinding.inflate(LayoutInflater.from(getContext()));

        builder.setTitle(R.string.dialog_delete_account_title)
                .setView(mBinding.getRoot())
                .setPositiveButton(R.string.dialog_delete_account_pos,
                        new DialogInterface.OnClickListener() {
                            // Left empty on purpose; the real positive handler is attached in
                            // onStart so the dialog stays open while the deletion request runs.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                .setNegativeButton(R.string.dialog_delete_account_neg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, and getButton() only returns the button once it
        // exists, so the listener is swapped after this call. The button's own View listener
        // replaces the dialog's default, which would close the dialog on every positive click; the
        // dialog now stays open until onReceiveResult dismisses it.
        super.onStart();

        ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE)
                .setOnClickListener(this);
    }

    /**
     * Receives the result of the DELETE_USER request and logs the user out.
     * Dialog automatically dismisses if an error occurs during DELETE_USER.
     * @param resultCode status code of the request
     * @param resultData set of key-value pairs sent back from server.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                // Errors are checked first; a failed deletion closes the dialog and the user stays
                // logged in.
                if (BundleCodes.showErrorsAndFailures(resultData)) {
                    dismissAllowingStateLoss();
                } else if (resultData.getSerializable("response") == RequestCodes.DELETE_USER
                        && resultData.getBoolean("delete")) {
                    // Logout only runs when the reply is for DELETE_USER and carries delete=true;
                    // other successful replies leave the dialog open.
                    ActivitySwitcher.logout(getContext());
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Click listener for dialog.
     * Only pressing the POSITIVE button has an action.
     * Sends command for deletion of user's account
     * Dismisses dialog otherwise.
     * @param view button on dialog
     */
    @Override
    public void onClick(View view) {
        // Check input matches with resources
        if (mBinding.etDelete.getText().toString().equals(getString(R.string.dialog_delete_account_string))) {
            // Send broadcast to DELETE the user
            Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
            // The receiver travels in the intent so DataService can post the result back on this
            // dialog's Handler thread.
            i.putExtra("receiver", mReceiver);
            i.putExtra("user", mUser);
            i.putExtra("request", RequestCodes.DELETE_USER);
            getContext().startService(i);
        } else {
            // Any text other than the exact resource string closes the dialog without a request,
            // including empty text or a different letter case, since equals() is case-sensitive.
            dismiss();
        }
    }
}
