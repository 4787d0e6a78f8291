package com.norbenex.interfaces;

/**
 * Called by ImageAdapter when a gallery photo is tapped; pos indexes the adapter's list.
 */
public interface ImageInterface {

    void onSuccess(int pos, int n);
}
