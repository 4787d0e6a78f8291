/*
 * Gives typed access to the button, RecyclerView and grid of layout_multi_photo_select and applies
 * the button's font. The constructor maps the view tree into four slots, marks the binding dirty
 * and requests a rebind. executeBindings then sets the btnfont font on btnSelect once per
 * invalidation. Instances come from the static inflate and bind methods, and bind accepts only a
 * view whose root tag matches this layout.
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
 * Binding for the layout_multi_photo_select layout: the grid of gallery GIFs. It declares no
 * variables; its only binding work is the font set in executeBindings.
 */
public class LayoutMultiPhotoSelectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view and grid carry no expressions, so they are found by id at slots 2 and 3.
        // btnSelect at slot 1 is found by its binding tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.grid, 3);
    }
    // views
    public final android.widget.Button btnSelect;
    public final android.widget.GridView grid;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * All bits are set at first, so the binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LayoutMultiPhotoSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, btnSelect at 1, recycler_view at 2 and grid at 3. Each cast below
        // must match its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSelect = (android.widget.Button) bindings[1];
        // Only the tagged views, btnSelect and the root, have their tags cleared.
        this.btnSelect.setTag(null);
        this.grid = (android.widget.GridView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Without this first invalidation, the button would keep the layout's default font until
        // something else called invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag; it marks the font step as due.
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
        // No variables exist in this layout, so every id is refused with false.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a concurrent invalidateAll is either seen
            // now or triggers its own later pass.
            mDirtyFlags = 0;
        }
        // invalidateAll sets bit 0x1, and the constructor calls it, so the first pass always
        // applies the font.
        if ((dirtyFlags & 0x1L) != 0) {

            com.norbenex.support.Bindings.setFont(this.btnSelect, "btnfont");
        }
    }

    public static LayoutMultiPhotoSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMultiPhotoSelectBinding)DataBindingUtil.inflate(inflater, R.layout.layout_multi_photo_select, root, attachToRoot, bindingComponent);
    }
    public static LayoutMultiPhotoSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoSelectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.layout_multi_photo_select, null, false), bindingComponent);
    }
    public static LayoutMultiPhotoSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMultiPhotoSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged by the binding build step for this layout passes; anything else
        // throws with the tag it found.
        if (!"layout/layout_multi_photo_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMultiPhotoSelectBinding(bindingComponent, view);
    }
}
