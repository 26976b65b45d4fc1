/*
 * Shows one stream image with its comments and lets the user boost, comment on, share, report,
 * delete or change the privacy of the photo, and report or delete comments. Work is sent to
 * DataService as intents that carry mReceiver and a request code. Replies arrive in
 * onReceiveResult, which updates the observable fields the layout binds to. onCreate must run
 * before onCreateView, because it reads the stream argument, starts the first comment fetch and
 * finds or adds the shared bundle view model that the binding receives. Popup menus route their
 * clicks through onMenuItemClick, with activeComment naming the comment that a comment menu was
 * opened for.
 */
package com.belmeria.app.ui.streamdetails;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.DataBindingHelpers;
import com.belmeria.app.databinding.FragmentStreamDetailsBinding;
import com.belmeria.app.databinding.ItemClickSupport;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.Comment;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.PopupMenuFactory;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import java.util.Arrays;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.ItemView;

/**
 * The fragment is both the service result receiver and the listener for every popup menu it opens,
 * so a single onMenuItemClick serves the photo menus and the comment menu.
 */
public final class StreamDetailsFragment extends Fragment
        implements DataReceiver.Receiver, PopupMenu.OnMenuItemClickListener {

    private EpicsBundle mBundle;
    /**
     * The receiver is built with a Handler on the creating thread, so service results are posted
     * back to that thread. It is registered in onCreate and cleared in onDestroy.
     */
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    private FragmentStreamDetailsBinding mBinding;
    private EpicsBundleViewModel mBundleViewModel;

    public Stream stream;
    @Nullable
    public Comment activeComment;
    /**
     * True when the server says the user boosted this stream or when its id is in the locally
     * saved set of boosted images; it is set again after a successful BOOST reply.
     */
    public final ObservableBoolean boosted = new ObservableBoolean(false);
    public final ObservableBoolean photoPrivate = new ObservableBoolean(false);
    /**
     * The list is filled only by appending from IMAGE_COMMENTS replies, so a fresh fetch from the
     * start must clear it first.
     */
    public final ObservableArrayList<Comment> comments = new ObservableArrayList<>();
    // 6 is the data binding variable id used by the comment list item layout
    public final ItemView commentView = ItemView.of(6, R.layout.list_item_comment);
    public final ItemClickSupport.OnItemClickListener onListCommentClick =
            new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The tapped comment is remembered for reportComment and deleteComment, which
                    // do nothing while it is null.
                    activeComment = comments.get(position);
                    PopupMenu menu = PopupMenuFactory.newCommentMenu(v.getContext(), v);
                    menu.setOnMenuItemClickListener(StreamDetailsFragment.this);
                    menu.setOnDismissListener(
                            new PopupMenu.OnDismissListener() {
                                @Override
                                public void onDismiss(PopupMenu popupMenu) {
                                    // Clearing it when the menu closes means the comment is not
                                    // kept beyond its own menu.
                                    activeComment = null;
                                }
                            });
                    menu.show();
                }
            };


    /**
     * The stream travels as a Parcelable argument under "STREAM", which onCreate reads back;
     * fragment arguments are kept when the fragment is re-created.
     */
    public static StreamDetailsFragment newInstance(@NonNull final Stream stream) {
        final StreamDetailsFragment fragment = new StreamDetailsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("STREAM", stream);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered first so that replies to the requests started below reach
        // this fragment.
        mReceiver.setReceiver(this);
        stream = getArguments().getParcelable("STREAM");
        mBundle = stream.bundle;

        if (stream != null) {
            // check if user boosted before
            Set<String> boostedImages = ActivityHelpers.getBoostedImages(getContext());
            // Boosted ids are stored as strings, so the numeric id is converted before the lookup;
            // for example, id 42 matches the stored entry "42".
            boosted.set(stream.boosted_by_user ||
                    boostedImages.contains(String.valueOf(stream.id)));
            photoPrivate.set(stream.isPrivate);
            // get comments for image
            fetchImageComments(null);
        }

        // get fragment for view model or build one if null
        mBundleViewModel = (EpicsBundleViewModel) getActivity().getSupportFragmentManager()
                .findFragmentByTag("BUNDLE_" + mBundle.id);
        // The view model is a fragment added to the activity under the tag "BUNDLE_" plus the
        // bundle id, so every detail fragment for the same bundle finds and shares the one already
        // added. commit() is asynchronous, but the new instance is kept in mBundleViewModel so
        // that onCreateView can bind it at once.
        if (mBundleViewModel == null) {
            mBundleViewModel = EpicsBundleViewModel.newInstance(mBundle.id, mBundle.tint_color);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(mBundleViewModel, "BUNDLE_" + mBundle.id)
                    .commit();
        }

        // request original image for view
        final Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        // The reply to this view request comes back through mReceiver, but onReceiveResult has no
        // VIEW_IMAGE branch, so only its error check applies.
        intent.putExtra("receiver", mReceiver);
        intent.putExtra("image_id", stream.id);
        intent.putExtra("size", "original"); // request original image
        intent.putExtra("track_view", 1);
        intent.putExtra("request", RequestCodes.VIEW_IMAGE);
        getContext().startService(intent);
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // This runs after onCreate, so mBundleViewModel and mBundle are already set when bound.
        // executePendingBindings applies them before the view is returned rather than on the next
        // frame.
        mBinding = FragmentStreamDetailsBinding.inflate(inflater);
        mBinding.setFragment(this);
        mBinding.setBundleViewModel(mBundleViewModel);
        mBinding.setBundle(mBundle);
        mBinding.executePendingBindings();
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title joins the account name and the bundle name; for example, account "sam" in
        // bundle "Travel" gives "sam@Travel".
        mBinding.toolbar.setTitle(stream.user.account_name + "@" + stream.bundle.name);
    }


    @Override
    public void onResume() {
        super.onResume();
        // clickable is a static flag on EpicsBundleViewModel, shared by every instance, and it is
        // on only while this fragment is resumed.
        EpicsBundleViewModel.clickable = true;
    }


    @Override
    public void onPause() {
        EpicsBundleViewModel.clickable = false;
        // Clears the application-wide sharedStreamImage observable when the fragment leaves the
        // foreground.
        epicsApplication.getInstance().sharedStreamImage.set(null);
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Detaching the receiver means service replies that arrive after destruction are not
        // delivered to this fragment.
        mReceiver.setReceiver(null);
        super.onDestroy();
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case FragmentRequestCodes.COMMENT_IMAGE:
                // Only an OK result from the comment dialog triggers a reload. The list is cleared
                // first because replies are appended, and without that step the old comments would
                // appear twice.
                if (resultCode == Activity.RESULT_OK) {
                    // get new comments after user make comment
                    comments.clear();
                    fetchImageComments(null);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles clicks from the photo menus built in onOptionsClick and from the comment menu built
     * in onListCommentClick, since all of them register this fragment as their listener.
     */
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_photo_report:
                reportPhoto();
                return true;
            case R.id.action_menu_photo_share:
                sharePhoto(mBinding.imgStreamImage);
                return true;
            case R.id.action_menu_photo_make_public:
                togglePhotoPrivate(false);
                return true;
            case R.id.action_menu_photo_make_private:
                togglePhotoPrivate(true);
                return true;
            case R.id.action_menu_photo_delete:
                // The dialog deletes once confirmed and then broadcasts the deletion.
                DeletePhotoDialog.newInstance(stream).show(getActivity().getSupportFragmentManager(), "DELETE_PHOTO_DIALOG");
                return true;
            case R.id.action_menu_comment_report:
                reportComment();
                return true;
            case R.id.action_menu_comment_delete:
                deleteComment();
                return true;
        }
        // Ids not listed here are passed on to the Fragment options handler.
        return super.onOptionsItemSelected(item);
    }


    /**
     * A null or negative position fetches from the start. Otherwise the id of the comment at that
     * position becomes the offset; for example, position 2 holding a comment with id 57 sends
     * offset 57.
     */
    public void fetchImageComments(@Nullable final Integer position) {
        Integer commentOffset = null;

        if (position != null && position >= 0) {
            commentOffset = comments.get(position).id;
        }
        IntentFactory.imageComments(getContext(), mReceiver, stream.id, commentOffset);
    }


    public void onOptionsClick(final View v) {
        PopupMenu popupMenu;
        // Owners get the own-photo menu, which holds both privacy actions, so the one matching the
        // current state is removed; a private photo keeps only make-public.
        if (stream.user.id == ActivityHelpers.getEpicsUserId(getContext())) {
            popupMenu = PopupMenuFactory.newOwnPhotoMenu(getContext(), v);
            if (photoPrivate.get()) {
                popupMenu.getMenu().removeItem(R.id.action_menu_photo_make_private);
            } else {
                popupMenu.getMenu().removeItem(R.id.action_menu_photo_make_public);
            }
        } else {
            popupMenu = PopupMenuFactory.newPhotoMenu(getContext(), v);
        }
        popupMenu.setOnMenuItemClickListener(StreamDetailsFragment.this);
        popupMenu.show();
    }


    private void deleteComment() {
        if (activeComment != null) {
            // The comment leaves the list at once, before the service request is sent, and
            // onReceiveResult has no DELETE_COMMENT branch.
            comments.remove(activeComment);
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
            intent.putExtra("receiver", mReceiver);
            intent.putExtra("id", activeComment.id);
            intent.putExtra("request", RequestCodes.DELETE_COMMENT);
            getContext().startService(intent);
        }
    }


    private void reportComment() {
        if (activeComment != null) {
            // The dialog gets the comment id with the type "comment"; reportPhoto uses the same
            // dialog with "image".
            ReportPhotoDialog fragment = ReportPhotoDialog.newInstance(activeComment.id, "comment");
            fragment.show(getActivity().getSupportFragmentManager(), "REPORT_PHOTO_DIALOG");
        }
    }


    public void togglePhotoPrivate(final boolean isPrivate) {
        final Intent toggle = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        toggle.putExtra("receiver", mReceiver);
        toggle.putExtra("image_id", stream.id);
        toggle.putExtra("private", isPrivate);
        toggle.putExtra("request", RequestCodes.PATCH_IMAGE);
        getContext().startService(toggle);

        // The flag is flipped locally right after the request is sent, without waiting for the
        // reply, and the next onOptionsClick builds its menu from this new value.
        photoPrivate.set(!photoPrivate.get());
    }


    public void onBoostClick() {
        // Only a BOOST request is sent here; boosted turns true when onReceiveResult sees a
        // successful BOOST reply.
        if (stream != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
            intent.putExtra("receiver", mReceiver);
            intent.putExtra("image_id", stream.id);
            intent.putExtra("request", RequestCodes.BOOST);
            getContext().startService(intent);
        }
    }


    public void onCommentClick() {
        final CommentDialog fragment = CommentDialog.newInstance(stream);
        // Targeting this fragment with COMMENT_IMAGE routes the dialog's result to
        // onActivityResult, which reloads the comments.
        fragment.setTargetFragment(this, FragmentRequestCodes.COMMENT_IMAGE);
        fragment.show(getActivity().getSupportFragmentManager(), "COMMENT_DIALOG");
    }


    public void reportPhoto() {
        ReportPhotoDialog fragment = ReportPhotoDialog.newInstance(stream.id, "image");
        fragment.show(getActivity().getSupportFragmentManager(), "REPORT_PHOTO_DIALOG");
    }


    public void sharePhoto(final ImageView img) {
        // If no local URI can be made for the image, nothing is shared.
        Uri bmpUri = DataBindingHelpers.getLocalBitmapUri(getActivity(), img);
        if (bmpUri != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }


    public void onCommentsLoadMoreClick() {
        // Pages from the id of the last loaded comment, so the list must hold at least one
        // comment, because get(size - 1) is otherwise out of range.
        IntentFactory.imageComments(getContext(), mReceiver, stream.id,
                comments.get(comments.size()-1).id);
    }


    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        // STATUS_FINISHED is the only one handled. When showErrorsAndFailures returns true, the
        // success handling below is skipped.
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    // The boost is saved to the local set that onCreate reads, so it is still
                    // shown after the stream is reopened.
                    if (resultData.getSerializable("response") == RequestCodes.BOOST && stream != null) {
                        ActivityHelpers.addNewBoostedImage(getContext(), stream.id);
                        boosted.set(true);
                    }
                    if (resultData.getSerializable("response") == RequestCodes.IMAGE_COMMENTS) {

                        // A null array leaves the list unchanged; otherwise the new comments are
                        // appended after those already loaded.
                        Parcelable[] parcels = resultData.getParcelableArray("comments");
                        if (parcels != null) {
                            comments.addAll(Arrays.asList((Comment[]) parcels));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
