/*
 * Binds the view_loading_media_chooser layout, a root LinearLayout and one TextView, and keeps
 * both views private. The constructor captures the tagged views, clears their tags and marks the
 * binding dirty. Later the framework calls executeBindings, which passes the TextView to
 * Bindings.setFont with "etfont". The layout has no variables or observed fields, so only
 * invalidateAll makes that call run again.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ViewLoadingMediaChooserBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the only flag ever read. The field starts at -1 (all bits set), the constructor
     * overwrites it with 1 through invalidateAll, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ViewLoadingMediaChooserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 and 1 hold the two views that carry binding tags. Both lookup tables are null,
        // so no included layouts or id-only views are gathered.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are cleared once the view is captured, so they do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * The layout declares no variables, so every id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock and the work runs outside it. An invalidateAll
        // that arrives during a run sets the bit again and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            Bindings.setFont(this.mboundView1, "etfont");
        }
    }

    public static ViewLoadingMediaChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLoadingMediaChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewLoadingMediaChooserBinding) DataBindingUtil.inflate(inflater, R.layout.view_loading_media_chooser, root, attachToRoot, bindingComponent);
    }

    public static ViewLoadingMediaChooserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLoadingMediaChooserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_loading_media_chooser, null, false), bindingComponent);
    }

    public static ViewLoadingMediaChooserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLoadingMediaChooserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag that data binding writes on it. A null or different tag
        // fails equals and throws, and the message includes that tag.
        if ("layout/view_loading_media_chooser_0".equals(view.getTag())) {
            return new ViewLoadingMediaChooserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
