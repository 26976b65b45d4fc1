package com.belmeria.app.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;

import com.belmeria.app.R;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;

/**
 * {@link AppCompatDialogFragment} showing a progress dialog while logging into the user's account.
 * Returns result to Fragment target on success.
 */
public class HeadlessLogin extends AppCompatDialogFragment implements DataReceiver.Receiver {

    // STATIC MEMBERS.

    private static final String TAG = HeadlessLogin.class.getSimpleName();

    // MEMBERS.

    // private members.
    private String mAccountName = "";
    /**
     * These are replaced in onCreate from the arguments; a missing argument leaves an empty
     * string.
     */
    private String mPassword = "";

    // FRAGMENT METHODS.

    @NonNull public static HeadlessLogin newInstance(String accountName, String password) {
        // Credentials travel as arguments so the framework can recreate the fragment with the same
        // values.
        HeadlessLogin fragment = new HeadlessLogin();

        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_NAME", accountName);
        bundle.putString("PASSWORD", password);
        fragment.setArguments(bundle);

        return fragment;
    }

    // LIFECYCLE METHODS.

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so building this fragment without newInstance throws
        // here.
        mAccountName = getArguments().getString("ACCOUNT_NAME", "");
        mPassword = getArguments().getString("PASSWORD", "");

        // retain the fragment across config changes.
        setRetainInstance(true);

        // the user cannot cancel the progress dialog.
        setCancelable(false);

        // create a result receiver for the data service.
        DataReceiver receiver = new DataReceiver(new Handler());
        // With setRetainInstance, onCreate does not rerun on rotation, so the login request starts
        // once per fragment. The result is delivered through a Handler on this thread.
        receiver.setReceiver(this);

        // attempt to start the login process.
        Intent login = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        login.putExtra("receiver", receiver);
        login.putExtra("accountName", mAccountName);
        login.putExtra("password", mPassword);
        login.putExtra("request", RequestCodes.LOGIN);
        getContext().startService(login);
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());

        dialog.setTitle(R.string.dialog_login_title);
        dialog.setMessage(getString(R.string.dialog_login_message));
        dialog.setIndeterminate(true);

        return dialog;
    }

    @Override public void onDestroyView() {
        // keep the retained dialog from being dismissed on a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

         super.onDestroyView();
    }

    // RESULT METHODS.

    @Override
    public void onReceiveResult(int statusCode, Bundle bundle) {
        // Only STATUS_FINISHED is handled. On failure the dialog closes without telling the target. On
        // success the target receives request code LOGIN with RESULT_OK and no data, then the dialog
        // closes. A missing target fragment throws.
        switch (statusCode) {
            // request finished.
            case DataService.STATUS_FINISHED: {
                // dismiss on error if shown.
                if (BundleCodes.showErrorsAndFailures(bundle)) {
                    dismissAllowingStateLoss();
                }

                // otherwise return to target fragment and dismiss.
                else {
                    // return to target fragment.
                    getTargetFragment().onActivityResult(FragmentRequestCodes.LOGIN, Activity.RESULT_OK, null);

                    // dismiss after finished.
                    dismissAllowingStateLoss();
                }

                break;
            }
        }
    }

}
