/*
 * Tests ViewerActivity the way it is reached from the start screen: MainActivity is built, a tab's
 * first item is tapped, and the intent it started builds the viewer. Local GIFs come from Utils'
 * main directory, or from Pictures when registered with HostMediaStore. Giphy GIFs come from a
 * GiphyServer on a free port, reached through the http proxy properties set in setUp and cleared
 * in tearDown. Helpers fake installed packages and network state through Robolectric shadows,
 * unwrap share choosers into their ACTION_SEND, and poll with TestSupport.waitFor because
 * downloads, conversions and frame extraction finish asynchronously. Results are checked as files
 * on disk, toasts and started intents.
 */
package com.norbenex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbenex.R;
import com.norbenex.HostMediaStore;
import com.norbenex.TestSupport;
import com.norbenex.adapter.GifphyAdapter;
import com.norbenex.fragment.OtherFragment;
import com.norbenex.fragment.YourFragment;
import com.norbenex.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stub.giphy.GiphyServer;

/** J6 viewer: a local GIF from My GIFs or Gallery, and a Giphy GIF served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    private Application app;
    private GiphyServer server;
    private File giphyGif;

    @Before
    public void setUp() throws Exception {
        Utils.clearInstance(); // it may still hold an earlier test's application and preferences
        app = RuntimeEnvironment.getApplication();
        // The application's native library directory is set to the cache directory before any
        // activity is built.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        // Only read permission is granted here.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The server's root is the giphy folder, so this file is the GIF it serves.
        giphyGif = TestSupport.gif(new File(app.getCacheDir(), "giphy/cat.gif"), 10);
        server = new GiphyServer(giphyGif.getParentFile(), 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void localGifPlaysPausesSharesSendsAndEdits() throws Exception {
        // A GIF in the main directory appears as the first item of the My GIFs grid.
        File gif = TestSupport.gif(new File(Utils.getInstance(app).main_dir(), "gif_maker_1.gif"), 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewerActivity viewer = tap(main, main.findViewById(R.id.gridview));
        ImageView play = viewer.binding.gifImageView;
        // The frame changes on its own, so the animation is running. Tapping the view pauses it
        // and shows the play icon; tapping play resumes it and hides the icon.
        assertTrue(changes(viewer.binding.gifView));
        viewer.binding.gifView.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertFalse(changes(viewer.binding.gifView));
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(changes(viewer.binding.gifView));
        // Movie has no native code under Robolectric: decodeStream gives null, the code catches the
        // NullPointerException and keeps the default 50, not 2 s x 5 fps.
        assertEquals(50, viewer.mtotal_frame);

        viewer.binding.icShareGif.performClick();
        // A null package means the plain share button sends an untargeted ACTION_SEND.
        assertEquals(Uri.parse("file://" + gif), sent(viewer, "image/gif", null).getParcelableExtra(Intent.EXTRA_STREAM));
        int[] apps = {R.id.ic_whatsapp, R.id.ic_hike, R.id.ic_instagram};
        int[] toasts = {R.string.lbl_whatsap_install, R.string.lbl_hike_install, R.string.lbl_insta_install};
        String[] packages = {"com.whatsapp", "com.bsb.hike", "com.instagram.android"};
        String[] types = {"image/gif", "image/gif", "video/*"};
        Uri stream = null;
        for (int i = 0; i < apps.length; i++) {
            viewer.findViewById(apps[i]).performClick();
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            install(packages[i]);
            viewer.findViewById(apps[i]).performClick();
            stream = sent(viewer, types[i], packages[i]).getParcelableExtra(Intent.EXTRA_STREAM);
        }
        // Instagram's is the MP4 ffmpeg made of the GIF
        assertTrue(stream.getPath().endsWith(".mp4") && new File(stream.getPath()).length() > 0);

        viewer.binding.icEdit.performClick();
        // A 10-frame GIF must produce f1.jpg through f10.jpg.
        assertFrames(viewer, 10);
    }

    @Test
    public void deleteAsksThenRemovesTheFileFromItsTab() throws Exception {
        // mine belongs to My GIFs. other is in Pictures and is registered with HostMediaStore so
        // the Gallery tab lists it.
        File mine = TestSupport.gif(new File(Utils.getInstance(app).main_dir(), "gif_maker_1.gif"), 5);
        File other = TestSupport.gif(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "g.gif"), 5);
        HostMediaStore.install();
        HostMediaStore.add(other, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup gallery = main.findViewById(R.id.grid);
        // The gallery tab fills asynchronously, so the test waits for its single item.
        TestSupport.waitFor(() -> gallery.getChildCount() == 1);

        ViewerActivity viewer = tap(main, main.findViewById(R.id.gridview));
        viewer.binding.icDelete.performClick();
        // The negative answer leaves the file; only the positive answer deletes it, empties the
        // list, shows the success toast and closes the viewer.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mine.exists());
        viewer.binding.icDelete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(mine.exists());
        assertTrue(YourFragment.imageUrls.isEmpty());
        assertEquals(app.getString(R.string.lbl_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // A Gallery GIF deleted the same way must also leave OtherFragment's list and its adapter
        // empty.
        viewer = tap(main, gallery);
        viewer.binding.icDelete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(other.exists());
        assertTrue(OtherFragment.image_Urls.isEmpty());
        assertEquals(0, OtherFragment.gif_Adapter.getCount());
    }

    @Test
    public void giphyGifShowsItsStillThenSavesSharesSendsAndEdits() throws Exception {
        ViewerActivity viewer = openGiphy();
        String url = "http://api.giphy.com/media/cat.gif";
        // Until the animated GIF arrives, the viewer shows the exact bitmap the Giphy feed
        // decoded.
        assertSame(GifphyAdapter.bmp, ((BitmapDrawable) viewer.binding.imageView.getDrawable()).getBitmap());
        // Fresco is asked for the GIF; its fetch needs libimagepipeline.so (Android-only), so it
        // never completes here and the still stays.
        assertTrue(viewer.binding.gifFrescoView.getController().toString().contains("uri=" + url));

        // Saving downloads into create_dir(), and the toast shows the saved path; the file must
        // match the served GIF byte for byte.
        viewer.binding.icGallery.performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        File saved = new File(viewer.dwn_path);
        assertEquals(Utils.getInstance(app).create_dir(), saved.getParent());
        assertEquals(app.getString(R.string.saved_in, saved.getPath()), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(giphyGif.toPath()), Files.readAllBytes(saved.toPath()));
        // Sharing after a save uses the file that was just saved.
        viewer.binding.icShare.performClick();
        assertEquals(Uri.parse("file://" + saved), sent(viewer, "image/gif", null).getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.binding.icFacebook.performClick();
        assertEquals(app.getString(R.string.lbl_fb_install), ShadowToast.getTextOfLatestToast());
        install("com.facebook.katana");
        viewer.binding.icFacebook.performClick();
        // Facebook receives the GIF's URL as text/plain, not a file.
        assertEquals(url, sent(viewer, "text/plain", "com.facebook.katana").getStringExtra(Intent.EXTRA_TEXT));
        install("com.instagram.android");
        viewer.binding.icInstagram.performClick();
        Uri mp4 = sent(viewer, "video/*", "com.instagram.android").getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(mp4.getPath().endsWith(".mp4") && new File(mp4.getPath()).length() > 0);

        viewer.binding.icEdit.performClick();
        assertFrames(viewer, 10);
    }

    @Test
    public void giphyGifOfflineOrGoneTellsTheUser() throws Exception {
        ViewerActivity viewer = openGiphy();
        // With no connection, each of the three buttons toasts no_internet at once. No wait is
        // needed, so the toast is checked directly.
        network(NetworkInfo.State.DISCONNECTED);
        for (int button : new int[]{R.id.ic_edit, R.id.ic_gallery, R.id.ic_share}) {
            ShadowToast.reset();
            viewer.findViewById(button).performClick();
            assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        }
        network(NetworkInfo.State.CONNECTED);
        install("com.instagram.android");
        // the connection lost midway leaves no file behind
        System.setProperty("http.proxyPort", String.valueOf(TestSupport.cutServer()));
        notSupported(viewer, R.id.ic_gallery, R.id.ic_instagram);
        // Both failed downloads must leave the download folder empty.
        assertEquals(0, new File(Utils.getInstance(app).create_dir()).list().length);
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The port is restored and the served file deleted, so the server is reachable but the GIF
        // is gone, and both buttons must fail the same way.
        assertTrue(giphyGif.delete());
        notSupported(viewer, R.id.ic_gallery, R.id.ic_instagram);
        // None of the failures start an activity.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void damagedLocalGifIsKeptWhenItsEditAndVideoFail() throws Exception {
        File gif = new File(Utils.getInstance(app).main_dir(), "gif_maker_1.gif");
        // 4096 zero bytes is not a GIF, so both frame extraction and MP4 conversion must fail.
        Files.write(gif.toPath(), new byte[4096]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewerActivity viewer = tap(main, main.findViewById(R.id.gridview));
        install("com.instagram.android");
        notSupported(viewer, R.id.ic_edit, R.id.ic_instagram);
        // The damaged file is left in place at its original size.
        assertEquals(4096, gif.length());
    }

    /** Each button in turn ends in the not-supported toast. */
    private void notSupported(Activity activity, int... buttons) throws Exception {
        for (int button : buttons) {
            // The toast is cleared before each click so the wait matches this button's toast.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the Giphy tab's first GIF once its preview has loaded. */
    private ViewerActivity openGiphy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup feed = main.findViewById(R.id.gifs_recycler_view);
        // The viewer shows the bitmap decoded for the feed, so the test waits until the first
        // cell's image has become a BitmapDrawable.
        TestSupport.waitFor(() -> feed.getChildCount() > 0
                && ((ImageView) feed.getChildAt(0).findViewById(R.id.image_view)).getDrawable() instanceof BitmapDrawable);
        return tap(main, feed);
    }

    /** Taps the list's first item and starts the viewer with the intent it sent. */
    private static ViewerActivity tap(Activity main, ViewGroup list) {
        // The tap must start ViewerActivity, and its intent is used to build the viewer.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    /** Whether the shown frame changes within 300 ms. */
    private static boolean changes(ImageView view) {
        // Both drawables must be BitmapDrawables. sameAs compares pixels after 300 ms of
        // main-looper time have run.
        Bitmap before = ((BitmapDrawable) view.getDrawable()).getBitmap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return !before.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private void network(NetworkInfo.State state) {
        // The arguments are a null detailed state, the Wi-Fi type, subtype 0, an available flag of
        // true, and the given state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private void install(String name) {
        // A PackageInfo with only its name is enough for the button to take its installed branch,
        // as the later sends show.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work posted by the dialog click before the caller checks the file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the chooser and returns the ACTION_SEND it wraps. */
    private static Intent sent(Activity activity, String type, String pkg) throws Exception {
        // Sharing runs after background work, so the test polls for the chooser before unwrapping
        // its EXTRA_INTENT.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(pkg, send.getPackage());
        return send;
    }

    /** Edit wrote the GIF's frames into the collage folder and opened FrameActivity. */
    private static void assertFrames(ViewerActivity viewer, int frames) throws Exception {
        // Extraction is asynchronous. When FrameActivity starts, the viewer must be finishing, the
        // image folder must hold exactly the given count, and the last name must be present (10
        // gives f10.jpg).
        TestSupport.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertEquals(FrameActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
        String[] files = new File(Utils.getInstance(viewer).Create_Image_dir()).list();
        assertEquals(frames, files.length);
        assertTrue(Arrays.asList(files).contains("f" + frames + ".jpg"));
    }
}
