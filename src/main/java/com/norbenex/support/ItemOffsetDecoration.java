/*
 * RecyclerView decoration that reads one dimension resource once, in pixels, and reserves that
 * many pixels on each side of every item.
 */
package com.norbenex.support;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item of a RecyclerView the same offset on all four sides.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mItemOffset;

    public ItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        // The dimension is converted to whole pixels once here, and getItemOffsets reuses that
        // value for every item.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so in a linear list the gap between two
        // items is twice mItemOffset and the gap at the edge is once.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
