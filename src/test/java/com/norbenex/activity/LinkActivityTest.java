package com.norbenex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.norbenex.R;
import com.norbenex.TestSupport;
import com.norbenex.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * J5 as a user runs it: a video or GIF link typed into LinkActivity, downloaded from a server on
 * loopback, cut in TrimmerActivity and handed to FrameActivity as frames.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    private Application app;
    private HttpServer server;
    /**
     * The MP4 fixture: downloaded copies must match its bytes, and the second test opens the
     * trimmer on it directly.
     */
    private File mp4;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app's Utils singleton would keep the previous test's application
        Utils.clearInstance();
        // Both tests read from and write to folders under external storage, such as GIF
        // Maker/trim_Video, so both permissions are granted before any activity starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mp4 = TestSupport.mp4(new File(app.getCacheDir(), "clip.mp4"), 2);
        TestSupport.gif(new File(app.getCacheDir(), "cat.gif"), 40);
        // Port 0 lets the OS pick a free port, and url() reads the real one back from
        // getAddress(); backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under the cache directory, so /clip.mp4 maps to
            // cacheDir/clip.mp4.
            File file = new File(app.getCacheDir(), exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gives an empty body, which makes the status 404 and the length -1 (no
            // response body). For example, /missing.mp4 gets 404 with nothing after the headers.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client sees a complete body rather
            // than waiting for more bytes.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops at once and frees the port before the next test binds a new one.
        server.stop(0);
    }

    @Test
    public void linkDownloadsThenTrimmerSavesTheChosenPartAsFrames() throws Exception {
        // a video link opens the trimmer on the downloaded file, the progress dialog reaching 100
        LinkActivity link = openLink(".mp4", url("/clip.mp4"));
        // The activity must hold the same FFmpeg singleton that FFmpeg.getInstance returns for it.
        assertSame(FFmpeg.getInstance(link), link.ffmpeg);
        // The dialog is taken before waiting, so it is the one shown while the download ran.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent trimmer = startedTrimmer(link);
        // Once the trimmer has started, the dialog must have reached 100 and been dismissed.
        assertEquals(100, dialog.getProgress());
        assertFalse(dialog.isShowing());
        // A byte-for-byte match shows the file passed to the trimmer is a full copy of the served
        // clip.
        assertArrayEquals(Files.readAllBytes(mp4.toPath()),
                Files.readAllBytes(new File(trimmer.getStringExtra("EXTRA_VIDEO_PATH_PRO")).toPath()));

        // a GIF link is converted to MP4 first
        trimmer = startedTrimmer(openLink(".gif", url("/cat.gif")));
        String video = trimmer.getStringExtra("EXTRA_VIDEO_PATH_PRO");
        assertTrue(video.endsWith(".mp4"));
        // The GIF's MP4 must be 8 s long, within 0.05 s; the drags below rely on that length.
        assertEquals(8.0, probe(video, "format=duration"), 0.05);

        // the user keeps 25%..75% of the 8 s video and saves
        TrimmerActivity screen = Robolectric.buildActivity(TrimmerActivity.class, trimmer).setup().get();
        // This runs before any drag, so the screen knows the video's length; 25% and 75% of 8 s
        // then read as 00:02 and 00:06.
        prepare(screen, video);
        View bar = screen.binding.timeLineBar;
        // Each drag is a single tap at that x. The expected text shows that the first tap sets the
        // start and the second sets the end.
        drag(bar, bar.getWidth() * 0.25f);
        drag(bar, bar.getWidth() * 0.75f);
        assertEquals("00:02 - 00:06", screen.binding.textTimeSelection.getText().toString());
        screen.binding.btSave.performClick();
        // Saving finishes the screen only after the cut and frame extraction complete, so the test
        // waits instead of asserting at once.
        TestSupport.waitFor(screen::isFinishing);

        Intent frame = shadowOf(screen).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        String trimmed = frame.getStringExtra("EXTRA_VIDEO_PATH_PRO");
        // The trimmed clip is written to GIF Maker/trim_Video under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "GIF Maker/trim_Video"),
                new File(trimmed).getParentFile());
        // 6 s − 2 s gives 4 s, allowing 0.1 s of cutting slack.
        assertEquals(4.0, probe(trimmed, "format=duration"), 0.1);
        // the chosen 4 s at the video's frame rate, which FrameActivity then plays
        assertEquals(Math.round(4 * probe(video, "stream=r_frame_rate")), frames().length);
        FrameActivity editor = Robolectric.buildActivity(FrameActivity.class, frame).setup().get();
        // The editor must stay open and load every extracted frame into imageArray.
        assertFalse(editor.isFinishing());
        assertEquals(frames().length, editor.imageArray.length);
    }

    @Test
    public void emptyMissingOrCutLinkIsRefusedFramesAreCappedCancelCloses() throws Exception {
        // A link of only spaces counts as empty: it gets the lbl_enter_link toast and starts
        // nothing.
        LinkActivity link = openLink(".mp4", "  ");
        assertEquals(app.getString(R.string.lbl_enter_link), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(link).getNextStartedActivity());

        // The count of files in the download folder is taken first. Each failed download must
        // leave it unchanged, so a partly received file must not remain.
        File downloads = new File(Utils.getInstance(app).create_dir());
        int files = downloads.list().length;
        for (String missing : new String[]{url("/missing.mp4"), // then a connection lost midway
                "http://127.0.0.1:" + TestSupport.cutServer() + "/clip.mp4"}) {
            // The toast is cleared so the wait below can only match this attempt's not_support
            // toast.
            ShadowToast.reset();
            link = openLink(".mp4", missing);
            // The failure is reported asynchronously after the request, so the test polls for the
            // toast.
            TestSupport.waitFor(() -> app.getString(R.string.not_support).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(files, downloads.list().length);
            assertNull(shadowOf(link).getNextStartedActivity());
        }

        // at most pref_maxframegif_PRO frames; Cancel leaves without cutting
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref_maxframegif_PRO", 7).commit();
        // The trimmer is opened straight on the fixture MP4, without going through the link
        // screen.
        Intent intent = new Intent(app, TrimmerActivity.class).putExtra("EXTRA_VIDEO_PATH_PRO", mp4.getPath());
        TrimmerActivity screen = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        prepare(screen, mp4.getPath());
        // Saving with no selection made must still stop at the 7-frame cap set just above.
        screen.binding.btSave.performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(7, frames().length);
        assertEquals(FrameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A fresh trimmer from the same intent checks Cancel: it finishes at once and starts no
        // activity.
        screen = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        screen.binding.btCancel.performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private String url(String path) {
        // Built from the port the server actually bound, since setUp asked for port 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private LinkActivity openLink(String type, String text) {
        // link_type_PRO is ".mp4" or ".gif". setup() runs create, start and resume so the
        // binding's views exist before the text is set.
        Intent intent = new Intent(app, LinkActivity.class).putExtra("link_type_PRO", type);
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        link.binding.etLink.setText(text);
        // The method returns right after the click. Callers choose what to wait for: the finish, a
        // toast, or nothing.
        link.binding.btnOk.performClick();
        return link;
    }

    private static Intent startedTrimmer(LinkActivity link) throws Exception {
        // The activity finishes only after its download (and any GIF conversion) is done, so this
        // wait covers the whole background job.
        TestSupport.waitFor(link::isFinishing);
        Intent intent = shadowOf(link).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the system's player reports once the video is loaded: its length. */
    private static void prepare(TrimmerActivity screen, String video) throws Exception {
        // The shadow player is told the length in milliseconds from ffprobe (8.0 s becomes 8000)
        // with a preparation delay of 0. The prepared player is then passed to the video view's
        // onPrepared listener.
        DataSource source = DataSource.toDataSource(video);
        ShadowMediaPlayer.addMediaInfo(source,
                new ShadowMediaPlayer.MediaInfo((int) (probe(video, "format=duration") * 1000), 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video);
        player.prepare();
        shadowOf(screen.binding.videoLoader).getOnPreparedListener().onPrepared(player);
    }

    private static void drag(View view, float x) {
        // A down and an up at the same x and timestamp, with no move, make a tap at fixed y 10.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private File[] frames() {
        // Only names such as f1.jpg or f12.jpg are counted, so other files in the image folder are
        // ignored.
        return new File(Utils.getInstance(app).Create_Image_dir()).listFiles((dir, name) -> name.matches("f\\d+\\.jpg"));
    }

    /** One value from ffprobe, e.g. format=duration, or a rate such as 5/1. */
    private static double probe(String file, String entry) throws Exception {
        // -v error silences logs, v:0 picks the first video stream, and nw=1:nk=1 prints the bare
        // value with no section wrapper and no key.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", entry, "-of", "default=nw=1:nk=1", file).start();
        // Only the first output line is read. If ffprobe prints nothing, out is null and the trim
        // below throws, which fails the calling test.
        String out = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        process.waitFor();
        // A rate such as 30000/1001 splits into two parts and gives about 29.97; a duration such
        // as 8.000000 has one part and parses to 8.0.
        String[] parts = out.trim().split("/");
        return parts.length == 2 ? Double.parseDouble(parts[0]) / Double.parseDouble(parts[1]) : Double.parseDouble(parts[0]);
    }
}
