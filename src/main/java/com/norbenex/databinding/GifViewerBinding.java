/*
 * Wraps the root view of the gif_viewer layout and exposes its child views as typed final fields,
 * so callers never look them up by id. The static inflate and bind factories either inflate the
 * layout or accept an already inflated root. They check the root's layout tag and then construct
 * the binding, whose constructor pulls each view out of the slot array that mapBindings builds
 * from sViewsWithIds. The layout declares no variables. The dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings therefore only sets, reports and clears a single pending
 * flag.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.felipecsl.gifimageview.library.GifImageView;
import com.norbenex.R;

@SuppressWarnings("unchecked")
public class GifViewerBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts; it is passed straight to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array returned by mapBindings, and the constructor
        // casts from those same slots, so a slot number changed here must be changed in the
        // matching cast too. Slots 0 and 1 are missing because the root and topLayout are found
        // through their tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gifView, 2);
        sViewsWithIds.put(R.id.rel_layout, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.gif_fresco_view, 5);
        sViewsWithIds.put(R.id.gif_image_view, 6);
        sViewsWithIds.put(R.id.imageWebView, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.share_layout, 9);
        sViewsWithIds.put(R.id.ic_facebook, 10);
        sViewsWithIds.put(R.id.ic_whatsapp, 11);
        sViewsWithIds.put(R.id.ic_instagram, 12);
        sViewsWithIds.put(R.id.ic_hike, 13);
        sViewsWithIds.put(R.id.ic_gallery, 14);
        sViewsWithIds.put(R.id.ic_share_gif, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.ic_edit, 17);
        sViewsWithIds.put(R.id.ic_delete, 18);
        sViewsWithIds.put(R.id.ic_share, 19);
        sViewsWithIds.put(R.id.progress_layout, 20);
        sViewsWithIds.put(R.id.second_Bar, 21);
        sViewsWithIds.put(R.id.progress_text, 22);
    }

    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SimpleDraweeView gifFrescoView;
    @NonNull
    public final ImageView gifImageView;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final ImageView icDelete;
    @NonNull
    public final ImageView icEdit;
    @NonNull
    public final ImageView icFacebook;
    @NonNull
    public final ImageView icGallery;
    @NonNull
    public final ImageView icHike;
    @NonNull
    public final ImageView icInstagram;
    @NonNull
    public final ImageView icShare;
    @NonNull
    public final ImageView icShareGif;
    @NonNull
    public final ImageView icWhatsapp;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final WebView imageWebView;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final RelativeLayout relLayout;
    @NonNull
    public final ProgressBar secondBar;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout topLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 0x1 before any
     * bind. It is read and written only while holding this object's monitor, and any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public GifViewerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 23 is the array length, one more than the highest slot (22 for progress_text) used in
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[16];
        this.gifFrescoView = (SimpleDraweeView) bindings[5];
        this.gifImageView = (ImageView) bindings[6];
        this.gifView = (GifImageView) bindings[2];
        this.icDelete = (ImageView) bindings[18];
        this.icEdit = (ImageView) bindings[17];
        this.icFacebook = (ImageView) bindings[10];
        this.icGallery = (ImageView) bindings[14];
        this.icHike = (ImageView) bindings[13];
        this.icInstagram = (ImageView) bindings[12];
        this.icShare = (ImageView) bindings[19];
        this.icShareGif = (ImageView) bindings[15];
        this.icWhatsapp = (ImageView) bindings[11];
        this.imageView = (ImageView) bindings[4];
        this.imageWebView = (WebView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root and topLayout carry tags that let mapBindings find them; once the views are
        // held in fields, their tags are cleared.
        this.mboundView0.setTag(null);
        this.progress = (ProgressBar) bindings[8];
        this.progressLayout = (LinearLayout) bindings[20];
        this.progressText = (TextView) bindings[22];
        this.relLayout = (RelativeLayout) bindings[3];
        this.secondBar = (ProgressBar) bindings[21];
        this.shareLayout = (LinearLayout) bindings[9];
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        // Ties this binding to the root view so the binding can later be obtained from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only flag, so repeated invalidations all
            // end in the same state.
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the monitor is not held while the rebind
        // is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // change to the flags is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is rejected and false tells the caller that
        // nothing was set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means that an invalidateAll arriving
        // after this block leaves a fresh pending flag rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static GifViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GifViewerBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so no parent layout params apply; the result
        // still goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.gif_viewer, null, false), bindingComponent);
    }

    @NonNull
    public static GifViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GifViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id, and the cast relies on that choice
        // being this class.
        return (GifViewerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.gif_viewer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GifViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GifViewerBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // An untagged root (reported as "null" in the message) or a root from another layout
        // throws here rather than being cast from mismatched slots.
        if (!"layout/gif_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GifViewerBinding(bindingComponent, view);
    }
}
