/*
 * Lets the user type a comment on a stream and posts it through DataService when the positive
 * button is pressed with text entered. The stream comes from the arguments in onCreate, and the
 * text field is built in onCreateDialog. A finished reply is passed to the target fragment as an
 * onActivityResult call.
 */
package com.belmeria.app.ui.streamdetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.EditText;

import com.belmeria.app.R;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Stream;

/**
 * Dialog for commenting on a stream.
 */
public final class CommentDialog
        extends AppCompatDialogFragment
        implements
            DialogInterface.OnClickListener,
            DataReceiver.Receiver {

    /**
     * Created in onCreateDialog and read when a button is clicked.
     */
    public EditText mEtComment;
    @Nullable public Stream stream;

    @NonNull
    public static CommentDialog newInstance(Stream stream) {
        CommentDialog fragment = new CommentDialog();
        Bundle args = new Bundle();
        args.putParcelable("STREAM", stream);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        mEtComment = new EditText(getContext());
        dialog.setTitle(R.string.comment_dialog_hint);
        dialog.setView(mEtComment);

        // Both buttons report to onClick, but only the positive one acts; the AlertDialog closes
        // after either one.
        dialog.setPositiveButton(R.string.comment_dialog_pos, this);
        dialog.setNegativeButton(R.string.comment_dialog_neg, this);
        return dialog.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stream = getArguments().getParcelable("STREAM");
    }

    /**
     * Checks if the user commented and then sends the
     * comment.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(i == DialogInterface.BUTTON_POSITIVE) {
            // Empty text sends nothing, and the dialog still closes.
            if(!mEtComment.getText().toString().equals("") && mEtComment.getText() != null) {
                // Each send gets its own receiver, which reports back to this dialog.
                DataReceiver receiver = new DataReceiver(new Handler());
                receiver.setReceiver(this);

                Intent comment = new Intent(Intent.ACTION_SYNC, null,
                        getContext(), DataService.class);

                comment.putExtra("receiver", receiver);
                // The stream set in onCreate is needed here for its id.
                comment.putExtra("image_id", stream.id);
                comment.putExtra("body", mEtComment.getText().toString());
                comment.putExtra("request", RequestCodes.COMMENT);

                getContext().startService(comment);
            }
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Notify the target fragment once the comment has been posted.
        switch(resultCode) {
            case DataService.STATUS_FINISHED:
                // The caller must set a target fragment that checks for request code COMMENT_IMAGE. Only
                // STATUS_FINISHED reaches it, and other codes are ignored silently.
                getTargetFragment()
                        .onActivityResult(FragmentRequestCodes.COMMENT_IMAGE, Activity.RESULT_OK, null);
                break;
        }
    }
}
