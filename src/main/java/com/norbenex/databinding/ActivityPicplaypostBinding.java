/*
 * Binds the activity_picplaypost layout, exposing its two grids, recycler view, horizontal scroll
 * view and container layouts as fields, and gives the frame-size text view the etfont key on each
 * rebind. All inflate and bind methods lead to the constructor; the root tag check happens in
 * bind, not in the constructor. Only three views carry binding tags, and the other six are found
 * by id through sViewsWithIds. One dirty bit in mDirtyFlags connects invalidateAll,
 * hasPendingBindings and executeBindings, and no variables are bound.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ActivityPicplaypostBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 belong to the tagged root, top layout and frame-size text, so the six
     * id-located views run from 3 to 8, nine slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridview, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.selectedgridview, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.selected_image, 7);
        sViewsWithIds.put(R.id.layout_create, 8);
    }

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final GridView gridview;
    @NonNull
    public final LinearLayout layoutCreate;
    /**
     * Private root view, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HorizontalScrollView selectedImage;
    @NonNull
    public final GridView selectedgridview;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView txtFrameSize;
    /**
     * Begins with every bit set, so a pass is pending before invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPicplaypostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots; only indices 0, 1 and 2 get setTag(null), because the others were matched by
        // id and carry no binding marker to remove.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.gridview = (GridView) bindings[3];
        this.layoutCreate = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.selectedImage = (HorizontalScrollView) bindings[7];
        this.selectedgridview = (GridView) bindings[5];
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.txtFrameSize = (TextView) bindings[2];
        this.txtFrameSize.setTag(null);
        // Attaches this binding to the root view, then schedules the first pass through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same monitor as the read in executeBindings, so the bit cannot be
            // cleared by a pass that has not yet looked at it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while the bit set by invalidateAll (0x1) waits, and false once a pass
            // has stored 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen together under the lock, so an invalidateAll that
            // arrives after this point keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When 0x1 is present, only txtFrameSize receives a font; the grids, recycler view and
        // layouts are not touched here.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.txtFrameSize, "etfont");
        }
    }

    @NonNull
    public static ActivityPicplaypostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicplaypostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityPicplaypostBinding) DataBindingUtil.<ActivityPicplaypostBinding>inflate(inflater, R.layout.activity_picplaypost, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPicplaypostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicplaypostBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_picplaypost, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPicplaypostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicplaypostBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws unless the root tag is exactly layout/activity_picplaypost_0; a null tag also
        // fails, since equals on null returns false.
        if (!"layout/activity_picplaypost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPicplaypostBinding(bindingComponent, view);
    }
}
