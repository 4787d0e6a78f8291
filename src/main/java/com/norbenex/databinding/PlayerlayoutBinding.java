/*
 * Wraps the playerlayout layout's root RelativeLayout and exposes its video, surface, control
 * button, seek bar and time text views as typed final fields. The inflate and bind factories
 * create or accept the root, check its layout tag and construct the binding. The constructor then
 * takes each view from the slot array that mapBindings fills using sViewsWithIds. The layout has
 * no variables or bound attributes. The dirty-flag methods therefore only record, report and clear
 * one pending flag, and executeBindings applies nothing to the views.
 */
package com.norbenex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norbenex.R;

@SuppressWarnings("unchecked")
public class PlayerlayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Gives each id-only view its slot in the bindings array, from 2 for the video up to 8 for
        // the duration text. Slots 0 and 1 belong to the root and topLayout, which are found by
        // tag. The constructor's casts must use the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.surfaceview, 3);
        sViewsWithIds.put(R.id.video_control_btn, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.txtCurrentTime, 6);
        sViewsWithIds.put(R.id.seek_control, 7);
        sViewsWithIds.put(R.id.txtDuration, 8);
    }

    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SeekBar seekControl;
    @NonNull
    public final SurfaceView surfaceview;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView txtCurrentTime;
    @NonNull
    public final TextView txtDuration;
    @NonNull
    public final VideoView video;
    @NonNull
    public final ImageView videoControlBtn;

    /**
     * Initial value -1 has every bit set; the constructor's invalidateAll reduces it to 0x1. It is
     * accessed only while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public PlayerlayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 is the array length, covering slots 0 to 8; a larger slot in sViewsWithIds would need
        // this count raised.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared here, after mapBindings used it; setRootTag below then
        // associates this binding with the root.
        this.mboundView0.setTag(null);
        this.seekControl = (SeekBar) bindings[7];
        this.surfaceview = (SurfaceView) bindings[3];
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.txtCurrentTime = (TextView) bindings[6];
        this.txtDuration = (TextView) bindings[8];
        this.video = (VideoView) bindings[2];
        this.videoControlBtn = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single flag and then, outside the lock, asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means an invalidateAll has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables, every id is refused and the caller sees false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is what makes hasPendingBindings report false after a
        // pass, while a later invalidateAll sets them again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.playerlayout, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayerlayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.playerlayout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerlayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerlayoutBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A mismatched or null root tag ends in a RuntimeException whose message includes the tag
        // that was found.
        if (!"layout/playerlayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerlayoutBinding(bindingComponent, view);
    }
}
