/*
 * Starts MainActivity under Robolectric after writing two GIFs into Utils' main directory and
 * starting a GiphyServer on a free port over a folder of three GIFs. The http.proxyHost and
 * http.proxyPort system properties route the app's HTTP requests to that server. The first test
 * checks the tabs, both grids, the intents started by a grid tap and by the add menu, and the My
 * GIFs rescan on resume. The second follows the exit confirmation through ExitActivity's result.
 * tearDown stops the server and clears both properties, so later tests in the same JVM do not use
 * a closed port.
 */
package com.norbenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.TestSupport;
import com.norbenex.fragment.YourFragment;
import com.norbenex.utils.Utils;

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
import java.io.FileOutputStream;

import stub.giphy.GiphyServer;

/**
 * J1 start and J2 exit, as a user runs them: the app launched with two saved GIFs and the Giphy
 * stand-in serving a folder of GIFs. With -Dscreenshot=<file> it also draws the start screen there.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private GiphyServer server;

    @Before
    public void setUp() throws Exception {
        // The Utils singleton is cleared so getInstance binds to this test's application and its
        // directories.
        Utils.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(app.getCacheDir(), "giphy");
        for (int i = 0; i < 3; i++) {
            TestSupport.gif(new File(folder, "cat" + i + ".gif"), 5);
        }
        // Port 0 picks a free port, and getPort() reads the one actually bound for the proxy
        // setting.
        server = new GiphyServer(folder, 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The My GIFs tab lists this directory, so these two files make its grid count 2.
        String mainDir = Utils.getInstance(app).main_dir();
        TestSupport.gif(new File(mainDir, "gif_maker_1.gif"), 5);
        TestSupport.gif(new File(mainDir, "gif_maker_2.gif"), 5);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void startShowsThreeTabsAndMyGifsAndOpensEachSource() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("My GIFs", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Giphy", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("Gallery GIFs", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        GridView myGifs = activity.findViewById(R.id.gridview);
        assertEquals(2, myGifs.getAdapter().getCount());
        final android.support.v7.widget.RecyclerView giphy = activity.findViewById(R.id.gifs_recycler_view);
        // The Giphy feed loads in the background, so the test polls until all three served GIFs
        // are listed.
        TestSupport.waitFor(() -> giphy.getAdapter().getItemCount() == 3);
        // README's start command asks for a picture of the start screen
        if (System.getProperty("screenshot") != null) {
            // The picture is drawn only when the screenshot property names a file, so normal runs
            // skip it.
            screenshot(activity.getWindow().getDecorView(), new File(System.getProperty("screenshot")));
        }

        // Tapping the second cell must send that cell's path, the "sdcard" type, tab "0" and
        // position 1 to the viewer.
        myGifs.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(YourFragment.imageUrls.get(1), viewer.getStringExtra("EXTRA_GIF_LINK_PRO"));
        assertEquals("sdcard", viewer.getStringExtra("EXTRA_GIF_TYPE_PRO"));
        assertEquals("0", viewer.getStringExtra("EXTRA_GIF_TAB_PRO"));
        assertEquals(1, viewer.getIntExtra("EXTRA_GIF_POS_PRO", -1));

        // The add menu's link choice opens LinkActivity with ".mp4", and its Giphy choice opens
        // LinkActivity with ".gif".
        assertEquals(".mp4", chooseSource(activity, R.id.btn_frm_link, LinkActivity.class).getStringExtra("link_type_PRO"));
        assertEquals(".gif", chooseSource(activity, R.id.btn_frm_giphy, LinkActivity.class).getStringExtra("link_type_PRO"));
        chooseSource(activity, R.id.btn_frm_image, MultiPhotoSelectActivity.class);

        // a GIF saved elsewhere shows once the start screen is back
        TestSupport.gif(new File(Utils.getInstance(activity).main_dir(), "gif_maker_3.gif"), 5);
        // onResume is called directly with MainActivity.isMain set to true. After that, the list
        // must hold three files, the third having been written after start.
        MainActivity.isMain = true;
        activity.onResume();
        assertEquals(3, YourFragment.imageUrls.size());
    }

    @Test
    public void backAsksExitAndOnlyOkCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // Back does not finish the activity; it starts ExitActivity for a result.
        Intent exit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        // Both answers come back as RESULT_OK, so the activity tells them apart by the result
        // intent: the cancel reply keeps it open and only the OK reply finishes it.
        shadowOf(activity).receiveResult(exit, android.app.Activity.RESULT_OK, answer(exit, R.id.txt_cancel));
        assertTrue(!activity.isFinishing());
        shadowOf(activity).receiveResult(exit, android.app.Activity.RESULT_OK, answer(exit, R.id.txt_ok));
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs ExitActivity, taps the button and returns the result it set.
     */
    private Intent answer(Intent exit, int button) {
        // ExitActivity is built from the exact intent MainActivity sent, so any extras it reads
        // are the real ones.
        ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        screen.findViewById(button).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    private Intent chooseSource(MainActivity activity, int button, Class<?> screen) {
        // The add menu item opens a dialog; the latest dialog is the chooser whose button is
        // pressed.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void screenshot(View view, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size. PNG is lossless, so quality 100 has no
        // effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
