package com.belmeria.app.ui.login;

import android.app.Dialog;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.DialogForgotPasswordBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;

/**
 * {@link AppCompatDialogFragment} that requests a password reset for the entered email.
 */
public final class ForgotPasswordDialog extends AppCompatDialogFragment implements View.OnClickListener, DataReceiver.Receiver {

    // MEMBERS.

    // public members.
    public final ObservableField<String> email = new ObservableField<>("");

    // FRAGMENT METHODS.

    @NonNull public static ForgotPasswordDialog newInstance() {
        return new ForgotPasswordDialog();
    }

    // LIFECYCLE METHODS.

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retain the fragment across config changes, so a pending result still reaches the shown dialog.
        setRetainInstance(true);
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // create the alert dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        // get the layout view binding..
        DialogForgotPasswordBinding binding = DialogForgotPasswordBinding.inflate(LayoutInflater.from(getContext()));

        // set the binding presenter.
        binding.setDialog(this);

        // set the dialog title.
        dialog.setTitle(R.string.dialog_forgot_password_title);

        // set the dialog message.
        dialog.setMessage(R.string.dialog_forgot_password_msg);

        // set the layout view.
        dialog.setView(binding.getRoot());

        // add positive and negative actions, the positive click is handled in onStart.
        dialog.setPositiveButton(R.string.dialog_forgot_password_pos, null);
        // Null listeners are passed because a builder listener would close the dialog on click.
        // onStart attaches a listener that keeps it open until the result arrives.
        dialog.setNegativeButton(R.string.dialog_forgot_password_neg, null);

        return dialog.create();
    }

    /**
     * The buttons exist only after the dialog is shown in super.onStart, so the listener must be
     * attached after it.
     */
    @Override public void onStart() {
        super.onStart();

        ((AlertDialog)getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(this);
    }

    @Override public void onDestroyView() {
        // keep the retained dialog from being dismissed on a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    // PRESENTER METHODS.

    @Override public void onClick(View v) {
        // create a result receiver for the data service.
        DataReceiver receiver = new DataReceiver(new Handler());
        // A fresh receiver is made per click, so repeated clicks start separate requests that each
        // report back and each call dismiss.
        receiver.setReceiver(this);

        // attempt to start the password changing process.
        IntentFactory.forgotPassword(getContext(), receiver, email.get());
    }

    // RESULT METHODS.

    @Override
    public void onReceiveResult(int statusCode, Bundle bundle) {
        // Only STATUS_FINISHED is handled. Errors are shown, and the dialog closes whether the request
        // succeeded or failed.
        switch (statusCode) {
            // request finished.
            case DataService.STATUS_FINISHED: {
                BundleCodes.showErrorsAndFailures(bundle);

                // always dismiss the dialog.
                dismissAllowingStateLoss();

                break;
            }
        }
    }

}
