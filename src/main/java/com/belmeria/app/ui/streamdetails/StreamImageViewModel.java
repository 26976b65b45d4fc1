/*
 * Backs the options menu of one stream image in a layout, letting the user report, share, delete
 * or change the privacy of the photo. onMoreClick must run before any menu action, because it
 * stores the weak references to the image view and the context that those actions read. The popup
 * menu is cached per anchor view. Privacy changes go to DataService with this object's receiver,
 * and onReceiveResult undoes the local privacy flip when the reply reports an error.
 */
package com.belmeria.app.ui.streamdetails;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.databinding.DataBindingHelpers;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.PopupMenuFactory;

import java.lang.ref.WeakReference;

public class StreamImageViewModel implements
        PopupMenu.OnMenuItemClickListener,
        DataReceiver.Receiver {

    public final Stream stream;
    private final boolean mInsideList;
    /**
     * The receiver is registered in the constructor, so service replies reach this object for as
     * long as it lives.
     */
    private DataReceiver mReceiver = new DataReceiver(new Handler());
    @Nullable
    private PopupMenu mPopupMenu;
    /**
     * The view, context and image are held weakly, so get() returns null once they are collected,
     * and the actions below read them through get().
     */
    private WeakReference<View> mMenuAnchor;
    private WeakReference<Context> mContext;
    private WeakReference<ImageView> streamImage;

    public final ObservableBoolean photoPrivate = new ObservableBoolean(false);


    public StreamImageViewModel(final Stream stream, final boolean insideList) {
        this.stream = stream;
        photoPrivate.set(stream.isPrivate);
        mInsideList = insideList;
        mReceiver.setReceiver(this);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_photo_report:
                reportPhoto();
                return true;
            case R.id.action_menu_photo_share:
                // Shares the image view found by the most recent onMoreClick.
                sharePhoto(streamImage.get());
                return true;
            case R.id.action_menu_photo_make_public:
                togglePhotoPrivate(false);
                return true;
            case R.id.action_menu_photo_make_private:
                togglePhotoPrivate(true);
                return true;
            case R.id.action_menu_photo_delete:
                deletePhoto();
                return true;
            default:
                // Unknown ids return false so the menu does not treat them as handled.
                return false;
        }
    }


    /**
     * imageId identifies an ImageView under the same parent as v; it is kept for sharing. The menu
     * is built once per anchor view and reused until a privacy toggle clears it.
     */
    public void onMoreClick(final View v, final int imageId, final Context context) {
        // The image is looked up by id among the children of the clicked view's parent, so both
        // views must share that parent.
        final ViewGroup parent = (ViewGroup) v.getParent();
        final ImageView image = (ImageView) parent.findViewById(imageId);
        streamImage = new WeakReference<>(image);
        mContext = new WeakReference<>(context);
        // A new menu is built when none exists, when the old anchor was collected, or when a
        // different view was clicked; otherwise the cached menu is shown again.
        if (mPopupMenu == null || mMenuAnchor == null || mMenuAnchor.get() != v) {
            mMenuAnchor = new WeakReference<>(v);
            if (stream.user.id == ActivityHelpers.getEpicsUserId(v.getContext())) {
                mPopupMenu = PopupMenuFactory.newOwnPhotoMenu(v.getContext(), v);
                if (photoPrivate.get()) {
                    mPopupMenu.getMenu().removeItem(R.id.action_menu_photo_make_private);
                } else {
                    mPopupMenu.getMenu().removeItem(R.id.action_menu_photo_make_public);
                }
            } else {
                mPopupMenu = PopupMenuFactory.newPhotoMenu(v.getContext(), v);
            }
            mPopupMenu.setOnMenuItemClickListener(this);
        }
        mPopupMenu.show();
    }


    public void togglePhotoPrivate(final boolean isPrivate) {
        final Intent toggle = new Intent(Intent.ACTION_SYNC, null, mContext.get(), DataService.class);
        toggle.putExtra("receiver", mReceiver);
        toggle.putExtra("image_id", stream.id);
        toggle.putExtra("private", isPrivate);
        toggle.putExtra("request", RequestCodes.PATCH_IMAGE);
        mContext.get().startService(toggle);

        // The flag is flipped at once. Clearing the cached menu makes the next onMoreClick rebuild
        // it with the opposite privacy action, and a failed reply flips the flag back in
        // onReceiveResult.
        photoPrivate.set(!photoPrivate.get());
        mPopupMenu = null;
    }


    public void reportPhoto() {
        ReportPhotoDialog fragment = ReportPhotoDialog.newInstance(stream.id, "image");
        // The context stored by onMoreClick must be an AppCompatActivity for this cast to succeed.
        fragment.show(((AppCompatActivity) mContext.get()).getSupportFragmentManager(), "REPORT_PHOTO_DIALOG");
    }


    public void deletePhoto() {
        // Does nothing once the context has been collected.
        if (mContext.get() != null) {
            // The dialog deletes once confirmed and then broadcasts the deletion.
            DeletePhotoDialog.newInstanceForHomeFragment(stream)
                    .show(((AppCompatActivity) mContext.get()).getSupportFragmentManager(), "DELETE_PHOTO_DIALOG");
        }
    }


    public void sharePhoto(final ImageView img) {
        Uri bmpUri = DataBindingHelpers.getLocalBitmapUri((AppCompatActivity) mContext.get(), img);
        if (bmpUri != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            mContext.get().startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }


    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    if (resultData.getSerializable("response") == RequestCodes.PATCH_IMAGE) {
                    }
                } else if (resultData.getSerializable("response") == RequestCodes.PATCH_IMAGE) {
                    // An error reply to a privacy change reverses the early flip and drops the
                    // cached menu, so the menu is rebuilt from the restored state.
                    photoPrivate.set(!photoPrivate.get());
                    mPopupMenu = null;
                }
                break;
            default:
                break;
        }
    }
}
