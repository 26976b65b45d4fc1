/*
 * A retained fragment acts as the data-bound view model for one bundle tile, holding observable
 * flags that the layout reads. Clicks start a download service or delete request, and they pass
 * the shared DataReceiver so that the service's progress and results come back to onReceiveResult
 * on the main thread. That callback updates downloading, installed and downloadProgress, opens the
 * camera for menu downloads and broadcasts a list refresh. newInstance must be used, because
 * onCreate reads the bundle id and tint from the arguments it sets.
 */
package com.belmeria.app.ui.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.BroadcastFactory;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.services.AddBundlesDataService;
import com.belmeria.app.services.BaseBundlesDataService;
import com.belmeria.app.services.BundleMenuDataService;
import com.belmeria.app.services.MyBundlesDataService;
import com.belmeria.app.ui.mybundles.MyBundlesFragment;

/**
 * ViewModel for the {@link EpicsBundle}
 */
public final class EpicsBundleViewModel extends Fragment implements DataReceiver.Receiver {

  /**
   * Besides driving the UI, this flag blocks a second download from starting until a finished
   * result clears it.
   */
  public final ObservableBoolean downloading = new ObservableBoolean(false);
  public final ObservableBoolean installed = new ObservableBoolean(false);
  public final ObservableBoolean inEditMode = new ObservableBoolean(false);
  public final ObservableInt downloadProgress = new ObservableInt(0);

  private final DataReceiver mReceiver = new DataReceiver(new Handler());
  public final ObservableField<String> progressTintColor = new ObservableField<>("FFFFFF");
  /**
   * This is static, so setting it disables bundle clicks on every instance at once.
   */
  public static boolean clickable = true;
  private int mBundleId;
  private BaseBundlesDataService.Services mCurrentService;

