/*
 * Asks the user to confirm deleting a stream's image, then sends DELETE_IMAGE to DataService. The
 * positive button's listener is replaced in onStart, so pressing it keeps the dialog open while
 * the request runs. A finished reply without errors broadcasts the deleted image id through
 * BroadcastFactory and closes the dialog; a reply with errors just closes it.
 */
package com.belmeria.app.ui.streamdetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.activity.BroadcastFactory;
import com.belmeria.app.activity.IntentExtras;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Stream;

/**
 * Dialog for allowing the user to delete an image.
 */
public final class DeletePhotoDialog
        extends AppCompatDialogFragment
        implements
            View.OnClickListener,
            DataReceiver.Receiver {

    /**
     * Set from the arguments in onCreate; only newInstanceForHomeFragment stores true, and any
     * other path leaves false.
     */
    private boolean mDeleteFromHomeFragment = false;
    @Nullable
    public Stream stream;

    @NonNull
    public static DeletePhotoDialog newInstance(Stream stream) {
        DeletePhotoDialog fragment = new DeletePhotoDialog();
        Bundle args = new Bundle();
        args.putParcelable("STREAM", stream);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public static DeletePhotoDialog newInstanceForHomeFragment(Stream stream) {
        DeletePhotoDialog fragment = new DeletePhotoDialog();
        Bundle args = new Bundle();
        args.putParcelable("STREAM", stream);
        args.putBoolean("DELETE_FROM_HOME_FRAGMENT", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stream = getArguments().getParcelable("STREAM");
        mDeleteFromHomeFragment = getArguments().getBoolean("DELETE_FROM_HOME_FRAGMENT", false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.dialog_delete_photo_title);
        dialog.setMessage(R.string.dialog_delete_photo_msg);

        // With a null listener the positive button would simply close the dialog; onStart swaps in
        // this fragment as its click handler instead.
        dialog.setPositiveButton(R.string.dialog_delete_photo_pos, null);
        dialog.setNegativeButton(R.string.dialog_delete_photo_neg, null);
        return dialog.create();
    }

    @Override
    public void onStart() {
        // The dialog is shown during super.onStart, so getButton returns the real button only
        // after this call.
        super.onStart();
        ((AlertDialog)getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if(BundleCodes.showErrorsAndFailures(resultData)) {
                    // Allows state loss because the reply can arrive after the host has saved its
                    // state.
                    dismissAllowingStateLoss(); //dismiss dialog after failure
                    break;
                }

                Intent result = new Intent();
                result.putExtra(IntentExtras.DELETE_IMAGE.extra, stream.id);
                // Other screens learn of the deletion through this broadcast of the image id.
                BroadcastFactory.deleteImage(getContext(), stream.id);
                dismissAllowingStateLoss();

                break;
        }
    }

    /**
     * Sends the delete request once the user confirms.
     */
    @Override
    public void onClick(View v) {
        // The positive button is disabled so only one delete request is sent for the image.
        v.setEnabled(false);
        // Each confirmation gets its own receiver, which reports back to this dialog.
        DataReceiver receiver = new DataReceiver(new Handler());
        receiver.setReceiver(this);

        Intent report = new Intent(Intent.ACTION_SYNC, null,
                getContext(), DataService.class);

        report.putExtra("receiver", receiver);
        report.putExtra("image_id", stream.id);
        report.putExtra("request", RequestCodes.DELETE_IMAGE);
        getContext().startService(report);
    }
}
