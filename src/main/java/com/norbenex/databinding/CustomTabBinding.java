package com.norbenex.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.support.Bindings;

/**
 * Binding for the custom_tab layout. It declares no variables, so its only binding work is
 * applying a font to the tab text whenever the binding is fully invalidated.
 */
public class CustomTabBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tab;

    /**
     * Starts with every bit set, so the first executeBindings pass applies the font even if
     * nothing has invalidated the binding yet. Only bit 0x1 is ever read.
     */
    private long mDirtyFlags = -1;

    public CustomTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has exactly one slot. With no id table, the tab view has to reach index 0
        // through its layout binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tab = (android.widget.TextView) bindings[0];
        // Clears the binding tag mapBindings used to locate the view, leaving the view's tag free
        // for other use.
        this.tab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and schedules a rebind, so the font is applied
     * again on the next executeBindings pass.
     */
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

    /**
     * No variable id is accepted. This always returns false, so setting any variable on this
     * binding has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        // Flags are copied and cleared under the same lock invalidateAll uses. An invalidation
        // that arrives during this pass sets the bit again and causes another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            Bindings.setFont(this.tab, "etfont");
        }
    }

    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The optional parent view of the inflated layout.
     * @param attachToRoot Whether the inflated View should be attached to the root parameter.
     * @return The binding for the inflated layout.
     */
    public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The optional parent view of the inflated layout.
     * @param attachToRoot Whether the inflated View should be attached to the root parameter.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return (CustomTabBinding)DataBindingUtil.inflate(inflater, com.norbenex.R.layout.custom_tab, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
     */
    public static CustomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static CustomTabBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // parent before binding.
        return bind(inflater.inflate(com.norbenex.R.layout.custom_tab, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @return The binding for the given View.
     */
    public static CustomTabBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the given View.
     */
    public static CustomTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with a null tag fails here with this
        // exception, not a NullPointerException. Only the root view of this layout carries the
        // expected tag.
        if (!"layout/custom_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomTabBinding(bindingComponent, view);
    }
}
