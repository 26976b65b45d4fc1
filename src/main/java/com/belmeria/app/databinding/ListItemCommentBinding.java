/*
 * Binds a comment list row to a Comment, showing the author's image, the account name, the body
 * text and a formatted creation date. Values are read from comment and then comment.user, with a
 * null allowed at each level, and the results go to one image adapter and three TextViews. Only
 * the author image is clickable, and a click opens the author's account using the root view's
 * context. setComment sets bit 0, and the initial-bind bit set by invalidateAll also installs the
 * click listener.
 */
package com.belmeria.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.Comment;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.ImageUrl;

public class ListItemCommentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final CircularImageView imgUserAccount;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    private final RelativeLayout itemRoot;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private Comment mComment;
    // bit 0: comment, bit 1: initial bind
    private long mDirtyFlags = -1L;
    public ListItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange always returns false and only setComment or
        // invalidateAll cause a rebind.
        super(bindingComponent, root, 0);
        // Five views: the root RelativeLayout at slot 0, the author image at 1, the name at 2, the
        // body at 3 and the date at 4; each tag is cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgUserAccount = (CircularImageView) bindings[1];
        this.imgUserAccount.setTag(null);
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.tvComment = (TextView) bindings[3];
        this.tvComment.setTag(null);
        this.tvDate = (TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case 6 :
                // Only variable id 6 reaches setComment; other ids return false so the caller
                // knows the layout has no such variable.
                setComment((Comment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Comment getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setComment that arrives
            // during binding sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        String userAccountName = null;
        String commentBody = null;
        ImageUrl userImage = null;
        Comment comment = mComment;
        String dateParseDateCommentCreated_atGetRootGetContext = null;
        String commentCreated_at = null;
        EpicsUser user = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null comment leaves created_at, user and body null, and the views are then set
                // from those nulls.
                if (comment != null) {
                    // read comment.created_at
                    commentCreated_at = comment.created_at;
                    // read comment.user
                    user = comment.user;
                    // read comment.body
                    commentBody = comment.body;
                }


                // read DataBindingHelpers.parseDate(comment.created_at, getRoot().getContext())
                dateParseDateCommentCreated_atGetRootGetContext = DataBindingHelpers.parseDate(commentCreated_at, getRoot().getContext());


                // parseDate above runs even when comment or created_at is null, in which case it
                // receives null along with the root view's context. user is read only when it is
                // present, so a comment without a user leaves the image and the name null.
                if (user != null) {
                    // read comment.user.account_name
                    userAccountName = user.account_name;
                    // read comment.user.image
                    userImage = user.image;
                }
        }
        // Example: setComment alone gives flags 0x1, and 0x1 & 0x2 is 0, so the listener is not
        // reattached; 0x1 & 0x3 is nonzero, so all four views are refreshed.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgUserAccount.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four setters run on every pass that has bit 0 or bit 1 set, even when a value is
            // null.
            BindingAdapters.setUserImage(this.imgUserAccount, userImage);
            TextViewBindingAdapter.setText(this.tvComment, commentBody);
            TextViewBindingAdapter.setText(this.tvDate, dateParseDateCommentCreated_atGetRootGetContext);
            TextViewBindingAdapter.setText(this.tvUserName, userAccountName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // comment
        Comment comment = mComment;
        // comment.user
        EpicsUser commentUser = null;
        // comment != null
        boolean commentJavaLangObjectNull = false;
        // getRoot().getContext()
        android.content.Context getRootGetContext = null;
        // getRoot()
        View getRoot = null;


        // A null comment makes the click do nothing; a comment with a null user still calls
        // userAccount, passing that null user.
        commentJavaLangObjectNull = (comment) != (null);
        if (commentJavaLangObjectNull) {



            commentUser = comment.user;

            // The context comes from the root view at click time rather than being stored in the
            // binding.
            getRoot = getRoot();
            getRootGetContext = getRoot.getContext();

            ActivitySwitcher.userAccount(getRootGetContext, commentUser);
        }
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ListItemCommentBinding)DataBindingUtil.<ListItemCommentBinding>inflate(inflater, R.layout.list_item_comment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding layout.
     */
    @NonNull
    public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; this path goes through bind and its root tag
        // check.
        return bind(inflater.inflate(R.layout.list_item_comment, null, false), bindingComponent);
    }

    /**
     * Binds the {@link ListItemCommentBinding} to an already inflated view.
     */
    @NonNull
    public static ListItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the {@link ListItemCommentBinding} to an already inflated view.
     */
    @NonNull
    public static ListItemCommentBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string, including a null tag, is rejected with
        // a RuntimeException that names the tag it had.
        if (!"layout/list_item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCommentBinding(bindingComponent, view);
    }
}
