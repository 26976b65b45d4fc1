/*
 * A dialog fragment for editing a sticker's text. newInstance puts the starting text in the
 * arguments, and onCreate copies it into the observable text field that the inflated layout binds
 * to. onStart replaces the OK button's click handling, so a click goes to onClick, which passes
 * the current text to the listener if it is still reachable and then dismisses the dialog. The
 * listener is kept only in a field, not in the arguments.
 */
package com.belmeria.app.ui.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.belmeria.app.databinding.DialogStickerTextBinding;

import java.lang.ref.WeakReference;

public final class StickerTextDialog extends AppCompatDialogFragment implements View.OnClickListener {
    @Nullable
    private WeakReference<Listener> mListener;
    public final ObservableField<String> text = new ObservableField<>("");

    public static StickerTextDialog newInstance(String text, Listener listener) {
        StickerTextDialog dialog = new StickerTextDialog();
        dialog.setListener(listener);
        Bundle arguments = new Bundle();
        arguments.putString("TEXT", text);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set only by newInstance, so an instance created any other way has no
        // arguments to read here.
        text.set(getArguments().getString("TEXT"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        DialogStickerTextBinding binding = DialogStickerTextBinding.inflate(LayoutInflater.from(getContext()));
        binding.setDialog(this);
        dialog.setTitle("Add Sticker text");
        dialog.setView(binding.getRoot());
        // Both buttons get null listeners. Cancel keeps AlertDialog's default of closing the
        // dialog, and OK is rewired in onStart.
        dialog.setPositiveButton("OK", null);
        dialog.setNegativeButton("Cancel", null);
        return dialog.create();
    }

    /**
     * AlertDialog's buttons can be fetched only once the dialog is shown, so the OK handler is
     * replaced here rather than in onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        //override positive click
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            if (mListener.get() != null) {
                mListener.get().onTextChanged(text.get());
            }
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        mListener = new WeakReference<>(listener);
    }

    public interface Listener {
        void onTextChanged(String text);
    }
}
