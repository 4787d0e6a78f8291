/*
 * Holds typed references to the views of one inflated daidalos_file_item row and carries out its
 * single binding step. The constructor maps the view tree once, marks the binding dirty and asks
 * for a rebind. The framework then runs executeBindings, which applies the font to fileName while
 * the dirty bit is set. Instances come from the static inflate and bind methods; bind rejects any
 * view whose root tag does not name this layout.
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
 * Binding for the daidalos_file_item layout: one file row, an icon and a name. It declares no
 * variables; its only binding work is the font set in executeBindings.
 */
public class DaidalosFileItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // image_view has no binding expression, so it is found by its id and stored at slot 2.
        // fileName at slot 1 is found through its binding tag instead.
        sViewsWithIds.put(R.id.image_view, 2);
    }
    // views
    public final android.widget.TextView fileName;
    public final android.widget.ImageView imageView;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs. executeBindings reads only bit 0x1.
     */
    private long mDirtyFlags = -1;

    public DaidalosFileItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root at 0, fileName at 1 and image_view at 2. Each cast below
        // depends on these positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fileName = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to locate this view. image_view was found by id, so
        // its tag is left alone.
        this.fileName.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first pass applies the font without any caller having to ask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding has.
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
        // The layout declares no variables, so every id is rejected and false is returned.
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. An invalidateAll arriving during the
            // pass sets them again and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Runs once per invalidation; looking up the font named tvfont is left to
            // Bindings.setFont.
            com.norbenex.support.Bindings.setFont(this.fileName, "tvfont");
        }
    }

    public static DaidalosFileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaidalosFileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaidalosFileItemBinding)DataBindingUtil.inflate(inflater, R.layout.daidalos_file_item, root, attachToRoot, bindingComponent);
    }
    public static DaidalosFileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaidalosFileItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply. The result goes through bind,
        // which checks the root tag before construction.
        return bind(inflater.inflate(R.layout.daidalos_file_item, null, false), bindingComponent);
    }
    public static DaidalosFileItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DaidalosFileItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The data binding build step puts this tag on the layout root. A view from any other
        // layout, or an untagged view, makes this throw with the tag that was found.
        if (!"layout/daidalos_file_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaidalosFileItemBinding(bindingComponent, view);
    }
}
