/*
 * Binds the activity_link layout, which has a title, a link input field, OK and cancel buttons and
 * a progress area, exposing each view as a final field and giving four of them font keys on each
 * rebind. The inflate and bind entry points all reach the constructor. It finds most views by
 * binding tag, but finds the three progress views by resource id through sViewsWithIds.
 * mDirtyFlags carries one bit: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings consumes it. No bindable variables are declared.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ActivityLinkBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps three views that have no binding tag to slots after the tagged ones: tagged views fill
     * 0 to 4, so these take 5, 6 and 7, which is why mapBindings is given eight slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 5);
        sViewsWithIds.put(R.id.second_Bar, 6);
        sViewsWithIds.put(R.id.progress_text, 7);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final EditText etLink;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ProgressBar secondBar;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView txtTitle;
    /**
     * All bits set at first, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 root, 1 title, 2 link field, 3 OK, 4 cancel come from binding tags; 5 to 7 come
        // from the id table above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[4];
        this.btnCancel.setTag(null);
        this.btnOk = (Button) bindings[3];
        this.btnOk.setTag(null);
        this.etLink = (EditText) bindings[2];
        this.etLink.setTag(null);
        // None of the three progress views gets setTag(null): they were matched by id, not by a
        // binding tag, so there is no marker to clear.
        this.progressLayout = (LinearLayout) bindings[5];
        this.progressText = (TextView) bindings[7];
        this.secondBar = (ProgressBar) bindings[6];
        this.topLayout = (RelativeLayout) bindings[0];
        this.topLayout.setTag(null);
        this.txtTitle = (TextView) bindings[1];
        this.txtTitle.setTag(null);
        // Registers the binding on the root view, then invalidateAll schedules the first font
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same lock as the read in executeBindings, so a concurrent pass cannot clear this bit
            // before it has seen it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a pass is still owed: 0x1 or -1L give true, and 0 after
            // executeBindings gives false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy then clear under the lock, so a bit set during the font calls below survives
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only flag is 0x1: the buttons get btnfont, while the link field and the title both
        // get etfont.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnCancel, "btnfont");
            Bindings.setFont(this.btnOk, "btnfont");
            Bindings.setFont(this.etLink, "etfont");
            Bindings.setFont(this.txtTitle, "etfont");
        }
    }

    @NonNull
    public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityLinkBinding) DataBindingUtil.<ActivityLinkBinding>inflate(inflater, R.layout.activity_link, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller is responsible for placing the returned root.
        return bind(inflater.inflate(R.layout.activity_link, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLinkBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not exactly layout/activity_link_0, including a null tag,
        // by throwing a RuntimeException.
        if (!"layout/activity_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLinkBinding(bindingComponent, view);
    }
}
