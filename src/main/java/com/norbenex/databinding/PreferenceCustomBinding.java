/*
 * Binds the preference_custom layout: a root LinearLayout holding an icon, title, summary, a plain
 * View and a widget frame. The icon and widget frame are located by the platform ids
 * android.R.id.icon and android.R.id.widget_frame. The constructor reads the views from the slot
 * array built by mapBindings, with title and summary found by tag because they carry bound fonts.
 * Once the dirty flag is set, executeBindings passes both text views with the key "tvfont" to
 * Bindings.setFont. The constructor's invalidateAll makes that happen on the first bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.R;

@SuppressWarnings("unchecked")
public class PreferenceCustomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Platform ids and the app's own R.id.view are used side by side as keys. Slots 3 to 5
        // follow the tagged root, title and summary at 0 to 2.
        sViewsWithIds.put(android.R.id.icon, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(android.R.id.widget_frame, 5);
    }

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @NonNull
    public final View view;
    @NonNull
    public final LinearLayout widgetFrame;

    /**
     * Starts fully set and becomes 0x1 through the constructor's invalidateAll. It is guarded by
     * this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public PreferenceCustomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, with index 5 for widget_frame as the highest.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summary = (TextView) bindings[2];
        // title and summary are tagged so mapBindings can find them for the font binding; the tags
        // are cleared once the views are held.
        this.summary.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.view = (View) bindings[4];
        this.widgetFrame = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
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
            // Reading and zeroing the flags together under the lock keeps an invalidation that
            // arrives during the pass pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The font is applied only when the flag is set, that is on the first pass and after each
        // invalidateAll, not on every executeBindings call.
        if ((dirtyFlags & 0x1L) != 0) {

                com.norbenex.support.Bindings.setFont(this.summary, "tvfont");

                com.norbenex.support.Bindings.setFont(this.title, "tvfont");
        }
    }

    @NonNull
    public static PreferenceCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferenceCustomBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.preference_custom, null, false), bindingComponent);
    }

    @NonNull
    public static PreferenceCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferenceCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PreferenceCustomBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.preference_custom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PreferenceCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferenceCustomBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/preference_custom_0", including one with a null tag, throws
        // a RuntimeException before the constructor casts any slot.
        if (!"layout/preference_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreferenceCustomBinding(bindingComponent, view);
    }
}
