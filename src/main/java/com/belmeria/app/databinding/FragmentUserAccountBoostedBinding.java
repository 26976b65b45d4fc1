/*
 * Binds a layout holding a toolbar and a RecyclerView to a BoostedFragment, filling the list from
 * the fragment's boostedImages collection with its boostedImageView item layout. Setting the
 * fragment, or a change reported by the observed list, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock and reapplies
 * only the parts that depend on them. Every inflate and bind path ends in the constructor, which
 * maps the views and schedules the first full bind.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belmeria.app.R;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.useraccount.BoostedFragment;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentUserAccountBoostedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression, so it is found by its view id and stored at slot
        // 2 of the bindings array; the root and the list fill slots 0 and 1.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @NonNull
    public final RecyclerView listUserAccountStream;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final LinearLayout layoutRoot;
    // bit 0: fragment.boostedImages, bit 1: fragment, bit 2: initial bind
    private long mDirtyFlags = -1L;
    @Nullable
    private BoostedFragment mFragment;
    public FragmentUserAccountBoostedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the only one is the boostedImages list,
        // which executeBindings registers as field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listUserAccountStream = (RecyclerView) bindings[1];
        this.listUserAccountStream.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Schedules the first bind with only the initial-bind bit set, so every branch of
        // executeBindings runs once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR: the initial-bind bit alone makes both checks
                // in executeBindings pass, so narrower pending bits would add nothing.
                mDirtyFlags = 0x4L;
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
            case 10 :
                setFragment((BoostedFragment) variable);
                break;
            default:
                // Unknown variable ids return false so the caller can tell the layout has no such
                // variable; only id 10 is accepted.
                variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable BoostedFragment Fragment) {
        // Stores the fragment, marks bit 1, announces property 10 to listeners and asks for a
        // rebind; the views change only when executeBindings runs.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public BoostedFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBoostedImage((ObservableArrayList<Stream>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoostedImage(ObservableArrayList<Stream> BoostedImage, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the list marks bit 0, and returning true tells the base class a
            // rebind is needed; any other field id returns false and changes nothing.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemView BoostedImageItemView = null;
        BoostedFragment fragment = mFragment;
        ObservableArrayList<Stream> BoostedImage = null;

        // Any of the three bits rereads the fragment's fields. With a null fragment, both the item
        // view and the list stay null and are still passed on below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.boostedImageView
                    BoostedImageItemView = fragment.boostedImageView;
                    // read fragment.boostedImages
                    BoostedImage = fragment.boostedImages;
                }
                // Runs on every pass that rereads the fragment, tying field 0 to whichever list
                // was just read so that its changes reach onFieldChange.
                updateRegistration(0, BoostedImage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the initial bind: after setFragment the flags are 0x2, and 0x2 & 0x4 is
            // 0, so this call is skipped.
            this.listUserAccountStream.setHasFixedSize(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is set again on every pass that reads the fragment, with the adapter
            // factory, item ids and view holder factory all passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.listUserAccountStream, BindingCollectionAdapters.toItemViewArg(BoostedImageItemView), BoostedImage, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentUserAccountBoostedBinding)DataBindingUtil.<FragmentUserAccountBoostedBinding>inflate(inflater, R.layout.fragment_user_account_boosted, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; unlike the overload above, this path goes
        // through bind and its root tag check.
        return bind(inflater.inflate(R.layout.fragment_user_account_boosted, null, false), bindingComponent);
    }

    /**
     * Binds the {@link FragmentUserAccountBoostedBinding} to an already inflated view.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the {@link FragmentUserAccountBoostedBinding} to an already inflated view.
     */
    @NonNull
    public static FragmentUserAccountBoostedBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string, including a null tag, is rejected with
        // a RuntimeException that names the tag it had.
        if (!"layout/fragment_user_account_boosted_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserAccountBoostedBinding(bindingComponent, view);
    }
}
