package com.norbenex.model;

/**
 * One Giphy result: the original GIF, its mp4 and the fixed_height preview shown in the grid.
 */
public class GifItem {

    private String url;
    private String mp4;
    private String previewUrl;
    private int frames;

    // height and width are those of the preview; the grid sizes its cells itself.
    public GifItem(String url, String mp4, String previewUrl, int height, int width, int frames) {
        this.url = url;
        this.mp4 = mp4;
        this.previewUrl = previewUrl;
        this.frames = frames;
    }

    public String getUrl() {
        return url;
    }

    public String getMp4() {
        return mp4;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getFrames() {
        return frames;
    }
}
