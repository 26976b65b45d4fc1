/*
 * Binds one home-feed stream row (a stream image, the author's avatar and account name, the bundle
 * name and a date) to a Stream set through setStream or variable ID 15. Stream is held as a plain
 * value with no observable slots. The only ways to refresh are setStream (bit 0x1) and
 * invalidateAll (bit 0x2), and either one recomputes and reapplies every view. executeBindings
 * snapshots and clears the flags, derives each display value with a null check on every nested
 * object, and then hands the values to the views and to BindingAdapters.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.model.Stream;

public class ListItemHomeStreamBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imgStreamFile;
    public final CircularImageView imgUserAccount;
    public final TextView tvBundleName;
    public final TextView tvDate;
    public final TextView tvUserName;
    private Stream mStream;
    private final RelativeLayout mboundView0;
    /**
     * 0x1 means a new Stream was set and 0x2 means a full rebind; the -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ListItemHomeStreamBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots are passed up, so changes made inside an already-bound Stream are
        // not watched; call setStream again to show them.
        super(bindingComponent, root, 0);
        // Six views are looked up by binding index, each tag is cleared after capture, and the
        // root is linked to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgStreamFile = (ImageView) bindings[5];
        this.imgStreamFile.setTag(null);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBundleName = (TextView) bindings[3];
        this.tvBundleName.setTag(null);
        this.tvDate = (TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone matches the 0x3 masks in executeBindings, so overwriting earlier
            // pending bits loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // ID 15 is the one setStream announces through notifyPropertyChanged; other IDs return
            // false.
            case 15:
                setStream((Stream) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setStream(Stream Stream) {
        this.mStream = Stream;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public Stream getStream() {
        return mStream;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a setStream that lands mid-bind
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String streamUserName = null;
        com.belmeria.app.model.ImageUrl streamUserImage = null;
        java.lang.String streamBundleName = null;
        java.lang.String streamBundleStream = null;
        java.lang.String streamDate = null;
        java.lang.String streamUpdatedAt = null;
        com.belmeria.app.model.Stream stream = mStream;
        com.belmeria.app.model.EpicsUser streamUser = null;
        com.belmeria.app.model.EpicsBundle streamBundle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null stream leaves the timestamp, user and bundle null, yet parseDate below is
            // still called with that null timestamp and the root view's context.
            if (stream != null) {
                // read stream.updated_at
                streamUpdatedAt = stream.updated_at;
                // read stream.user
                streamUser = stream.user;
                // read stream.bundle
                streamBundle = stream.bundle;
            }
            // read DataBindingHelpers.parseDate(stream.updated_at, getRoot().getContext())
            streamDate = DataBindingHelpers.parseDate(streamUpdatedAt, getRoot().getContext());

            // Avatar and account name stay null when the stream has no user.
            if (streamUser != null) {
                // read stream.user.account_name
                streamUserName = streamUser.account_name;
                // read stream.user.image
                streamUserImage = streamUser.image;
            }
            // The bundle label is built by prefixing "@ " to the name, so a bundle named "Travel"
            // is shown as "@ Travel".
            if (streamBundle != null) {
                // read stream.bundle.name
                streamBundleName = streamBundle.name;
            }

            // read ("@ ") + (stream.bundle.name)
            streamBundleStream = ("@ ") + (streamBundleName);
        }
        // This uses the same mask as above, so every view is rewritten on any change;
        // setResponsiveStreamImage receives the whole stream, not one field.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setResponsiveStreamImage(this.imgStreamFile, stream);
            BindingAdapters.setUserImage(this.imgUserAccount, streamUserImage);
            TextViewBindingAdapter.setText(this.tvBundleName, streamBundleStream);
            TextViewBindingAdapter.setText(this.tvDate, streamDate);
            BindingAdapters.setStreamImageUserName(this.tvUserName, streamUserName);
        }
    }

    public static ListItemHomeStreamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeStreamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListItemHomeStreamBinding) DataBindingUtil.<ListItemHomeStreamBinding>inflate(inflater, R.layout.list_item_home_stream, root, attachToRoot, bindingComponent);
    }

    public static ListItemHomeStreamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeStreamBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.list_item_home_stream, null, false), bindingComponent);
    }

    public static ListItemHomeStreamBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemHomeStreamBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; otherwise a RuntimeException quoting the actual
        // tag is thrown.
        if (!"layout/list_item_home_stream_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemHomeStreamBinding(bindingComponent, view);
    }
}
