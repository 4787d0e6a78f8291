package com.norbenex.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.support.Bindings;

/**
 * Binding for the daidalos_file_chooser layout. It has no variables; its only work is setting
 * fonts on two buttons and two text views when the binding is fully invalidated.
 */
public class DaidalosFileChooserBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 5 to 9. Slots 0 to 4 belong to views found through their
     * binding tags, so a new id entry must use an index of 10 or more and the array size passed to
     * mapBindings must grow to match.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norbenex.R.id.toolbar, 5);
        sViewsWithIds.put(com.norbenex.R.id.scrollView1, 6);
        sViewsWithIds.put(com.norbenex.R.id.linearLayoutFiles, 7);
        sViewsWithIds.put(com.norbenex.R.id.fab, 8);
        sViewsWithIds.put(com.norbenex.R.id.linearLayoutButtons, 9);
    }
    // views
    public final android.widget.Button buttonAdd;
    public final android.widget.Button buttonOk;
    public final android.widget.TextView etFolderPath;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.LinearLayout linearLayoutButtons;
    public final android.widget.LinearLayout linearLayoutFiles;
    private final android.widget.TextView mboundView1;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ScrollView scrollView1;
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Every bit starts set, so the first executeBindings pass applies the fonts. Only bit 0x1 is
     * read.
     */
    private long mDirtyFlags = -1;

    public DaidalosFileChooserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9. Each cast below must match the view type the layout puts
        // at that index, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonAdd = (android.widget.Button) bindings[3];
        // Only the tag-located views (indices 0 to 4) have their binding tag cleared. Views found
        // by id keep whatever tag the layout gave them.
        this.buttonAdd.setTag(null);
        this.buttonOk = (android.widget.Button) bindings[4];
        this.buttonOk.setTag(null);
        this.etFolderPath = (android.widget.TextView) bindings[2];
        this.etFolderPath.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[8];
        this.linearLayoutButtons = (android.widget.LinearLayout) bindings[9];
        this.linearLayoutFiles = (android.widget.LinearLayout) bindings[7];
        // This view is bound but not exposed, because the layout gives it no id.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView1 = (android.widget.ScrollView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the single dirty bit and schedules a rebind, which reapplies all four fonts.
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
     * Always returns false; this binding declares no variables to set.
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
        // Reading and clearing the flags under the same lock as invalidateAll means an
        // invalidation during this pass triggers another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // All four fonts are applied together under the one flag. Any invalidation reapplies
            // every one of them.
            Bindings.setFont(this.buttonAdd, "btnfont");
            Bindings.setFont(this.buttonOk, "btnfont");
            Bindings.setFont(this.etFolderPath, "tvfont");
            Bindings.setFont(this.mboundView1, "tvfont");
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
    public static DaidalosFileChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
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
    public static DaidalosFileChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return (DaidalosFileChooserBinding)DataBindingUtil.inflate(inflater, com.norbenex.R.layout.daidalos_file_chooser, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
     */
    public static DaidalosFileChooserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static DaidalosFileChooserBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norbenex.R.layout.daidalos_file_chooser, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @return The binding for the given View.
     */
    public static DaidalosFileChooserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the given View.
     */
    public static DaidalosFileChooserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag throws here. equals is called on the literal, so a missing tag
        // does not cause a NullPointerException.
        if (!"layout/daidalos_file_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaidalosFileChooserBinding(bindingComponent, view);
    }
}
