/*
 * Gives typed access to the image and checkbox of one row_multiphoto_item cell. The layout binds
 * no expressions, so the constructor maps the three views and queues a pass that does nothing but
 * clear the dirty flag. The static inflate methods and bind create instances; bind refuses a view
 * whose root tag belongs to another layout.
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
 * Binding for the row_multiphoto_item layout: one gallery photo. It declares no variables;
 * executeBindings applies nothing.
 */
public class RowMultiphotoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 1);
        // imageView1 and checkBox1 have no expressions, so each is looked up by id, at slots 1 and
        // 2.
        sViewsWithIds.put(R.id.checkBox1, 2);
    }
    // views
    public final android.widget.CheckBox checkBox1;
    public final android.widget.ImageView imageView1;
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 marks every bit dirty from construction until the first pass runs.
     */
    private long mDirtyFlags = -1;

    public RowMultiphotoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the FrameLayout root at 0, imageView1 at 1 and checkBox1 at 2. The casts below
        // rely on these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkBox1 = (android.widget.CheckBox) bindings[2];
        this.imageView1 = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag; the id-found children keep whatever tags they had.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a pass so that hasPendingBindings eventually reports false.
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
            // No variables are declared, so every call returns false and stores nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no tracked field exists, so false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock is the entire pass for this layout.
            mDirtyFlags = 0;
        }
    }

    public static RowMultiphotoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowMultiphotoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RowMultiphotoItemBinding)DataBindingUtil.inflate(inflater, R.layout.row_multiphoto_item, root, attachToRoot, bindingComponent);
    }
    public static RowMultiphotoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowMultiphotoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind for the root-tag check.
        return bind(inflater.inflate(R.layout.row_multiphoto_item, null, false), bindingComponent);
    }
    public static RowMultiphotoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowMultiphotoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws with the tag
        // it had.
        if (!"layout/row_multiphoto_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMultiphotoItemBinding(bindingComponent, view);
    }
}
