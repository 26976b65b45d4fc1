/*
 * Dialog showing details of one bundle. onCreate starts DataService with a BUNDLE_INFO request
 * whose receiver points back at this fragment. onCreateDialog builds an AlertDialog titled with
 * the bundle name, with content bound to this fragment as its view model. onReceiveResult stores
 * the returned info in the observable field, which updates the bound views whenever the result
 * arrives.
 */
package com.belmeria.app.ui.bundledetails;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;

import com.belmeria.app.databinding.DialogBundleInfoBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.EpicsBundleInfo;

public final class BundleInfoDialog extends AppCompatDialogFragment implements DataReceiver.Receiver {

    /**
     * Observable, so a result arriving after the dialog is shown still updates the bound views.
     */
    @NonNull
    public final ObservableField<EpicsBundleInfo> epicsBundleInfo = new ObservableField<>();
    private DialogBundleInfoBinding mBinding;
    private EpicsBundle mBundle;

    @NonNull
    public static BundleInfoDialog newInstance(EpicsBundle epicsBundle) {
        BundleInfoDialog fragment = new BundleInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", epicsBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments().getParcelable("BUNDLE");

        EpicsBundle bundle = getArguments().getParcelable("BUNDLE");
        // Without a bundle argument no request is sent and epicsBundleInfo stays empty.
        if (bundle != null) {
            // The Handler uses the looper of the thread running onCreate, so onReceiveResult is
            // delivered there.
            DataReceiver receiver = new DataReceiver(new Handler());
            receiver.setReceiver(this);

            // An explicit intent to DataService. Its extras carry the result receiver, the request
            // type and the bundle id.
            Intent bundleInfo = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
            bundleInfo.putExtra("receiver", receiver);
            bundleInfo.putExtra("request", RequestCodes.BUNDLE_INFO);
            bundleInfo.putExtra("id", bundle.id);

            getContext().startService(bundleInfo);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder d = new AlertDialog.Builder(getContext());
        // Needs mBundle from onCreate; a null argument throws a NullPointerException here.
        d.setTitle(mBundle.name);

        mBinding = DialogBundleInfoBinding.inflate(LayoutInflater.from(getContext()));
        // Binding this fragment lets the layout read epicsBundleInfo directly.
        mBinding.setViewModel(this);

        d.setView(mBinding.getRoot());
        return d.create();
    }

    @Override
    public void onReceiveResult(int statusCode, Bundle bundle) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                // On an error result the field keeps its previous value.
                if (!BundleCodes.showErrorsAndFailures(bundle)) {
                    if (bundle.getSerializable("response") == RequestCodes.BUNDLE_INFO) {
                        EpicsBundleInfo bundleInfo = bundle.getParcelable("bundle");
                        // A null payload is ignored rather than clearing the current info.
                        if (bundleInfo != null) {
                            epicsBundleInfo.set(bundleInfo);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
