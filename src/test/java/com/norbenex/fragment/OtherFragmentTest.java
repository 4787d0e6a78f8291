/*
 * Drives the third tab of MainActivity under Robolectric against HostMediaStore, which setUp
 * installs and fills with four rows: two GIFs under external storage, a JPEG, and a GIF in the
 * app's own main_dir. The assertions expect only the two external GIFs, first and then second,
 * both in the static OtherFragment.image_Urls and in the grid. The first test grants read access,
 * opens second in ViewerActivity, deletes it there, and then checks that restarting the activity
 * reads the gallery again. The second test builds the activity without access and delivers the
 * permission result itself.
 */
package com.norbenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.GridView;

import com.norbenex.R;
import com.norbenex.HostMediaStore;
import com.norbenex.TestSupport;
import com.norbenex.activity.MainActivity;
import com.norbenex.activity.ViewerActivity;
import com.norbenex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J8 Gallery GIFs: the third tab lists the device's GIFs, not the app's own, opens one in the
 * viewer and loses it when the viewer deletes it; without storage access it asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherFragmentTest {

    private Application app;
    private String first, second;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getPath();
        HostMediaStore.install();
        File sd = Environment.getExternalStorageDirectory();
        // first and second hold the paths that add returns; image_Urls must equal exactly these.
        first = HostMediaStore.add(TestSupport.gif(new File(sd, "DCIM/first.gif"), 5), 4);
        HostMediaStore.add(TestSupport.jpeg(new File(sd, "DCIM/photo.jpg"), "red"), 3);
        second = HostMediaStore.add(TestSupport.gif(new File(sd, "Download/second.gif"), 5), 2);
        // A GIF in the app's own main_dir, which the expected lists leave out.
        HostMediaStore.add(TestSupport.gif(new File(Utils.getInstance(app).main_dir(), "gif_maker_1.gif"), 5), 1);
    }

    @Test
    public void galleryTabListsDeviceGifsOpensAndDeletesOne() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.<android.support.design.widget.TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        final GridView grid = activity.findViewById(R.id.grid);
        // Two children: the JPEG and the app's own GIF are not shown.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals(Arrays.asList(first, second), OtherFragment.image_Urls);

        // Child 1 is second, so the intent carries its path, type "sdcard", tab "1" and position
        // 1.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getStringExtra("EXTRA_GIF_LINK_PRO"));
        assertEquals("sdcard", open.getStringExtra("EXTRA_GIF_TYPE_PRO"));
        assertEquals("1", open.getStringExtra("EXTRA_GIF_TAB_PRO"));
        assertEquals(1, open.getIntExtra("EXTRA_GIF_POS_PRO", -1));

        // The main activity is paused and stopped, as launching the viewer would do, before the
        // viewer is built from the captured intent.
        controller.pause().stop();
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, open).setup().get();
        viewer.findViewById(R.id.ic_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the deletion and the viewer's finish before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
        assertFalse(new File(second).exists());
        // The adapter is kept so the last wait can prove that a new one replaces it.
        final android.widget.ListAdapter shown = grid.getAdapter();
        assertEquals(1, shown.getCount());

        // back on the tab, the gallery is read again: the deleted file's row no longer counts. The
        // grid's list stays as it is while that read runs.
        HostMediaStore.queried.drainPermits();
        HostMediaStore.hold = new CountDownLatch(1);
        controller.restart().resume();
        assertTrue(HostMediaStore.queried.tryAcquire(10, TimeUnit.SECONDS));
        // While the query is held, image_Urls already lists only first.
        assertEquals(Arrays.asList(first), OtherFragment.image_Urls);
        HostMediaStore.hold.countDown();
        // Only after the latch is released does the grid get a new adapter, with one child.
        TestSupport.waitFor(() -> grid.getAdapter() != shown && grid.getChildCount() == 1);
        assertEquals(Arrays.asList(first), OtherFragment.image_Urls);
    }

    @Test
    public void withoutPermissionAsksAndListsOnlyOnceGranted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // On setup the activity requests READ_EXTERNAL_STORAGE and nothing else.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        final GridView grid = activity.findViewById(R.id.grid);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without the grant, nothing is listed even after the main looper idles.
        assertEquals(null, grid.getAdapter());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test delivers the grant itself, with the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }
}
