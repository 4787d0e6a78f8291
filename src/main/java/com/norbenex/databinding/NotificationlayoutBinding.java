/*
 * Binds the notificationlayout layout, a root LinearLayout holding a message TextView and a stop
 * Button, and exposes the three views as typed fields. All three views are found by tag, so no id
 * table is needed. Once the single dirty flag is set, executeBindings passes the keys "tvfont" and
 * "btnfont" to Bindings.setFont for the text and the button. The constructor calls invalidateAll,
 * so that work is scheduled for the first bind.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.R;

@SuppressWarnings("unchecked")
public class NotificationlayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because every view in this layout is located by its tag, in slots 0 to 2.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final TextView message;
    @NonNull
    public final LinearLayout notifyTab;
    @NonNull
    public final Button stop;

    private long mDirtyFlags = -1L;

    public NotificationlayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, message at 1 and stop at 2, matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.message = (TextView) bindings[1];
        // Each tag was only needed so mapBindings could find the view; it is cleared once the view
        // is in its field.
        this.message.setTag(null);
        this.notifyTab = (LinearLayout) bindings[0];
        this.notifyTab.setTag(null);
        this.stop = (Button) bindings[2];
        this.stop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, so setting it marks the whole layout for rebinding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same monitor that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so false is returned for every id.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so an invalidateAll after this point
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after each invalidateAll; with the flag at 0, neither view's
        // font is reapplied.
        if ((dirtyFlags & 0x1L) != 0) {

                com.norbenex.support.Bindings.setFont(this.message, "tvfont");

                com.norbenex.support.Bindings.setFont(this.stop, "btnfont");
        }
    }

    @NonNull
    public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.notificationlayout, null, false), bindingComponent);
    }

    @NonNull
    public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NotificationlayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.notificationlayout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NotificationlayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationlayoutBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A root without the tag "layout/notificationlayout_0" causes a RuntimeException instead
        // of a binding built on the wrong view tree.
        if (!"layout/notificationlayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationlayoutBinding(bindingComponent, view);
    }
}
