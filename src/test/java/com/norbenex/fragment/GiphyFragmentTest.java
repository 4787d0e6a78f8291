/*
 * Drives the Giphy tab of MainActivity under Robolectric against a local GiphyServer, reached as
 * the JVM's HTTP proxy through the http.proxyHost and http.proxyPort system properties. setUp
 * copies one small GIF many times into the served folder under category-prefixed names. Each test
 * then sets those properties, by serve, slowProxy or a closed port, before it opens the tab.
 * openGiphyTab fills the shared grid field, which waitCount, tap and the assertions read, so it
 * must run before them. tearDown stops the server, closes any slow proxy and clears the
 * properties, so nothing carries over into the next test.
 */
package com.norbenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norbenex.R;
import com.norbenex.TestSupport;
import com.norbenex.activity.MainActivity;
import com.norbenex.activity.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import stub.giphy.GiphyServer;

/**
 * J7 Giphy, as a user runs it: the Giphy tab of MainActivity against the stand-in serving 103 GIFs
 * (sorted by name: 50 cats, 3 dog, 50 funny).
 */
@RunWith(RobolectricTestRunner.class)
public class GiphyFragmentTest {

    /**
     * Prefix of the links expected in viewer intents: each link is this plus a copied file's base
     * name, with .gif for the view link and .mp4 for the download link.
     */
    private static final String MEDIA = "http://api.giphy.com/media/";
    private File folder;
    private GiphyServer server;
    /**
     * Set only by slowProxy; closing it in tearDown makes its blocked accept throw, which ends the
     * accept thread.
     */
    private ServerSocket proxy;
    private MainActivity activity;
    /**
     * Set by openGiphyTab; every helper that reads it fails with a NullPointerException if called
     * first.
     */
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(app.getCacheDir(), "giphy");
        folder.mkdirs();
        // The test expects a frame count of 2 in the viewer intent, matching this file's name.
        File gif = TestSupport.ffmpeg("testsrc=size=32x24:rate=2", 1, new File(app.getCacheDir(), "2frames.gif"));
        String[] names = {"cats", "dog", "funny"};
        // each category fills the grid, so none keeps asking for more pages
        int[] counts = {50, 3, 50};
        for (int n = 0; n < names.length; n++) {
            for (int i = 0; i < counts[n]; i++) {
                // %02d pads the index to two digits, so the names sort by category and then by
                // number: cats_00 to cats_49, dog_00 to dog_02, funny_00 to funny_49.
                Files.copy(gif.toPath(), new File(folder, String.format("%s_%02d.gif", names[n], i)).toPath());
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (proxy != null) {
            proxy.close();
        }
        // These are JVM-wide properties; left set, they would point the next test's requests at a
        // closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void giphyTabShowsFeedPagesUpToFiftyAndTapOpensViewer() throws Exception {
        // Port 0 lets the server pick a free port; the next line replaces the proxy port so
        // requests pass through the slow proxy to that server.
        serve(0);
        // answers come late, as over a network: the first page must not be loaded twice
        System.setProperty("http.proxyPort", String.valueOf(slowProxy(server.getPort())));
        openGiphyTab();
        // the answer is read on OkHttp's thread; the grid's list takes it on the main thread alone
        TestSupport.waitFor(() -> progressDialogs() == 1);
        // The sleep blocks the test thread, which under Robolectric is the main thread, so the
        // count must still be 0 even if the answer has arrived on another thread.
        Thread.sleep(1500);
        assertEquals(0, grid.getAdapter().getItemCount());
        // The first page is 25 GIFs, and waitCount keeps checking for a second, so a second load
        // of that page would show up as a count above 25.
        waitCount(25);
        // Scrolling far past the end asks for the next page: 25 + 25 = 50.
        grid.scrollBy(0, 100_000);
        waitCount(50);
        // A further scroll at 50 must add nothing, although the server holds more files.
        grid.scrollBy(0, 100_000);
        settle();
        assertEquals(50, grid.getAdapter().getItemCount());

        // the last GIF is the second page's last: the feed's 50th (cats_49), not a repeat of the first page
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(49) != null
                && ((ImageView) grid.findViewHolderForAdapterPosition(49).itemView.findViewById(R.id.image_view)).getDrawable() != null);
        // Position 49 is the last item of the second page; by name order that is cats_49.
        Intent viewer = tap(49);
        assertEquals(MEDIA + "cats_49.gif", viewer.getStringExtra("EXTRA_GIF_LINK_PRO"));
        assertEquals(MEDIA + "cats_49.mp4", viewer.getStringExtra("EXTRA_GIF_DWNLD_LINK_PRO"));
        assertEquals(2, viewer.getIntExtra("EXTRA_GIF_FRAME_PRO", 0));
        byte[] still = viewer.getByteArrayExtra("EXTRA_GIF_BITMAP_PRO");
        // The still frame extra must decode to a bitmap, not merely be present.
        Bitmap bitmap = BitmapFactory.decodeByteArray(still, 0, still.length);
        assertNotNull(bitmap);
    }

    @Test
    public void categoriesAndTypedSearchShowTheirQueryResults() throws Exception {
        serve(0);
        // positions 1-3 take one path: the first stands for them
        openFeed();
        ((Spinner) activity.findViewById(R.id.giphy_categories)).setSelection(1);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() >= 25);
        settle();
        assertEquals(MEDIA + "funny_00.gif", tap(0).getStringExtra("EXTRA_GIF_LINK_PRO"));
        assertEquals(MEDIA + "funny_24.gif", tap(24).getStringExtra("EXTRA_GIF_LINK_PRO"));

