/*
 * Gives the app one shared helper built on the application context. The first getInstance call
 * creates it, and it is kept until clearInstance drops it. The folder methods create their
 * directory on every call and return its absolute path. The preference methods go through the
 * default SharedPreferences. getColorFilteredBitmap chooses a 4x5 color matrix for an effect
 * number and applies it pixel by pixel to a new bitmap. The static helpers need no instance.
 */
package com.norbenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbenex.R;

import java.io.File;

/**
 * App-wide helpers: the app's folders, the default preferences, network state and the frame
 * color effects. One instance holds the application context until clearInstance.
 */
public class Utils {

    private static Utils instance;
    private final Context context;

    private Utils(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; later calls return the same instance whatever
     * context they pass, until clearInstance.
     */
    public static synchronized Utils getInstance(Context context) {
        if (instance == null) {
            instance = new Utils(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        // The next getInstance call builds a fresh helper from the context it receives.
        instance = null;
    }

    private static String mkdirs(File dir) {
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The download folder: Downloads/<app_name>. */
    public String create_dir() {
        return mkdirs(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name)));
    }

    /** <external>/<app_name>, where ffmpeglist.txt is written. */
    public String Create_video_dir() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)));
    }

    /** The collage folder FrameActivity plays its frames from. */
    public String Create_Image_dir() {
        // Nested path: the single mkdirs call creates both the app_name folder and its
        // image_collage child.
        return mkdirs(new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name) + "/" + context.getString(R.string.image_collage)));
    }

    /** <external>/<gif_maker>, where finished GIFs are saved. */
    public String Create_main_dir() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.gif_maker)));
    }

    public String main_dir() {
        return Create_main_dir();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a getString call right after it already sees
        // the new value in memory.
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; a missing manager counts as offline, and so does
        // having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Size in whole kilobytes, 0 for a missing file. */
    public static long FileSize(String path) {
        // Integer division drops the remainder: 2047 bytes give 1 and 1023 bytes give 0.
        return new File(path).length() / 1024;
    }

    public static void deleteDirectory(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion at that point.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        // Children are deleted first because File.delete removes only an empty directory; the same
        // call also deletes a plain file.
        dir.delete();
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        // Without a window token the view is not attached to a window, so there is nothing to hide
        // the keyboard from and the method returns early.
        if (activity == null || view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** filter_type is the position in FrameActivity's mEffectsImages; 0 is the original. */
    public static Bitmap getColorFilteredBitmap(int filter_type, Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();
        // The switch has no default, so any number outside 1..11 also keeps the identity matrix.
        switch (filter_type) {
            case 1: // sepia
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 2: // invert
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 3: // high contrast, brighter
                matrix.set(scale(1.6f, 1.6f, 1.6f, -47));
                break;
            case 4: // red
                matrix.set(scale(1.2f, 0, 0, 0));
                break;
            case 5: // yellow
                matrix.set(scale(1.2f, 1.2f, 0, 0));
                break;
            case 6: // warm tone
                matrix.set(scale(1.2f, 1.05f, 0.75f, 10));
                break;
            case 7: // green
                matrix.set(scale(0, 1.2f, 0, 0));
                break;
            case 8: // engrave: high-contrast grayscale
                matrix.set(new float[]{
                        0.6f, 1.17f, 0.23f, 0, -128,
                        0.6f, 1.17f, 0.23f, 0, -128,
                        0.6f, 1.17f, 0.23f, 0, -128,
                        0, 0, 0, 1, 0});
                break;
            case 9: // cyan
                matrix.set(scale(0, 1.2f, 1.2f, 0));
                break;
            case 10: // gray
                matrix.setSaturation(0);
                break;
            case 11: // magenta
                matrix.set(scale(1.2f, 0, 1.2f, 0));
                break;
        }
        // Effect 0 keeps the identity matrix, so the copy is unchanged.
        float[] m = matrix.getArray();
        // The whole image is read into one int array of width*height ARGB values; for example,
        // 320x240 gives 76800 entries, and each entry is rewritten in place.
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
            // The matrix array is row-major with five floats per row, so the rows for red, green,
            // blue and alpha start at 0, 5, 10 and 15; Color.argb takes alpha first, which is why
            // row 15 fills the first slot.
            pixels[p] = Color.argb(channel(m, 15, r, g, b, a), channel(m, 0, r, g, b, a),
                    channel(m, 5, r, g, b, a), channel(m, 10, r, g, b, a));
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return out;
    }

    /** One row of the 4x5 color matrix applied to a pixel, clamped to 0..255. */
    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        // Each channel is the dot product of the row with r, g, b and a, plus the row's fifth
        // entry as an offset; for invert with red 200, the result is -1*200 + 255 = 55.
        float value = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        // Clamping keeps the result in 0..255: with the high-contrast row, red 200 gives 1.6*200 -
        // 47 = 273, which is stored as 255; the cast then drops any fraction.
        return (int) Math.max(0, Math.min(255, value));
    }

    /** Per-channel scale with one offset added to each color channel. */
    private static float[] scale(float r, float g, float b, float offset) {
        // Only the diagonal and the offset column are filled in, so each output channel depends
        // only on its own input; a scale of 0 clears that channel, as the red effect does to green
        // and blue.
        return new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0};
    }
}
