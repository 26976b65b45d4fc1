/*
 * Sends the second-step profile details (real name, email and an optional image path) to
 * DataService as a PATCH_USER request and shows an indeterminate progress dialog until it
 * finishes. On a finished result with no errors or failures it starts the login screen, finishes
 * the hosting activity and closes itself. On errors it only closes, leaving the form open to try
 * again.
 */
package com.belmeria.app.ui.register;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;

public final class RegisterAdditionDialog extends AppCompatDialogFragment implements DataReceiver.Receiver {
    /**
     * Created with the fragment and, since the instance is retained, it is the one receiver for
     * the whole request.
     */
    private DataReceiver mReceiver = new DataReceiver(new Handler());

    @NonNull
    public static RegisterAdditionDialog newInstance(String name, String email, String imagePath) {
        RegisterAdditionDialog d = new RegisterAdditionDialog();
        Bundle bundle = new Bundle();

        bundle.putString("NAME", name);
        bundle.putString("EMAIL", email);
        bundle.putString("IMAGE", imagePath);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps onCreate from running again on recreation, so the patch request is sent only once.
        setRetainInstance(true);
        setCancelable(false);
        mReceiver.setReceiver(this);

        // A missing argument becomes "", the same value that means no photo below.
        String name = getArguments().getString("NAME", "");
        String email = getArguments().getString("EMAIL", "");
        String image = getArguments().getString("IMAGE", "");

        Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        i.putExtra("receiver", mReceiver);
        i.putExtra("request", RequestCodes.PATCH_USER);
        i.putExtra("real_name", name);
        i.putExtra("email", email);
        // An empty path means no photo: for ("name", "mail", "") the intent gets no image extra
        // and the selection is {"real_name", "email"}.
        if (!image.equals("")) {
            i.putExtra("image", image);
            // The selection names exactly the field extras put on this intent.
            i.putExtra("selection", new String[]{"image", "real_name", "email"});
        } else {
            i.putExtra("selection", new String[]{"real_name", "email"});
        }

        getContext().startService(i);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.dialog_register_addition_msg));
        dialog.setIndeterminate(true);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Keeps a configuration change from dismissing the dialog of the retained fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onReceiveResult(int status, Bundle b) {
        switch (status) {
            case DataService.STATUS_FINISHED:
                if (BundleCodes.showErrorsAndFailures(b)) {
                    dismissAllowingStateLoss();
                } else {
                    // The login screen is started before the registration activity is finished.
                    ActivitySwitcher.login(getContext());
                    getActivity().finish();
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }
}
