/*
 * Binds a simpler followers row that shows only a user's image and real name, taken directly from
 * the user passed to setUser, with no follow controls and no click handling. setUser sets a dirty
 * bit and requests a rebind; executeBindings then reads the bits and refreshes the image, the real
 * name text and its visibility. The view model variable is accepted by setVariable but never
 * stored, and getViewModel returns null.
 */
package com.belmeria.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.belmeria.app.R;

public class DataListItemFollowersMeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_names, 3);
    }
    // views
    public final com.belmeria.app.databinding.CircularImageView imgUserAccount;
    public final android.widget.LinearLayout layoutUserNames;
    // variables
    private com.belmeria.app.model.EpicsUser mUser;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView realNameView;
    /**
     * Bits: 0x2 the user was replaced, 0x4 full refresh. Starting at -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1;

    public DataListItemFollowersMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed fields are registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Four slots: 0 root, 1 image, 2 real name text, 3 the names container, which is found by
        // its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgUserAccount = (com.belmeria.app.databinding.CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.layoutUserNames = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.realNameView = (android.widget.TextView) bindings[2];
        this.realNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x6 mask, so this refreshes every bound view.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 17 goes to setUser with an unchecked cast; id 20 returns true without storing anything;
     * any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // viewModel is accepted but not used by this layout
        }
        else if (17 == variableId) {
            setUser((com.belmeria.app.model.EpicsUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Has an empty body, so a view model passed here has no effect on this row.
     */
    public void setViewModel(com.belmeria.app.ui.useraccount.FriendViewModel ViewModel) {
    }
    public com.belmeria.app.ui.useraccount.FriendViewModel getViewModel() {
        return null;
    }
    /**
     * Marks 0x2, which lies in the 0x6 mask, so replacing the user refreshes the row on the next
     * pass.
     */
    public void setUser(com.belmeria.app.model.EpicsUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public com.belmeria.app.model.EpicsUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setUser call during the pass
            // schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAccountRealName = null;
        boolean userRealNameEmpty = false;
        int userRealNameJavaLangObjectNullViewGoneViewVISIBLE = 0;
        com.belmeria.app.model.EpicsUser userAccount = mUser;
        com.belmeria.app.model.ImageUrl userAccountImgUserAccountImage = null;

        // 0x6 is 0x2 | 0x4. A null user leaves the name and image null, which hides realNameView
        // and passes null to setUserImage.
        if ((dirtyFlags & 0x6L) != 0) {


                if (userAccount != null) {
                    // read user.real_name
                    userAccountRealName = userAccount.real_name;
                    // read user.image
                    userAccountImgUserAccountImage = userAccount.image;
                }


                // read user.real_name == null
                userRealNameEmpty = (userAccountRealName) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(userRealNameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read user.real_name == null ? View.GONE : View.VISIBLE
                    userRealNameJavaLangObjectNullViewGoneViewVISIBLE = ((userRealNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a user whose real_name is null gets null text and a GONE name view; a user with
        // a real_name gets that text and a VISIBLE view.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belmeria.app.databinding.BindingAdapters.setUserImage(this.imgUserAccount, userAccountImgUserAccountImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.realNameView, userAccountRealName);
            this.realNameView.setVisibility(userRealNameJavaLangObjectNullViewGoneViewVISIBLE);
        }
    }
    public static DataListItemFollowersMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersMeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DataListItemFollowersMeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belmeria.app.R.layout.data_list_item_followers_me, root, attachToRoot, bindingComponent);
    }
    public static DataListItemFollowersMeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersMeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then binds the result through bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.data_list_item_followers_me, null, false), bindingComponent);
    }
    public static DataListItemFollowersMeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DataListItemFollowersMeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, so binding a view from any other layout
        // throws a RuntimeException.
        if (!"layout/data_list_item_followers_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataListItemFollowersMeBinding(bindingComponent, view);
    }
}
