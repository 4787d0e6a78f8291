/*
 * Holds direct references to the four views of the activity_exit layout and gives the title and
 * both buttons a font key each time a rebind runs. Every static inflate and bind method ends in
 * the constructor, which takes the views from the tagged slots, registers this object on the root
 * view and marks itself dirty. A single dirty bit in mDirtyFlags links invalidateAll,
 * hasPendingBindings and executeBindings. The layout declares no variables, so after construction
 * only invalidateAll sets that bit again.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ActivityExitBinding extends ViewDataBinding {
    /**
     * Both lookup tables are null because every exposed view carries a binding tag, so mapBindings
     * needs neither included layouts nor an id-to-slot map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final Button txtCancel;
    @NonNull
    public final Button txtOk;
    @NonNull
    public final TextView txtTitle;
    /**
     * Starts with all bits set, so a binding is pending from the moment the object exists, even
     * before the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityExitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, in the order the casts below use: 0 root layout, 1 title, 2 OK button, 3
        // cancel button; each tag is then cleared so it no longer holds the binding marker.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.topLayout = (RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.txtCancel = (Button) bindings[3];
        this.txtCancel.setTag(null);
        this.txtOk = (Button) bindings[2];
        this.txtOk.setTag(null);
        this.txtTitle = (TextView) bindings[1];
        this.txtTitle.setTag(null);
        // Stores this binding on the root view, and the following invalidateAll schedules the
        // first pass that applies the fonts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings reads under, so a pass either sees this
        // bit or leaves it set for the next pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With the value 0x1 this returns true; once executeBindings has stored 0 it returns
            // false until the next invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means an invalidateAll arriving during the
            // font calls is not lost; its bit waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // 0x1 is the only flag: both 0x1 and the initial -1L pass this test and all three
            // fonts are applied, while 0 skips them.
            Bindings.setFont(this.txtCancel, "btnfont");
            Bindings.setFont(this.txtOk, "btnfont");
            Bindings.setFont(this.txtTitle, "tvfont");
        }
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityExitBinding) DataBindingUtil.<ActivityExitBinding>inflate(inflater, R.layout.activity_exit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return bind(inflater.inflate(R.layout.activity_exit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExitBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The root must carry exactly layout/activity_exit_0; any other tag, null included, throws
        // rather than casting the wrong views into the fields.
        if (!"layout/activity_exit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExitBinding(bindingComponent, view);
    }
}
