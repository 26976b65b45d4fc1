/*
 * Runs the registration request in the background service while a progress dialog that cannot be
 * cancelled is shown, and tells the fragment that launched it when registration succeeds. onCreate
 * reads the credentials from the arguments and starts DataService with a DataReceiver whose
 * callbacks arrive in onReceiveResult. The target fragment gets onActivityResult with REGISTER and
 * RESULT_OK only when the finished result carries no errors or failures.
 */
package com.belmeria.app.ui.register;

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

public final class HeadlessRegister extends AppCompatDialogFragment implements DataReceiver.Receiver {
    /**
     * Both hold "" until onCreate copies them from the arguments.
     */
    private String mUsername = "", mPassword = "";

    @NonNull
    public static HeadlessRegister newInstance(String username, String password) {
        HeadlessRegister fragment = new HeadlessRegister();
        Bundle bundle = new Bundle();

        // These keys must match the ones onCreate reads back.
        bundle.putString("USERNAME", username);
        bundle.putString("PASSWORD", password);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUsername = getArguments().getString("USERNAME", "");
        mPassword = getArguments().getString("PASSWORD", "");

        // A retained instance does not run onCreate again when the activity is recreated, so the
        // service is started once per registration.
        setRetainInstance(true);
        // Back presses and outside touches cannot close the dialog before a result arrives.
        setCancelable(false);

        // The Handler binds to the main thread, on which onCreate runs, so onReceiveResult runs
        // there too.
        DataReceiver receiver = new DataReceiver(new Handler());
        receiver.setReceiver(this);

        Intent dataIntent = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        dataIntent.putExtra("receiver", receiver);
        dataIntent.putExtra("accountName", mUsername);
        dataIntent.putExtra("password", mPassword);
        dataIntent.putExtra("request", RequestCodes.REGISTER);
        getContext().startService(dataIntent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setTitle(R.string.dialog_register_title);
        dialog.setMessage(getResources().getString(R.string.dialog_register_msg));
        dialog.setIndeterminate(true);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps a configuration change from dismissing the dialog of
        // the retained fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onReceiveResult(int status, Bundle b) {
        switch (status) {
            // Only STATUS_FINISHED closes the dialog; any other status leaves it showing.
            case DataService.STATUS_FINISHED:
                // If showErrorsAndFailures returns true, some errors or failures are present
                if (BundleCodes.showErrorsAndFailures(b))
                    dismissAllowingStateLoss();
                else {
                    // The target and REGISTER code are the ones RegisterFragment sets in
                    // onSignUpClick.
                    getTargetFragment().onActivityResult(FragmentRequestCodes.REGISTER, Activity.RESULT_OK, null);
                    // The result can arrive after the host saved its state, which plain dismiss
                    // would reject.
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }
}
