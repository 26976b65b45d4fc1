/*
 * Keeps one ImageView in step with a nullable Stream through a two-bit dirty mask. setStream ORs
 * in 0x1, invalidateAll resets the mask to 0x2, and each asks the library to run executeBindings
 * later. executeBindings takes and clears the mask. It sets the grey background and click listener
 * only for 0x2, and sends stream.file.medium to BindingAdapters.setImageUrl for either bit. The
 * click path reads mStream when the click happens, and every static inflate and bind method ends
 * in the constructor after the layout tag check.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.model.Stream;

/**
 * Binds one Stream of the bundle details grid to a clickable ImageView that shows the stream's
 * medium image; a click opens the stream's details.
 */
public class ListItemStreamImageBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ImageView imageView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private Stream mStream;
    // bit 0: stream, bit 1: initial bind
    private long mDirtyFlags = -1L;
    public ListItemStreamImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to report and
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        // Clears the layout marker tag that bind checked, before setRootTag attaches this binding
        // to the root.
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x2 set, so the first pass sets the background and listener and calls
        // setImageUrl with whatever mStream holds then, which is null if setStream has not run.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; the image step still runs
                // because its mask 0x3 includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 15 is the id setStream reports through notifyPropertyChanged. A non-Stream value
            // throws ClassCastException, and any other id returns false with nothing changed.
            case 15 :
                setStream((Stream) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setStream(@Nullable Stream Stream) {
        this.mStream = Stream;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public Stream getStream() {
        return mStream;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setStream during this pass sets a fresh
            // bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageUrl streamFileMedium = null;
        Stream stream = mStream;
        Stream.StreamFile streamFile = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each hop is null-checked, so a null stream or file yields a null ImageUrl
                // instead of throwing.
                if (stream != null) {
                    // read stream.file
                    streamFile = stream.file;
                }


                if (streamFile != null) {
                    // read stream.file.medium
                    streamFileMedium = streamFile.medium;
                }
        }
        // Only the full-rebind bit applies these, so a row that gets a new stream keeps its first
        // grey color and the same listener.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setBackground(this.imageView, Converters.convertColorToDrawable(DataBindingHelpers.randomGreyColor()));
            this.imageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: flags 0x1 after setStream(s) pass s.file.medium; flags 0x2 on a fresh view
            // pass the medium of whatever mStream holds.
            BindingAdapters.setImageUrl(this.imageView, streamFileMedium);
        }
    }
    /**
     * sourceId is ignored because mCallback1 is the only callback; the stream passed on is the
     * latest one set, possibly null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // stream
        Stream stream = mStream;

        // callback for imageView
            ActivitySwitcher.toStreamDetailsFragment(stream);
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemStreamImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemStreamImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ListItemStreamImageBinding)DataBindingUtil.<ListItemStreamImageBinding>inflate(inflater, R.layout.list_item_stream_image, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemStreamImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemStreamImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.list_item_stream_image, null, false), bindingComponent);
    }

    /**
     * Binds the {@link ListItemStreamImageBinding} to an already inflated view.
     */
    @NonNull
    public static ListItemStreamImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the {@link ListItemStreamImageBinding} to an already inflated view.
     */
    @NonNull
    public static ListItemStreamImageBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A view not inflated from list_item_stream_image fails this tag check and throws.
        if (!"layout/list_item_stream_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemStreamImageBinding(bindingComponent, view);
    }
}
