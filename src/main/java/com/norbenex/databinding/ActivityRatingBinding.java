/*
 * Binds the activity_rating layout, which has a root layout, three text views, three buttons, and
 * an inner layout holding a close image and a rating bar. The six text and button views are given
 * font keys on each rebind. The inflate and bind methods all end in the constructor. It takes
 * seven views from binding tags and three from ids listed in sViewsWithIds. A single bit in
 * mDirtyFlags drives invalidateAll, hasPendingBindings and executeBindings. The layout declares no
 * variables and observes nothing.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.support.Bindings;

public class ActivityRatingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The seven tagged views fill slots 0 to 6, so these three untagged views take 7, 8 and 9, and
     * mapBindings is asked for ten slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Relratinlg, 7);
        sViewsWithIds.put(R.id.imgclose, 8);
        sViewsWithIds.put(R.id.ratingBar, 9);
    }

    @NonNull
    public final RelativeLayout Relratinlg;
    /**
     * Holds slot 0, the root view passed to the constructor, and is exposed publicly.
     */
    @NonNull
    public final RelativeLayout activityMyIp;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnLater;
    @NonNull
    public final Button btnRate;
    @NonNull
    public final ImageView imgclose;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView txtSupport;
    @NonNull
    public final TextView txtVpn;
    @NonNull
    public final TextView txtratespeed;
    /**
     * Starts with all bits set, so the binding reports pending work from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Tagged slots: 0 activityMyIp, 1 txtratespeed, 2 txtVpn, 3 txtSupport, 4 btnLater, 5
        // btnCancel, 6 btnRate; Relratinlg, imgclose and ratingBar come from ids in 7 to 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // No setTag(null) for the three id-located views, because they carry no binding marker to
        // clear.
        this.Relratinlg = (RelativeLayout) bindings[7];
        this.activityMyIp = (RelativeLayout) bindings[0];
        this.activityMyIp.setTag(null);
        this.btnCancel = (Button) bindings[5];
        this.btnCancel.setTag(null);
        this.btnLater = (Button) bindings[4];
        this.btnLater.setTag(null);
        this.btnRate = (Button) bindings[6];
        this.btnRate.setTag(null);
        this.imgclose = (ImageView) bindings[8];
        this.ratingBar = (RatingBar) bindings[9];
        this.txtSupport = (TextView) bindings[3];
        this.txtSupport.setTag(null);
        this.txtVpn = (TextView) bindings[2];
        this.txtVpn.setTag(null);
        this.txtratespeed = (TextView) bindings[1];
        this.txtratespeed.setTag(null);
        // Registers the binding on the root view, and invalidateAll then schedules the pass that
        // sets the six fonts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same lock as the read in executeBindings, so setting the bit and consuming it never
            // overlap.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for 0x1 or the initial -1L, false after a pass has reset the field to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id yields false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing it under the lock means a concurrent invalidateAll
            // still leaves a bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With 0x1 present, the three buttons get btnfont and the three text views get etfont; the
        // rating bar, close image and inner layout are not touched here.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnCancel, "btnfont");
            Bindings.setFont(this.btnLater, "btnfont");
            Bindings.setFont(this.btnRate, "btnfont");
            Bindings.setFont(this.txtSupport, "etfont");
            Bindings.setFont(this.txtVpn, "etfont");
            Bindings.setFont(this.txtratespeed, "etfont");
        }
    }

    @NonNull
    public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityRatingBinding) DataBindingUtil.<ActivityRatingBinding>inflate(inflater, R.layout.activity_rating, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // hierarchy.
        return bind(inflater.inflate(R.layout.activity_rating, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRatingBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Accepts only a root tagged exactly layout/activity_rating_0; any other tag, or none,
        // raises a RuntimeException before any cast is attempted.
        if (!"layout/activity_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRatingBinding(bindingComponent, view);
    }
}
