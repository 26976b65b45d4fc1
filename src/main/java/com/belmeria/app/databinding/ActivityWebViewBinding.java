/*
 * Exposes the WebView of the web page screen through data binding. Nothing in the layout is bound
 * to data: there are no variables and no observables, so a binding pass only resets the dirty bit
 * and setVariable always returns false. The web view is located once in the constructor by its id,
 * and bind accepts only a root tagged as this layout.
 */
package com.belmeria.app.databinding;

import android.view.View;

/**
 * Binds activity_web_view: the WebView that WebViewActivity loads its page into.
 */
public class ActivityWebViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // web_view is found by id into slot 1; the root at slot 0 is found by its binding tag.
        sViewsWithIds.put(com.belmeria.app.R.id.web_view, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    public final android.webkit.WebView webView;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable slots are needed.
        super(bindingComponent, root, 0);
        // Two view slots: the root frame and the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag after lookup; the web view, matched by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.webView = (android.webkit.WebView) bindings[1];
        // Links this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first pass clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables, so change notifications never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flag is all the pass does; the web view's content is not bound here.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityWebViewBinding>inflate(inflater, com.belmeria.app.R.layout.activity_web_view, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then validates the root in bind.
        return bind(inflater.inflate(com.belmeria.app.R.layout.activity_web_view, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityWebViewBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root is tagged as activity_web_view, so a view from another layout is
        // never bound.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