        // buildActivity makes a new MainActivity, so the spinner starts again from its first
        // position.
        openFeed();
        ((Spinner) activity.findViewById(R.id.giphy_categories)).setSelection(4);
        TestSupport.waitFor(() -> activity.findViewById(R.id.frame_ly_search).getVisibility() == View.VISIBLE);
        EditText search = activity.findViewById(R.id.search_gifs_edit_text);
        search.setText("dog");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "dog" matches three files, and waitCount checks that no further page follows.
        waitCount(3);
        // Index 2 is the last match, dog_02.
        assertEquals(MEDIA + "dog_02.gif", tap(2).getStringExtra("EXTRA_GIF_LINK_PRO"));
    }

    @Test
    public void standInDownShowsErrorAndRetryLoadsFeedOnceUp() throws Exception {
        // freePort closes its socket before returning, so until serve binds this port, connections
        // to it are refused.
        int port = freePort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        openGiphyTab();
        final View error = activity.findViewById(R.id.network_error_layout);
        // the first load has failed: one progress dialog, gone
        TestSupport.waitFor(() -> progressDialogs() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());

        // The server binds the same port the proxy properties already name, so the retry reaches
        // it without building a new activity.
        serve(port);
        activity.findViewById(R.id.retry_button).performClick();
        waitCount(25);
        TestSupport.waitFor(() -> error.getVisibility() == View.GONE);
    }

    @Test
    public void leavingWhileTheFeedRequestFailsDoesNotCrash() throws Exception {
        // An array, so the handler lambda can store the Throwable it receives.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on any thread without a handler of its own is recorded here, so a
        // late callback after destroy fails the assertion below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // the request is held, then dropped, as the stand-in is not there
            System.setProperty("http.proxyHost", "127.0.0.1");
            // The slow proxy fronts a closed port: it holds each connection for 400 ms, then fails
            // to connect and closes it, so the request fails after the activity is gone.
            System.setProperty("http.proxyPort", String.valueOf(slowProxy(freePort())));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
            TestSupport.waitFor(() -> progressDialogs() == 1);
            controller.pause().stop().destroy();
            // Three seconds covers the 400 ms hold and the delivery of the failure.
            Thread.sleep(3000);
            assertNull(crash[0]);
        } finally {
            // Restored in finally, so a failed assertion does not leave this handler in place for
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; try-with-resources
        // releases it before the number is returned.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return free.getLocalPort();
        }
    }

    private void serve(int port) throws Exception {
        server = new GiphyServer(folder, port);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    private void openGiphyTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        grid = activity.findViewById(R.id.gifs_recycler_view);
    }

    /** Opens the tab and waits for its feed's first page, and no more. */
    private void openFeed() throws Exception {
        openGiphyTab();
        waitCount(25);
    }

    /** A proxy in front of the stand-in that holds each connection for 400 ms, then passes it on or drops it. */
    private int slowProxy(final int target) throws Exception {
        // Backlog 50, bound to loopback only, on a system-chosen port that the caller uses as
        // http.proxyPort.
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    final Socket in = proxy.accept();
                    // Each connection gets its own thread, so one connection's 400 ms hold does
                    // not delay the next accept.
                    new Thread(() -> {
                        try {
                            Thread.sleep(400);
                            Socket out = new Socket(InetAddress.getLoopbackAddress(), target);
                            // One pipe per direction, each on its own thread, so request and
                            // response flow at the same time.
                            pipe(in, out);
                            pipe(out, in);
                        } catch (Exception unreachable) {
                            try {
                                // When the target cannot be reached, closing the client socket
                                // makes the request fail the way a dropped connection does.
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }).start();
                }
            } catch (IOException closed) {
            }
        }).start();
        return proxy.getLocalPort();
    }

    private static void pipe(final Socket from, final Socket to) {
        new Thread(() -> {
            try {
                // transferTo copies until end of stream; shutdownOutput then half-closes the other
                // socket, so its reader sees the end while the reverse pipe keeps running.
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }).start();
    }

    /** Waits for the grid to show n GIFs and checks no further page follows on its own. */
    private void waitCount(final int n) throws Exception {
        // Ready means n items and no dialog showing; the count is then checked again after a
        // second, so a page that arrives late still fails the test.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == n
                && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        settle();
        assertEquals(n, grid.getAdapter().getItemCount());
    }

    /** Lets the app and the stand-in run for a second. */
    private static void settle() throws Exception {
        // The condition becomes true only once a second has passed; the wait goes through
        // TestSupport.waitFor like every other wait here, unlike the bare sleep in the first test.
        final long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private Intent tap(final int position) throws Exception {
        // RecyclerView has view holders only for laid-out positions, so the item is scrolled into
        // view before its holder is looked up.
        grid.scrollToPosition(position);
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the intent the click started; the class check below fails if the tap opened
        // anything else.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * ShadowDialog.getShownDialogs includes dialogs dismissed since, so the count is the number of
     * progress dialogs ever shown, one per load.
     */
    private static int progressDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            n += dialog instanceof ProgressDialog ? 1 : 0;
        }
        return n;
    }
}
