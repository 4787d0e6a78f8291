package com.norbenex.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the fragment_giphy layout. It only gathers view references; it declares no variables
 * and applies nothing in executeBindings.
 */
public class FragmentGiphyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 10. Slot 0 is the root, found through its binding tag. Any added
     * entry needs an unused index below the array size given to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norbenex.R.id.network_error_layout, 1);
        sViewsWithIds.put(com.norbenex.R.id.retry_button, 2);
        sViewsWithIds.put(com.norbenex.R.id.frame_ly_search, 3);
        sViewsWithIds.put(com.norbenex.R.id.search_gifs_edit_text, 4);
        sViewsWithIds.put(com.norbenex.R.id.clear_image, 5);
        sViewsWithIds.put(com.norbenex.R.id.ly_powered_by, 6);
        sViewsWithIds.put(com.norbenex.R.id.giphy_logo, 7);
        sViewsWithIds.put(com.norbenex.R.id.giphy_categories, 8);
        sViewsWithIds.put(com.norbenex.R.id.back_to_top_text, 9);
        sViewsWithIds.put(com.norbenex.R.id.gifs_recycler_view, 10);
    }
    // views
    public final android.widget.TextView backToTopText;
    public final android.widget.ImageView clearImage;
    public final android.widget.FrameLayout frameLySearch;
    public final android.support.v7.widget.RecyclerView gifsRecyclerView;
    public final android.widget.Spinner giphyCategories;
    public final android.widget.ImageView giphyLogo;
    public final android.widget.LinearLayout lyPoweredBy;
    /**
     * The root has no id in the layout, so it is reached only through its binding tag and is kept
     * private.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout networkErrorLayout;
    public final android.widget.Button retryButton;
    public final android.widget.EditText searchGifsEditText;

    /**
     * Every bit starts set, so hasPendingBindings reports true until the first executeBindings
     * pass clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentGiphyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover indices 0 to 10. Each cast below depends on the layout placing that
        // exact view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backToTopText = (android.widget.TextView) bindings[9];
        this.clearImage = (android.widget.ImageView) bindings[5];
        this.frameLySearch = (android.widget.FrameLayout) bindings[3];
        this.gifsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.giphyCategories = (android.widget.Spinner) bindings[8];
        this.giphyLogo = (android.widget.ImageView) bindings[7];
        this.lyPoweredBy = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared. Views located by id keep their own tags.
        this.mboundView0.setTag(null);
        this.networkErrorLayout = (android.widget.LinearLayout) bindings[1];
        this.retryButton = (android.widget.Button) bindings[2];
        this.searchGifsEditText = (android.widget.EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit and schedules a rebind. With nothing to apply, the pass only clears the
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
     * Always returns false; no variable ids exist for this layout.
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
     * Always returns false, since the binding observes no fields.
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
        // Clearing the flags under the lock is what makes hasPendingBindings return false after a
        // pass, even though no views are updated.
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
    public static FragmentGiphyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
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
    public static FragmentGiphyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentGiphyBinding)DataBindingUtil.inflate(inflater, com.norbenex.R.layout.fragment_giphy, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
     */
    public static FragmentGiphyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout in the same manner as generated Data Binding classes.
     *
     * @param inflater    The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    public static FragmentGiphyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied against a
        // container before binding.
        return bind(inflater.inflate(com.norbenex.R.layout.fragment_giphy, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @return The binding for the given View.
     */
    public static FragmentGiphyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated root View of this layout.
     *
     * @param view The root View of the layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the given View.
     */
    public static FragmentGiphyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of fragment_giphy. A view with no tag fails this
        // check rather than throwing a NullPointerException.
        if (!"layout/fragment_giphy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGiphyBinding(bindingComponent, view);
    }
}
