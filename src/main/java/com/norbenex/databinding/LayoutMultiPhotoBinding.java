/*
 * Gives typed access to the grid in layout_multi_photo, the layout YourFragment inflates. The
 * layout has no expressions, so the constructor only maps the views and requests a pass that
 * clears the dirty flag and changes nothing on screen. Instances come from the static inflate and
 * bind methods, and bind throws unless the view's root tag names this layout.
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
 * Binding for the layout_multi_photo layout: the grid of the app's own GIFs. It declares no
 * variables; executeBindings applies nothing.
 */
public class LayoutMultiPhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The grid has no expression, so it is found by its id and stored at slot 1.
        sViewsWithIds.put(R.id.gridview, 1);
    }
    // views
    public final android.widget.GridView gridview;
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1 sets all bits, so hasPendingBindings stays true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public LayoutMultiPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the RelativeLayout root at 0 and the grid at 1. The casts below must match
        // these positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridview = (android.widget.GridView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared. gridview was looked up by id, so no tag of its
        // own is touched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a pass that, for this layout, only resets the flags.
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
        // Returns false for any id, since the layout declares no variables.
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass here. It lets hasPendingBindings report false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutMultiPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMultiPhotoBinding)DataBindingUtil.inflate(inflater, R.layout.layout_multi_photo, root, attachToRoot, bindingComponent);
    }
    public static LayoutMultiPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the root tag before the binding is built.
        return bind(inflater.inflate(R.layout.layout_multi_photo, null, false), bindingComponent);
    }
    public static LayoutMultiPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from layout_multi_photo and names the tag actually found in
        // the message.
        if (!"layout/layout_multi_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMultiPhotoBinding(bindingComponent, view);
    }
}
