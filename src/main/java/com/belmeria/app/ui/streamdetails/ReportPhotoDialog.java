/*
 * Reports an item, given by id and type, with a reason the user picks from a list fetched from the
 * server. onCreate asks DataService for the reasons, and the reply fills a radio group that
 * onCreateDialog inflated, one button per reason. The positive button, wired in onStart so it does
 * not close the dialog, sends REPORT with the checked reason. The REPORT reply closes the dialog,
 * and so does any error reply.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.belmeria.app.R;
import com.belmeria.app.databinding.DialogReportPhotoBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.InappropriateReason;

/**
 * Dialog for reporting an image.
 */
public final class ReportPhotoDialog
        extends AppCompatDialogFragment
        implements
            View.OnClickListener,
            DataReceiver.Receiver {

    private String mReportableType;
    private DialogReportPhotoBinding mBinding;
    private DataReceiver mReceiver;
    /**
     * Set to -1 when the arguments carry no ID.
     */
    private int mId;

    @NonNull
    public static ReportPhotoDialog newInstance(int id, String reportableType) {
        ReportPhotoDialog fragment = new ReportPhotoDialog();
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putString("REPORTABLE_TYPE", reportableType);
        fragment.setArguments(args);
        return fragment;
    }

    public ReportPhotoDialog() {
        super();
        // Created at construction so onCreate can attach to it and send the reasons request right
        // away.
        mReceiver = new DataReceiver(new Handler());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);
        mId = getArguments().getInt("ID", -1);
        mReportableType = getArguments().getString("REPORTABLE_TYPE");
        // Fetches the reasons to pick from; the reply is tagged INAPPROPRIATE_REASONS.
        Intent report = new Intent(Intent.ACTION_SYNC, null,
                getContext(), DataService.class);
        report.putExtra("receiver", mReceiver);
        report.putExtra("request", RequestCodes.INAPPROPRIATE_REASONS);
        getContext().startService(report);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        // The radio group starts empty and is filled only when the reasons arrive.
        mBinding = DialogReportPhotoBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setTitle(R.string.dialog_report_photo_title);
        dialog.setMessage(R.string.dialog_report_photo_msg);
        dialog.setView(mBinding.getRoot());

        // Its null listener is replaced in onStart, so the dialog stays open until the REPORT
        // reply closes it.
        dialog.setPositiveButton(R.string.dialog_report_photo_pos, null);
        dialog.setNegativeButton(R.string.dialog_report_photo_neg, null);

        return dialog.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog)getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // A reply that arrives after the dialog is gone is dropped; a recreated dialog asks again.
        mReceiver.setReceiver(null);
        super.onDestroy();
    }

    private void setupReasons(InappropriateReason[] reasons) {
        // If the dialog is detached, the reasons are dropped.
        if(getContext() != null) {
            for (InappropriateReason r : reasons) {
                RadioButton btn = new RadioButton(getContext());
                btn.setText(r.reason);
                // Using the reason id as the view id lets onClick read the chosen reason id
                // directly from the group; for example, checking the button for reason 4 sends 4.
                btn.setId(r.id);
                mBinding.radioGroupInappropriateReasons.addView(btn);
            }
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch(resultCode) {
            case DataService.STATUS_FINISHED:
                if(BundleCodes.showErrorsAndFailures(resultData)) {
                    dismissAllowingStateLoss(); //dismiss dialog after failure
                    break;
                }

                //get response
                if(resultData.getSerializable("response") == RequestCodes.INAPPROPRIATE_REASONS) {

                    //get inappropriate reasons
                    InappropriateReason[] reasons = (InappropriateReason[])resultData.
                            getParcelableArray("INAPPROPRIATE_REASONS");

                    if(reasons != null) {
                        setupReasons(reasons);
                    }
                }

                // Checked separately from the reasons case; one reply can only match one of the
                // two tags.
                if(resultData.getSerializable("response") == RequestCodes.REPORT) {
                    dismissAllowingStateLoss(); //dismiss after report completes
                }
                break;
        }
    }

    /**
     * Determines which report reason was chosen, then sends a request
     * to report the photo.
     */
    @Override
    public void onClick(View v) {
        // RadioGroup gives -1 when nothing is checked, and that value is sent as is.
        int reason = mBinding.radioGroupInappropriateReasons.getCheckedRadioButtonId();
        Intent report = new Intent(Intent.ACTION_SYNC, null,
                getContext(), DataService.class);

        // Uses the shared receiver so the REPORT reply reaches onReceiveResult and closes the
        // dialog.
        report.putExtra("receiver", mReceiver);
        report.putExtra("id", mId);
        report.putExtra("reportable_type", mReportableType);
        report.putExtra("inappropriate_reason_id", reason);
        report.putExtra("request", RequestCodes.REPORT);
        getContext().startService(report);
    }
}
