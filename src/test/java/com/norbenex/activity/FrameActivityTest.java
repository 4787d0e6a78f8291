/*
 * Robolectric tests of FrameActivity, the GIF editor. Each test starts with three solid-colour
 * photos in the collage folder and a host activity showing YourFragment, so a saved GIF's path can
 * be found in that fragment's list. open starts the editor with the intent
 * MultiPhotoSelectActivity sends. The helpers advance the paused main looper, tap seek bars, press
 * effect views and read the centre pixel of the frame on screen. Colours are checked by counting
 * channels above 128.
 */
package com.norbenex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.TestSupport;
import com.norbenex.fragment.YourFragment;
import com.norbenex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/** J4, the GIF editor, on red, lime and blue photos in the collage folder, My GIFs behind it. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    private File collage;
    private ActivityController<FrameActivity> controller;

    @Before
    public void setUp() throws Exception {
        Utils.clearInstance(); // it may still hold an earlier test's application
        // Granting both storage permissions up front lets the editor load its frames without
        // stopping at a prompt; the denial test replaces this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        collage = new File(Environment.getExternalStorageDirectory(), "GIF Maker/image_collage");
        MultiPhotoSelectActivityTest.photo(new File(collage, "f1.jpg"), "red");
        MultiPhotoSelectActivityTest.photo(new File(collage, "f2.jpg"), "lime");
        MultiPhotoSelectActivityTest.photo(new File(collage, "f3.jpg"), "blue");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment immediately, so it is already live behind the editor
        // before any test opens it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YourFragment()).commitNow();
    }

    @Test
    public void playFilterAndSaveAGifToMyGifs() throws Exception {
        FrameActivity activity = open();
        TextView frame = activity.findViewById(R.id.tv_play);
        View play = activity.findViewById(R.id.play_stop_button);
        // Playback starts at frame 1, and 50 ms of looper time already moves it to frame 2, so the
        // tests step time in 50 ms units.
        assertEquals("1", frame.getText().toString());
        idle(50);
        assertEquals("2", frame.getText().toString());
        play.performClick(); // pause
        // After 500 ms of looper time the counter is still at 2, which shows that the pause
        // stopped the frame timer.
        idle(500);
        assertEquals("2", frame.getText().toString());
        float middle = frame.getX(); // the label rides over the bar
        drag(activity.findViewById(R.id.seekbar_play), 1f);
        assertEquals("3", frame.getText().toString());
        play.performClick(); // on from frame 3
        idle(50);
        assertEquals("1", frame.getText().toString());
        assertTrue(frame.getX() < middle);
        controller.pause(); // home, or another app in front
        idle(500);
        // While the activity is paused by the lifecycle the counter stays at 1, and after resume
        // it moves on from there.
        assertEquals("1", frame.getText().toString());
        controller.resume();
        idle(50);
        assertEquals("2", frame.getText().toString());

        activity.findViewById(R.id.btn_speed).performClick();
        idle(50); // lays the speed bar out
        // On the speed bar, a fraction of 0.2 selects 5 frames per second, each shown for 0.20 s.
        drag(activity.findViewById(R.id.seekbar_speed), 0.2f);
        assertEquals("5 frame/s - 0.20s", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());
        activity.findViewById(R.id.btn_play).performClick();
        activity.findViewById(R.id.btn_speed).performClick(); // back on the speed tab, the speed stays
        assertEquals("5 frame/s - 0.20s", ((TextView) activity.findViewById(R.id.tv_speed)).getText().toString());

        activity.findViewById(R.id.btn_filter).performClick();
        // The unfiltered frame is one of the pure colours, so it has one bright channel; after
        // invert it has two.
        assertEquals(1, brightChannels(shown(activity)));
        effect(activity, 2).performClick(); // invert
        idle(1000);
        assertEquals(2, brightChannels(shown(activity)));

        play.performClick(); // pause, then save
        // clickMenuItem triggers the menu item as the toolbar would; saving runs in the
        // background, so waitFor drives the looper until the editor finishes itself.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(activity::isFinishing);
        File[] saved = new File(Utils.getInstance(activity).main_dir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("gif_maker_\\d{4}\\.\\d\\d\\.\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.gif"));
        ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
        gif.setInput(ImageIO.createImageInputStream(saved[0]));
        // getNumImages(true) scans the whole file, so this counts every frame: one per photo.
        assertEquals(3, gif.getNumImages(true));
        for (int i = 0; i < 3; i++) { // red, lime, blue in their order, each inverted
            int c = gif.read(i).getRGB(320, 240);
            // Red inverted is (0, 255, 255): two bright channels, and channel i, the frame's
            // original colour, falls below 128; lime and blue check the same way at i = 1 and 2.
            assertTrue(brightChannels(c) == 2 && new int[]{Color.red(c), Color.green(c), Color.blue(c)}[i] < 128);
        }
        assertTrue(YourFragment.imageUrls.contains(saved[0].getAbsolutePath()));
        assertFalse(collage.exists());
    }

    @Test
    public void everyEffectButTheOriginalChangesTheFrame() throws Exception {
        for (int i = 1; i <= 3; i++) { // a colour every effect changes
            // 0xC86432 is (200, 100, 50); invert, for example, turns it into (55, 155, 205).
            MultiPhotoSelectActivityTest.photo(new File(collage, "f" + i + ".jpg"), "0xC86432");
        }
        FrameActivity activity = open();
        View play = activity.findViewById(R.id.play_stop_button);
        play.performClick(); // pause
        activity.findViewById(R.id.btn_filter).performClick();
        // Read while paused with no effect chosen, this is the reference pixel every effect is
        // compared against.
        int original = shown(activity);
        for (int i = 0; i < 12; i++) {
            effect(activity, i).performClick();
            play.performClick(); // play shows the current frame again
            play.performClick();
            // Only effect 0 may match the reference; effects 1 to 11 must each give a different
            // pixel.
            assertEquals("effect " + i, i == 0, original == shown(activity));
        }
    }

    @Test
    public void shareOffersTheGifAndLeavingCleansUp() throws Exception {
        FrameActivity activity = open();
        View play = activity.findViewById(R.id.play_stop_button);
        play.performClick();
        activity.findViewById(R.id.btn_filter).performClick();
        effect(activity, 2).performClick(); // invert
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share builds the GIF in the background and then starts an activity for result; that
        // activity's EXTRA_INTENT carries the ACTION_SEND intent checked below.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        File gif = new File(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertTrue(gif.length() > 0);
        // the frames now hold the effect: the preview goes on showing them inverted once
        play.performClick();
        assertEquals(2, brightChannels(shown(activity)));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(gif.exists()); // made only to share
        assertFalse(collage.exists());
    }

    @Test
    public void emptyFramesAreLeftOutAndNoFramesCloseTheEditor() throws Exception {
        // A zero-length f2.jpg cannot be decoded, so the saved GIF must hold only the red and blue
        // frames.
        new FileOutputStream(new File(collage, "f2.jpg")).close(); // a copy that failed
        FrameActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        TestSupport.waitFor(activity::isFinishing);
        ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
        gif.setInput(ImageIO.createImageInputStream(new File(Utils.getInstance(activity).main_dir()).listFiles()[0]));
        assertEquals(2, gif.getNumImages(true));

        assertFalse(collage.exists());
        // The save deleted the collage folder, so there are no frames left and a newly opened
        // editor finishes at once.
        assertTrue(open().isFinishing());
    }

    @Test
    public void aDeniedStoragePermissionIsNotAskedForAgainOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrameActivity activity = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, asked.requestCode);
        // Both permissions are answered as denied, as a user would answer the system prompt.
        activity.onRequestPermissionsResult(124, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        controller.pause().resume(); // back from the system's prompt
        // assertSame shows that resuming made no new request: the last recorded request is still
        // the same object.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    private FrameActivity open() {
        // the intent MultiPhotoSelectActivity sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("EXTRA_VIDEO_PATH_PRO", "");
        // setup runs the activity from create to resume, then idle runs whatever the activity
        // posted to the main looper while starting; controller is kept for the later pause and
        // resume calls.
        controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void idle(long ms) {
        // idleFor moves the paused looper's clock forward by ms and runs every task due in that
        // time, so the editor's timers fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View effect(FrameActivity activity, int position) {
        // In the effects list the first child is the row of effect views, so the effect is the
        // row's child at that position, with 0 being the original.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlvSimpleList)).getChildAt(0)).getChildAt(position);
    }

    /** The centre pixel of the frame on screen. */
    private static int shown(FrameActivity activity) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.vid_images)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** 1 for red, green or blue; 2 for their inverse. */
    private static int brightChannels(int color) {
        // Lime (0, 255, 0) counts 1; inverted to (255, 0, 255) it counts 2.
        return (Color.red(color) > 128 ? 1 : 0) + (Color.green(color) > 128 ? 1 : 0) + (Color.blue(color) > 128 ? 1 : 0);
    }

    /** A finger put down and lifted at that fraction of the bar. */
    private static void drag(SeekBar bar, float fraction) {
        // The touch x skips the left padding and scales across the track: with no padding and a
        // 1000-pixel bar, 0.2 gives x = 200.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // A down and an up at the same spot, 10 ms apart, move the thumb straight to x with no
        // move events in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }
}
