package com.norbenex.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.support.HorizontalListView;

/**
 * Binding for the frame_rate_change layout. It declares no variables, and executeBindings applies
 * nothing; callers use the public view references directly.
 */
public class FrameRateChangeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 21. Slots 0 and 1 hold the root and the top layout, which are
     * found through binding tags instead. New entries must take an unused index below the array
     * size passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norbenex.R.id.movie_texture_view, 2);
        sViewsWithIds.put(com.norbenex.R.id.vid_images, 3);
        sViewsWithIds.put(com.norbenex.R.id.effectsview, 4);
        sViewsWithIds.put(com.norbenex.R.id.play_stop_button, 5);
        sViewsWithIds.put(com.norbenex.R.id.ly_seekbar, 6);
        sViewsWithIds.put(com.norbenex.R.id.ly_play, 7);
        sViewsWithIds.put(com.norbenex.R.id.tv_play, 8);
        sViewsWithIds.put(com.norbenex.R.id.seekbar_play, 9);
        sViewsWithIds.put(com.norbenex.R.id.ly_play_speed, 10);
        sViewsWithIds.put(com.norbenex.R.id.tv_speed, 11);
        sViewsWithIds.put(com.norbenex.R.id.seekbar_speed, 12);
        sViewsWithIds.put(com.norbenex.R.id.hlvSimpleList, 13);
        sViewsWithIds.put(com.norbenex.R.id.bottom_layout, 14);
        sViewsWithIds.put(com.norbenex.R.id.radio_control, 15);
        sViewsWithIds.put(com.norbenex.R.id.btn_play, 16);
        sViewsWithIds.put(com.norbenex.R.id.btn_speed, 17);
        sViewsWithIds.put(com.norbenex.R.id.btn_filter, 18);
        sViewsWithIds.put(com.norbenex.R.id.progress_layout, 19);
        sViewsWithIds.put(com.norbenex.R.id.second_Bar, 20);
        sViewsWithIds.put(com.norbenex.R.id.progress_text, 21);
    }
    // views
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.RadioButton btnFilter;
    public final android.widget.RadioButton btnPlay;
    public final android.widget.RadioButton btnSpeed;
    public final android.opengl.GLSurfaceView effectsview;
    /**
     * HorizontalListView is from this app's support package, so the cast at index 13 requires the
     * layout to declare that exact class there.
     */
    public final HorizontalListView hlvSimpleList;
    public final android.widget.LinearLayout lyPlay;
    public final android.widget.LinearLayout lyPlaySpeed;
    public final android.widget.RelativeLayout lySeekbar;
    /**
     * The root has no id, so it is reached only through its binding tag and is kept private.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.view.TextureView movieTextureView;
    public final android.widget.ImageView playStopButton;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.TextView progressText;
    public final android.widget.RadioGroup radioControl;
    public final android.widget.ProgressBar secondBar;
    public final android.widget.SeekBar seekbarPlay;
    public final android.widget.SeekBar seekbarSpeed;
    /**
     * Found through its binding tag rather than the id table, which is why it has no entry above
     * and why its tag is cleared in the constructor.
     */
    public final android.widget.LinearLayout topLayout;
    public final android.widget.TextView tvPlay;
    public final android.widget.TextView tvSpeed;
    public final android.widget.ImageView vidImages;

    /**
     * All bits start set, so hasPendingBindings reports true until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public FrameRateChangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-two slots cover indices 0 to 21. A layout change that moves a view or changes its
        // type makes the matching cast throw a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[14];
        this.btnFilter = (android.widget.RadioButton) bindings[18];
        this.btnPlay = (android.widget.RadioButton) bindings[16];
        this.btnSpeed = (android.widget.RadioButton) bindings[17];
        this.effectsview = (android.opengl.GLSurfaceView) bindings[4];
        this.hlvSimpleList = (HorizontalListView) bindings[13];
        this.lyPlay = (android.widget.LinearLayout) bindings[7];
        this.lyPlaySpeed = (android.widget.LinearLayout) bindings[10];
        this.lySeekbar = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are cleared only on the two tag-located views (indices 0 and 1). Views
        // found by id keep their tags.
        this.mboundView0.setTag(null);
        this.movieTextureView = (android.view.TextureView) bindings[2];
        this.playStopButton = (android.widget.ImageView) bindings[5];
        this.progressLayout = (android.widget.LinearLayout) bindings[19];
        this.progressText = (android.widget.TextView) bindings[21];
        this.radioControl = (android.widget.RadioGroup) bindings[15];
        this.secondBar = (android.widget.ProgressBar) bindings[20];
        this.seekbarPlay = (android.widget.SeekBar) bindings[9];
        this.seekbarSpeed = (android.widget.SeekBar) bindings[12];
        this.topLayout = (android.widget.LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.tvPlay = (android.widget.TextView) bindings[8];
        this.tvSpeed = (android.widget.TextView) bindings[11];
        this.vidImages = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit and schedules a rebind. The pass has nothing to apply and only clears the
     * flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false; this layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always returns false, since no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the same lock as invalidateAll makes hasPendingBindings report
        // false after the pass, and keeps an invalidation that arrives during the pass from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The optional parent view of the inflated layout.
     * @param attachToRoot Whether the inflated View should be attached to the root parameter.
     * @return The binding for the inflated layout.
     */
    public static FrameRateChangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param root        The optional parent view of the inflated layout.
     * @param attachToRoot Whether the inflated View should be attached to the root parameter.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static FrameRateChangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return (FrameRateChangeBinding)DataBindingUtil.inflate(inflater, com.norbenex.R.layout.frame_rate_change, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
     */
    public static FrameRateChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static FrameRateChangeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved against a
        // container.
        return bind(inflater.inflate(com.norbenex.R.layout.frame_rate_change, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @return The binding for the given View.
     */
    public static FrameRateChangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the given View.
     */
    public static FrameRateChangeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of frame_rate_change carries this exact tag. A missing tag fails the
        // equals check on the literal and throws this exception, not a NullPointerException.
        if (!"layout/frame_rate_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrameRateChangeBinding(bindingComponent, view);
    }
}