  /**
   * Creates a new instance of the {@link EpicsBundleViewModel}
   *
   * @param bundleId           bundle id
   * @param progressTintColorS progress bar tint color
   * @return {@link EpicsBundleViewModel}
   */
  public static EpicsBundleViewModel newInstance(final int bundleId, String
      progressTintColorS) {
    EpicsBundleViewModel fragment = new EpicsBundleViewModel();
    final Bundle args = new Bundle();
    // These keys must match the ones read in onCreate.
    args.putInt("BUNDLE_ID", bundleId);
    args.putString("PROGRESS_TINT_COLOR", progressTintColorS);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the fragment keeps the receiver and flags alive across configuration changes, so
    // results from a running service still reach this instance.
    setRetainInstance(true);
    mReceiver.setReceiver(this);
    mBundleId = getArguments().getInt("BUNDLE_ID");
    progressTintColor.set(getArguments().getString
        ("PROGRESS_TINT_COLOR", "FFFFFF"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // The installed state is recomputed on each resume by checking whether the bundle id, as a
    // string, is in the installed packages list.
    installed.set(ActivityHelpers.getInstalledPackages().contains(String.valueOf
        (mBundleId)));
  }

  /**
   * Downloads the bundle
   *
   * @param context {@link Context}
   * @param bundle  {@link EpicsBundle}
   * @param service {@link BaseBundlesDataService.Services}
   */
  public void onDownloadBundleClick(Context context, EpicsBundle bundle, BaseBundlesDataService.Services service) {
    if (!downloading.get()) {
      // This is remembered so that onReceiveResult can tell whether a finished download should
      // open the camera.
      mCurrentService = service;
      downloading.set(true);
      Intent i;
      switch (service) {
        case MY_BUNDLES:
          i = new Intent(Intent.ACTION_SYNC, null, context,
              MyBundlesDataService.class);
          break;
        case ADD_BUNDLES:
          // Only the ADD_BUNDLES path also calls installBundle before starting its service.
          IntentFactory.installBundle(getContext(), mReceiver, bundle);
          i = new Intent(Intent.ACTION_SYNC, null, context,
              AddBundlesDataService.class);
          break;
        case BUNDLE_MENU:
          i = new Intent(Intent.ACTION_SYNC, null, context,
              BundleMenuDataService.class);
          break;
        default:
          i = new Intent(Intent.ACTION_SYNC, null, context,
              DataService.class);
      }
      // Each service gets the receiver, the request code and the bundle, and it reports back
      // through the receiver.
      i.putExtra("receiver", mReceiver);
      i.putExtra("request", RequestCodes.DOWNLOAD_PACKAGE);
      i.putExtra("bundle", bundle);
      context.startService(i);
    }
  }

  /**
   * Deletes the bundle and removes it from the my bundles list
   *  @param context {@link Context}
   * @param bundle  {@link EpicsBundle}
   */
  public void onDeleteBundleClick(Context context, EpicsBundle bundle) {
    installed.set(false);
    // The cast expects the fragment tagged MY_BUNDLES to be present and to be a MyBundlesFragment.
    IntentFactory.deleteBundle(context, mReceiver, bundle.id);
    ((MyBundlesFragment) getActivity().getSupportFragmentManager()
      .findFragmentByTag(FragmentTitles.MY_BUNDLES.tag))
      .deleteBundle(bundle);
  }

  /**
   * Responds to item click; if not in edit mode, the bundle details are requested
   *
   * @param context {@link Context}
   * @param bundle  {@link EpicsBundle}
   */
  public void onBundleClick(Context context, EpicsBundle bundle) {
    // Details open only outside edit mode and while the static clickable flag is set.
    if (!inEditMode.get() && clickable) {
      BroadcastFactory.bundleDetails(context, bundle);
    }
  }

  /**
   * Opens the camera if the bundle is installed, starts the download
   * sequence otherwise
   *
   * @param context {@link Context}
   * @param bundle  {@link EpicsBundle}
   */
  public void onSelectionBundleClick(Context context, EpicsBundle bundle) {
    // Taps are ignored while a download is running; otherwise an installed bundle opens the camera
    // directly.
    if (!downloading.get()) {
      if (installed.get()) {
        ActivitySwitcher.camera(context, bundle);
      } else {
        onDownloadBundleClick(context, bundle, BaseBundlesDataService.Services.BUNDLE_MENU);
      }
    }
  }

  @Override
  public void onReceiveResult(int code, Bundle data) {
    switch (code) {
      case BaseBundlesDataService.STATUS_RUNNING:
        // The service reports a fraction, for example 0.425, which becomes 42.5 and is stored as
        // 43.
        float progress = data.getFloat("progress", 0) * 100;
        Log.d(EpicsBundleViewModel.class.getSimpleName(), "Downloading: " + progress + "%");
        downloadProgress.set(Math.round(progress));
        break;
      case BaseBundlesDataService.STATUS_FINISHED:
        // On an error the flag is cleared and the break skips the list-refresh broadcast.
        if (BundleCodes.showErrorsAndFailures(data)) {
          downloading.set(false);
          break;
        } else if (data.getSerializable("response") == RequestCodes.DOWNLOAD_PACKAGE) {
          downloading.set(false);
          installed.set(true);
          // Only downloads started from the bundle menu go on to the camera, using the bundle
          // returned in the result.
          if (mCurrentService == BaseBundlesDataService.Services.BUNDLE_MENU) {
            if (data.getParcelable("bundle") != null && getContext() != null) {
              ActivitySwitcher.camera(getContext(), (EpicsBundle) data.getParcelable("bundle"));
            }
          }
        }
        // Both delete and download results trigger a refresh, but only while the fragment is still
        // attached to a context.
        if (getContext() != null && (data.getSerializable("response") == RequestCodes.DELETE_BUNDLE
            || data.getSerializable("response") == RequestCodes.DOWNLOAD_PACKAGE)) {
          LocalBroadcastManager
              .getInstance(getContext())
              .sendBroadcast(new Intent("UPDATE_BUNDLES_LIST"));
        }
        break;
    }
}
}
