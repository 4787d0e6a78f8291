/*
 * Gives typed access to the image and progress spinner of one view_grid_bucket_item_media_chooser
 * cell. The layout binds no expressions, so the constructor maps three views by slot and queues a
 * pass that only clears the dirty flag. Instances are made through the static inflate and bind
 * methods; bind accepts a view only when its root tag names this layout.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.R;

/**
 * Binding for the view_grid_bucket_item_media_chooser layout: one Giphy GIF and its loading
 * spinner. It declares no variables; executeBindings applies nothing.
 */
public class ViewGridBucketItemMediaChooserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        // Neither child has an expression, so both are located by id: image_view at slot 1 and
        // progress at slot 2.
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    public final android.widget.ImageView imageView;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ProgressBar progress;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ViewGridBucketItemMediaChooserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the FrameLayout root at 0, imageView at 1 and progress at 2. The casts
        // depend on these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; image_view and progress were found by id.
        this.mboundView0.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Requests the first pass, which here does nothing beyond clearing the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        {
            // No variables exist, so false is returned for any id and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch tracks no observable field, so changes never schedule a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock lets hasPendingBindings turn false; no
            // view is updated.
            mDirtyFlags = 0;
        }
    }

    public static ViewGridBucketItemMediaChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridBucketItemMediaChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewGridBucketItemMediaChooserBinding)DataBindingUtil.inflate(inflater, R.layout.view_grid_bucket_item_media_chooser, root, attachToRoot, bindingComponent);
    }
    public static ViewGridBucketItemMediaChooserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridBucketItemMediaChooserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so container layout params are not applied; bind then verifies
        // the root tag.
        return bind(inflater.inflate(R.layout.view_grid_bucket_item_media_chooser, null, false), bindingComponent);
    }
    public static ViewGridBucketItemMediaChooserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGridBucketItemMediaChooserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, or an untagged one, makes this throw with the
        // tag that was found.
        if (!"layout/view_grid_bucket_item_media_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGridBucketItemMediaChooserBinding(bindingComponent, view);
    }
}
