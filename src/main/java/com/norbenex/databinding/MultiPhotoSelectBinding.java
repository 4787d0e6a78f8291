/*
 * Holds the multi_photo_select layout's root view and gives typed access to its list, buttons,
 * bottom strip and progress views. A caller gets an instance from inflate or bind, and the
 * constructor resolves each view from the slot array produced by mapBindings. The layout has no
 * variables. Its only bound work happens in executeBindings, which, whenever the single dirty flag
 * is set, passes the button and the key "btnfont" to Bindings.setFont. Because the constructor
 * calls invalidateAll, that call is scheduled for the first bind and again after every later
 * invalidateAll.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbenex.R;

@SuppressWarnings("unchecked")
public class MultiPhotoSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without tags appear here, at slots 3 to 8; slots 0 to 2 hold the root,
        // topLayout and btnSelect, which mapBindings finds by tag.
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.selected_image, 5);
        sViewsWithIds.put(R.id.progress_layout, 6);
        sViewsWithIds.put(R.id.second_Bar, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
    }

    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Button btnSelect;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar secondBar;
    @NonNull
    public final HorizontalScrollView selectedImage;
    @NonNull
    public final LinearLayout topLayout;

    /**
     * All bits set at construction; invalidateAll then sets it to 0x1. It is guarded by this
     * object's monitor, and a nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public MultiPhotoSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot count 9 covers slots 0 through 8, the highest being progress_text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[4];
        this.btnSelect = (Button) bindings[2];
        // btnSelect carries a tag because executeBindings applies a font to it; the tag is cleared
        // once the button is held in the field.
        this.btnSelect.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout = (LinearLayout) bindings[6];
        this.progressText = (TextView) bindings[8];
        this.recyclerView = (RecyclerView) bindings[3];
        this.secondBar = (ProgressBar) bindings[7];
        this.selectedImage = (HorizontalScrollView) bindings[5];
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so the monitor is not held while it is
        // scheduled.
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
        // No variables exist in this layout, so any id is refused with false.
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
        // Taking and clearing the flags together under the lock keeps an invalidation that arrives
        // later pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit, set by invalidateAll, so after a first bind that applies the font,
        // later passes with flags still 0 leave the button untouched.
        if ((dirtyFlags & 0x1L) != 0) {

                com.norbenex.support.Bindings.setFont(this.btnSelect, "btnfont");
        }
    }

    @NonNull
    public static MultiPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiPhotoSelectBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag before building the binding.
        return bind(inflater.inflate(R.layout.multi_photo_select, null, false), bindingComponent);
    }

    @NonNull
    public static MultiPhotoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiPhotoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MultiPhotoSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.multi_photo_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MultiPhotoSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiPhotoSelectBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not "layout/multi_photo_select_0", including a null tag,
        // by throwing a RuntimeException that shows the tag it found.
        if (!"layout/multi_photo_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiPhotoSelectBinding(bindingComponent, view);
    }
}
