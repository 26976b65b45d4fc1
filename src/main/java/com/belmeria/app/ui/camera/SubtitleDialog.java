/*
 * Builds an alert dialog with a single text field. OK reads the field at click time and passes its
 * text to the listener given to newInstance().
 */
package com.belmeria.app.ui.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Asks for the subtitle sent with the picture. OK passes the text to the Listener; Cancel closes
 * without reporting.
 */
public final class SubtitleDialog extends AppCompatDialogFragment {
    /**
     * Held weakly so the open dialog does not keep the listener alive. It is null when the
     * fragment was not made by newInstance(), for example when the framework recreates it through
     * the no-argument constructor.
     */
    @Nullable
    private WeakReference<Listener> mListener;

    public static SubtitleDialog newInstance(Listener listener) {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.mListener = new WeakReference<>(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText subtitle = new EditText(getContext());
        subtitle.setHint("Subtitle");
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Add subtitle");
        dialog.setView(subtitle);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Nothing is reported if the listener is missing or already collected.
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onSubtitleReceived(subtitle.getText().toString());
                }
            }
        });
        dialog.setNegativeButton("Cancel", null);
        return dialog.create();
    }

    public interface Listener {
        void onSubtitleReceived(String subtitle);
    }
}
