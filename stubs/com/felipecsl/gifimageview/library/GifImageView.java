// Stand-in for felipecsl's GifImageView (not served): an ImageView that decodes a GIF with the JVM's
// javax.imageio reader and animates its frames with a Handler.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Decodes the whole GIF at once inside setBytes, on the calling thread, composing each frame over
 * the previous one on a full-size canvas, and then steps through the stored bitmaps with a
 * main-thread Handler. The library's GifImageView does otherwise: it decodes frames one at a time
 * on its own background thread while the animation runs.
 */
public class GifImageView extends ImageView {

    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean animating;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setImageBitmap(frames.get(index));
            handler.postDelayed(this, delays.get(index));
            index = (index + 1) % frames.size();
        }
    };

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes every frame, each drawn over the previous one on the full canvas. */
    public void setBytes(byte[] bytes) {
        stopAnimation();
        frames.clear();
        delays.clear();
        index = 0;
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(bytes)));
            IIOMetadataNode stream = (IIOMetadataNode) reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0");
            int width = attr(stream, "LogicalScreenDescriptor", "logicalScreenWidth", 0);
            int height = attr(stream, "LogicalScreenDescriptor", "logicalScreenHeight", 0);
            int[] canvas = null;
            for (int i = 0; i < reader.getNumImages(true); i++) {
                BufferedImage image = reader.read(i);
                IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                if (canvas == null) {
                    if (width == 0 || height == 0) {
                        width = image.getWidth();
                        height = image.getHeight();
                    }
                    canvas = new int[width * height];
                }
                int left = attr(meta, "ImageDescriptor", "imageLeftPosition", 0);
                int top = attr(meta, "ImageDescriptor", "imageTopPosition", 0);
                int w = image.getWidth();
                int[] pixels = image.getRGB(0, 0, w, image.getHeight(), null, 0, w);
                for (int y = 0; y < image.getHeight() && top + y < height; y++) {
                    for (int x = 0; x < w && left + x < width; x++) {
                        int argb = pixels[y * w + x];
                        if (argb >>> 24 != 0) canvas[(top + y) * width + left + x] = argb;
                    }
                }
                frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
                int delay = attr(meta, "GraphicControlExtension", "delayTime", 0) * 10;
                delays.add(delay > 0 ? delay : 100);
            }
            reader.dispose();
        } catch (IOException e) {
            Log.e("GifImageView", "cannot decode the gif", e);
        }
    }

    private static int attr(IIOMetadataNode root, String node, String name, int fallback) {
        NodeList list = root.getElementsByTagName(node);
        return list.getLength() == 0 ? fallback : Integer.parseInt(((IIOMetadataNode) list.item(0)).getAttribute(name));
    }

    public void startAnimation() {
        if (animating || frames.isEmpty()) return;
        animating = true;
        next.run();
    }

    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
