/*
 * Binds the activity_option layout, which has six buttons in a linear layout under a root relative
 * layout, and applies the btnfont key to all six buttons whenever a rebind runs. Construction goes
 * through inflate or bind, which check the root tag and then map the eight tagged views into
 * fields. One dirty bit in mDirtyFlags ties invalidateAll, hasPendingBindings and executeBindings
 * together. The layout declares no variables and observes no fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ActivityOptionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view here has a binding tag; none needs to be found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnFrmCamera;
    @NonNull
    public final Button btnFrmGiphy;
    @NonNull
    public final Button btnFrmImage;
    @NonNull
    public final Button btnFrmLink;
    @NonNull
    public final Button btnFrmRecoder;
    @NonNull
    public final Button btnFrmVideo;
    /**
     * Unlike the other views, the root is private and is used here only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * Starts as -1L so a font pass is pending from construction; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight tagged slots: 0 root, 1 button container, then 2 btnFrmRecoder, 3 image, 4 link, 5
        // camera, 6 video, 7 giphy, matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnFrmCamera = (Button) bindings[5];
        this.btnFrmCamera.setTag(null);
        this.btnFrmGiphy = (Button) bindings[7];
        this.btnFrmGiphy.setTag(null);
        this.btnFrmImage = (Button) bindings[3];
        this.btnFrmImage.setTag(null);
        this.btnFrmLink = (Button) bindings[4];
        this.btnFrmLink.setTag(null);
        this.btnFrmRecoder = (Button) bindings[2];
        this.btnFrmRecoder.setTag(null);
        this.btnFrmVideo = (Button) bindings[6];
        this.btnFrmVideo.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        // Registers this binding on the root view, then marks the single bit dirty so the six
        // fonts are applied on the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that executeBindings also takes, so the flag and its consumption
            // never interleave.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, true right after construction (0x1) and false once executeBindings has
            // stored 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to set, so the result is always false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together keeps a later invalidateAll from being swallowed by
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag; when it is present all six buttons receive the same btnfont
        // key.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnFrmCamera, "btnfont");
            Bindings.setFont(this.btnFrmGiphy, "btnfont");
            Bindings.setFont(this.btnFrmImage, "btnfont");
            Bindings.setFont(this.btnFrmLink, "btnfont");
            Bindings.setFont(this.btnFrmRecoder, "btnfont");
            Bindings.setFont(this.btnFrmVideo, "btnfont");
        }
    }

    @NonNull
    public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityOptionBinding) DataBindingUtil.<ActivityOptionBinding>inflate(inflater, R.layout.activity_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs the tag check in bind before the binding is
        // built.
        return bind(inflater.inflate(R.layout.activity_option, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOptionBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root tagged exactly layout/activity_option_0 is accepted; anything else, null
        // included, throws.
        if (!"layout/activity_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOptionBinding(bindingComponent, view);
    }
}
