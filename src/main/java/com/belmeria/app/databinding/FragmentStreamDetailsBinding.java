/*
 * Binds the stream-details screen layout to a StreamDetailsFragment, an EpicsBundle and an
 * EpicsBundleViewModel. Setters and observable changes each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then reads the flags and pushes only the affected values into the views
 * and the included bundle layout. The fragment's stream supplies the header image, user, bundle
 * name and date. Its comments list drives the RecyclerView and the load-more button, and its
 * boosted flag toggles two views. Clicks on four views are routed by source id back to the
 * fragment or to ActivitySwitcher.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.Comment;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.streamdetails.StreamDetailsFragment;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

/**
 * Holds typed references to the inflated views and implements OnClickListener.Listener, so each
 * numbered click callback lands in _internalCallbackOnClick.
 */
public class FragmentStreamDetailsBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout is mapped into 16 slots, and the data_include_bundle layout nested under slot 1
     * is stored as an inner binding in slot 13.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"data_include_bundle"}, new int[]{13},
                new int[]{R.layout.data_include_bundle});
        // Views registered here by resource id are located by id rather than by binding tag: the
        // toolbar goes to slot 14 and the button group to slot 15, and neither gets any bound
        // value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.layout_button_group, 15);
    }

    @NonNull
    public final Button btnCommentsLoadMore;
    @NonNull
    public final ImageView imgStreamImage;
    @NonNull
    public final ImageView imgStreamMore;
    @NonNull
    public final CircularImageView imgUserAccount;
    @NonNull
    public final LinearLayout layoutButtonGroup;
    @NonNull
    public final RecyclerView listComments;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final Button mboundView10;
    @Nullable
    private final DataIncludeBundleBinding mboundView11;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBundleName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvUserName;
    /**
     * Cached listener reused on every rebind, so a new fragment only replaces its target instead
     * of allocating a new listener.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    @Nullable
    private EpicsBundle mBundle;
    @Nullable
    private StreamDetailsFragment mFragment;
    @Nullable
    private EpicsBundleViewModel mBundleViewModel;

    /**
     * Each of the four callbacks carries a fixed source id (1 to 4), which
     * _internalCallbackOnClick switches on when its view is clicked.
     */
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback81;
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback78;
    /**
     * Bit layout: 0x1 boosted changed, 0x2 comments changed, 0x4 bundle, 0x8 bundle view model,
     * 0x10 fragment, 0x20 full rebind. It starts as all bits set until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 2 passed to super is the number of observable local fields watched here, which
     * onFieldChange sees as ids 0 and 1. mapBindings fills the slot array from view tags and
     * sViewsWithIds, and setTag(null) clears those tags once each view is captured.
     */
    public FragmentStreamDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);

        this.btnCommentsLoadMore = (Button) bindings[12];
        this.btnCommentsLoadMore.setTag(null);
        this.imgStreamImage = (ImageView) bindings[7];
        this.imgStreamImage.setTag(null);
        this.imgStreamMore = (ImageView) bindings[6];
        this.imgStreamMore.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[2];
        this.imgUserAccount.setTag(null);
        this.layoutButtonGroup = (LinearLayout) bindings[15];
        this.listComments = (RecyclerView) bindings[11];
        this.listComments.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (DataIncludeBundleBinding) bindings[13];
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.toolbar = (Toolbar) bindings[14];
        this.tvBundleName = (TextView) bindings[4];
        this.tvBundleName.setTag(null);
        this.tvDate = (TextView) bindings[5];
        this.tvDate.setTag(null);
        this.tvUserName = (TextView) bindings[3];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new OnClickListener(this, 3);
        mCallback81 = new OnClickListener(this, 4);
        mCallback79 = new OnClickListener(this, 2);
        mCallback78 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings runs every branch, including the
        // one-time listener wiring.
        invalidateAll();
    }

    /**
     * Sets only 0x20, and every mask tested in executeBindings includes that bit, so one flag
     * forces all branches. The included binding is invalidated too, so its own values are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has flags set or the included bundle binding still has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids 2, 4 and 10 map to bundle, bundle view model and fragment. Any other id returns
     * false so the caller knows it was not accepted. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setBundle((EpicsBundle) variable);
        } else if (4 == variableId) {
            setBundleViewModel((EpicsBundleViewModel) variable);
        } else if (10 == variableId) {
            setFragment((StreamDetailsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bundle only flows to the included layout, via the 0x24 check in executeBindings.
     */
    public void setBundle(@Nullable EpicsBundle Bundle) {
        this.mBundle = Bundle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public EpicsBundle getBundle() {
        return mBundle;
    }

    public void setBundleViewModel(@Nullable EpicsBundleViewModel BundleViewModel) {
        this.mBundleViewModel = BundleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public EpicsBundleViewModel getBundleViewModel() {
        return mBundleViewModel;
    }

    /**
     * Bit 0x10 is part of every fragment mask (0x30, 0x31, 0x32), so a new fragment re-reads
     * stream, comments and boosted state together.
     */
    public void setFragment(@Nullable StreamDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public StreamDetailsFragment getFragment() {
        return mFragment;
    }

    /**
     * Local ids 0 and 1 are the boosted flag and the comments list, attached by updateRegistration
     * inside executeBindings. Returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoostedFragm((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCommentsFrag((ObservableArrayList<Comment>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification with field id 0 sets bit 0x1; any other id is ignored and returns false.
     */
    private boolean onChangeBoostedFragm(ObservableBoolean boosted, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for the comments list: field id 0 sets bit 0x2, which triggers the 0x32 branch
     * without re-reading the stream fields.
     */
    private boolean onChangeCommentsFrag(ObservableArrayList<Comment> comments, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving during this pass sets
     * fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentBoostedViewGONEViewVISIBLE = 0;
        ItemClickSupport.OnItemClickListener fragmentOnListCommentClick = null;
        int fragmentCommentsSizeViewVISIBLEViewGONE = 0;
        String fragmentStreamTakenAt = null;
        Stream fragmentStream = null;
        EpicsBundle bundle = mBundle;
        View.OnClickListener androidViewViewOnClickFragment = null;
        String stringFormatUserAccountAccountName = null;
        boolean fragmentBoostedFragm = false;
        EpicsBundle fragmentStreamBundle = null;
        EpicsUser fragmentStreamUser = null;
        String bundleBundleNameText = null;
        ItemView fragmentCommentView = null;
        int fragmentCommentsSize = 0;
        ObservableBoolean fragmentBoosted = null;
        EpicsBundleViewModel BundleViewModel = mBundleViewModel;
        ImageUrl userImage = null;
        StreamDetailsFragment fragment = mFragment;
        ObservableArrayList<Comment> fragmentComments = null;
        String fragmentStreamBundleName = null;
        String DataBindingHelpersParseDateFragmentStreamTakenAtViewGetRootContext = null;

        // 0x33 combines the comments, boosted, fragment and full-rebind bits. Example: a boosted
        // change alone (0x1) enters here but only the 0x31 branch runs.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (fragment != null) {
                    // read fragment.onListCommentClick
                    fragmentOnListCommentClick = fragment.onListCommentClick;
                    // read fragment.stream
                    fragmentStream = fragment.stream;
                    OnClickListenerImpl impl;
                    if (mAndroidViewViewOnCl == null) {
                        impl = new OnClickListenerImpl();
                        mAndroidViewViewOnCl = impl;
                    } else {
                        impl = mAndroidViewViewOnCl;
                    }
                    // setValue returns null when the fragment is null, which leaves imgStreamMore
                    // without a click listener.
                    androidViewViewOnClickFragment = impl.setValue(fragment);
                }
                if (fragmentStream != null) {
                    // read fragment.stream.taken_at
                    fragmentStreamTakenAt = fragmentStream.taken_at;
                    // read fragment.stream.bundle
                    fragmentStreamBundle = fragmentStream.bundle;
                    // read fragment.stream.user
                    fragmentStreamUser = fragmentStream.user;
                }
                // Runs even when the stream or its taken_at is missing, in which case parseDate
                // receives null.
                DataBindingHelpersParseDateFragmentStreamTakenAtViewGetRootContext = DataBindingHelpers.parseDate(fragmentStreamTakenAt, getRoot().getContext());
                if (fragmentStreamBundle != null) {
                    // read fragment.stream.bundle.name
                    fragmentStreamBundleName = fragmentStreamBundle.name;
                }
                if (fragmentStreamUser != null) {
                    // read fragment.stream.user.account_name
                    stringFormatUserAccountAccountName = fragmentStreamUser.account_name;
                    // read fragment.stream.user.image
                    userImage = fragmentStreamUser.image;
                }
                // Plain string concatenation: a bundle named "Art" yields "@ Art", and with no
                // bundle the text is "@ null".
                bundleBundleNameText = "@ " + fragmentStreamBundleName;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (fragment != null) {
                    // read fragment.commentView
                    fragmentCommentView = fragment.commentView;
                    // read fragment.comments
                    fragmentComments = fragment.comments;
                }
                // Re-points local field 1 at whatever list the fragment now holds, so later
                // changes to that list reach onChangeCommentsFrag.
                updateRegistration(1, fragmentComments);
                if (fragmentComments != null) {
                    // read fragment.comments.size()
                    fragmentCommentsSize = fragmentComments.size();
                }
                // load more is shown only when exactly 10 comments are loaded
                boolean fragmentCommentsSizeInt10 = fragmentCommentsSize == 10;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (fragmentCommentsSizeInt10) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Example: exactly 10 comments gives VISIBLE; 9 or 11 gives GONE.
                fragmentCommentsSizeViewVISIBLEViewGONE = ((fragmentCommentsSizeInt10) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (fragment != null) {
                    // read fragment.boosted
                    fragmentBoosted = fragment.boosted;
                }
                // Re-points local field 0 at the fragment's current boosted flag so its later
                // changes set bit 0x1.
                updateRegistration(0, fragmentBoosted);
                if (fragmentBoosted != null) {
                    // read fragment.boosted.get()
                    fragmentBoostedFragm = fragmentBoosted.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (fragmentBoostedFragm) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read fragment.boosted.get() ? View.GONE : View.VISIBLE
                fragmentBoostedViewGONEViewVISIBLE = ((fragmentBoostedFragm) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind. The callbacks are final and read mFragment at click
            // time, so they never need rewiring when the fragment changes.
            this.btnCommentsLoadMore.setOnClickListener(mCallback81);
            this.imgUserAccount.setOnClickListener(mCallback78);
            this.mboundView10.setOnClickListener(mCallback80);
            this.mboundView9.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.btnCommentsLoadMore.setVisibility(fragmentCommentsSizeViewVISIBLEViewGONE);
            // The item layout comes from fragment.commentView. With null factories, item ids and
            // view-holder factory, the adapter library's defaults are used.
            BindingRecyclerViewAdapters.setAdapter(this.listComments,
                    BindingCollectionAdapters.toItemViewArg(fragmentCommentView), fragmentComments,
                    (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Everything derived from fragment.stream is applied together, since only the fragment
            // bit or a full rebind can change the stream reference seen here.
            BindingAdapters.setStreamImageApi(this.imgStreamImage, fragmentStream);
            this.imgStreamMore.setOnClickListener(androidViewViewOnClickFragment);
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            BindingAdapters.setItemClickSupport(this.listComments, fragmentOnListCommentClick);
            BindingAdapters.setPaginateCommentsScrollListener(this.listComments, fragment);
            TextViewBindingAdapter.setText(this.tvBundleName, bundleBundleNameText);
            TextViewBindingAdapter.setText(this.tvDate, DataBindingHelpersParseDateFragmentStreamTakenAtViewGetRootContext);
            BindingAdapters.setStreamImageUserName(this.tvUserName, stringFormatUserAccountAccountName);
        }
        // Forwards bundle and view model to the included layout only when their own bit or a full
        // rebind is set.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView11.setBundle(bundle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView11.setBundleViewModel(BundleViewModel);
        }
        // When boosted is true, both the boost button and view slot 8 are hidden; otherwise both
        // are shown.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView8.setVisibility(fragmentBoostedViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(fragmentBoostedViewGONEViewVISIBLE);
        }
        // Flushes the included binding in the same pass, so values just set on it reach its views
        // before this method returns.
        this.mboundView11.executePendingBindings();
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 is the user avatar, 2 the boost button, 3 the
        // comment button, 4 load more. A null fragment makes any click a no-op.
        switch(sourceId) {
            case 1: {
                StreamDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    Stream fragmentStream = fragment.stream;
                    if (fragmentStream != null) {
                        EpicsUser fragmentStreamUser = fragmentStream.user;
                        // The user from the stream is passed as is, so a stream without a user
                        // hands null to ActivitySwitcher.
                        ActivitySwitcher.userAccount(getRoot().getContext(), fragmentStreamUser);
                    }
                }
                break;
            }
            case 2: {
                StreamDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onBoostClick();
                }
                break;
            }
            case 3: {
                StreamDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onCommentClick();
                }
                break;
            }
            case 4: {
                StreamDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onCommentsLoadMoreClick();
                }
                break;
            }
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component, optionally attaching to root.
     */
    public static FragmentStreamDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStreamDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentStreamDetailsBinding>inflate(inflater, com.belmeria.app.R.layout.fragment_stream_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentStreamDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStreamDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the result is detached and must be added to a
        // parent by the caller.
        return bind(inflater.inflate(com.belmeria.app.R.layout.fragment_stream_details, null, false), bindingComponent);
    }
    public static FragmentStreamDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStreamDetailsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies this layout; binding any other view throws instead of producing
        // mismatched slot casts.
        if (!"layout/fragment_stream_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStreamDetailsBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to onOptionsClick on whichever fragment setValue last stored.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private StreamDetailsFragment value;

        public OnClickListenerImpl setValue(StreamDetailsFragment value) {
            this.value = value;
            // Returning null rather than this for a null fragment lets the view end up with no
            // listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onOptionsClick(arg0);
        }
    }
}
