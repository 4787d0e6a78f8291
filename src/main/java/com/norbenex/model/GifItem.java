package com.norbenex.model;

/**
 * One Giphy result: the original GIF, its mp4 and the fixed_height preview shown in the grid.
 */
public class GifItem {

    private String url;
    private String still;
    private String previewUrl;
    private int frames;

    // height and width are those of the preview; the grid sizes its cells itself.
    public GifItem(String url, String still, String previewUrl, int height, int width, int frames) {
        this.url = url;
        this.still = still;
        this.previewUrl = previewUrl;
        this.frames = frames;
    }

    public String getUrl() {
        return url;
    }

    public String getStill() {
        return still;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getFrames() {
        return frames;
    }
}
