/*
 * Puts three ffmpeg-made JPEGs and a GIF into DCIM and registers each with HostMediaStore with a
 * number, then opens MultiPhotoSelectActivity with its grid loaded. Tests tap grid cells, which
 * adds photos to a strip of selections, and tap strip items, which removes them. They check the
 * "Next n/max" counter, the limit and empty-selection toasts, and the copies written to GIF
 * Maker/image_collage. The ActivityController is kept in a field so a test can pause and resume
 * the same activity.
 */
package com.norbenex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.R;
import com.norbenex.HostMediaStore;
import com.norbenex.TestSupport;
import com.norbenex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J3, a GIF from photos: a gallery of three photos and a GIF. */
@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectActivityTest {

    /**
     * Named by where the expectations place each photo: older, newest and oldest.
     */
    private File older, newest, oldest;
    private ActivityController<MultiPhotoSelectActivity> controller;

    @Before
    public void setUp() throws Exception {
        Utils.clearInstance(); // it may still hold an earlier test's application
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        older = photo(new File(dcim, "a.jpg"), "red");
        newest = photo(new File(dcim, "b.jpg"), "green");
        oldest = photo(new File(dcim, "c.jpg"), "blue");
        File gif = TestSupport.gif(new File(dcim, "d.gif"), 5);
        HostMediaStore.install();
        // The expected grid order treats a larger number as newer: newest (3), older (2), oldest
        // (1). The grid shows three items, and the GIF is not among the expected copies.
        for (Object[] row : new Object[][]{{older, 2}, {newest, 3}, {oldest, 1}, {gif, 4}}) {
            HostMediaStore.add((File) row[0], (Integer) row[1]);
        }
    }

    @Test
    public void pickPhotosEditTheStripAndGoOn() throws Exception {
        MultiPhotoSelectActivity activity = open();
        assertNotNull(activity.ffmpeg); // filled by the Dagger graph
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        controller.pause().resume(); // back from another app: the grid is read again, its spacing kept
        // Idling runs the work that resume posted, so the grid is refilled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // After pause and resume there is still exactly one decoration, so spacing is not added
        // again.
        assertEquals(1, grid.getItemDecorationCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        TextView next = activity.findViewById(R.id.toolbar_count);
        // With no preference set, the counter's upper bound is 50.
        assertEquals("Next 0/50", next.getText().toString());
        // Grid positions 0, 1 and 2 are newest, older and oldest, so the strip becomes newest,
        // older, oldest.
        tap(grid, 0, 1, 2);
        assertEquals("Next 3/50", next.getText().toString());
        // Removing strip item 1 drops older and leaves newest, oldest.
        strip(activity).getChildAt(1).performClick();
        assertEquals("Next 2/50", next.getText().toString());
        // Tapping older again appends it to the end: newest, oldest, older.
        tap(grid, 1);

        next.performClick();
        // Copying the strip to the collage folder runs off the main thread, so the test polls for
        // the started activity.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        File collage = new File(Environment.getExternalStorageDirectory(), "GIF Maker/image_collage");
        // newest first in the grid; the strip lost its second photo and got it back at the end
        File[] expected = {newest, oldest, older};
        for (int i = 0; i < 3; i++) {
            // The collage files are numbered from f1.jpg in strip order and must be exact copies
            // of the source photos.
            assertArrayEquals(Files.readAllBytes(expected[i].toPath()), Files.readAllBytes(new File(collage, "f" + (i + 1) + ".jpg").toPath()));
        }
        // Only the three strip photos are written to the folder, with nothing else in it.
        assertEquals(3, collage.list().length);
    }

    @Test
    public void stripStopsAtTheFrameLimitAndAnEmptyOneIsRefused() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pref_maxframegif_PRO", 2).commit();
        MultiPhotoSelectActivity activity = open();
        TextView next = activity.findViewById(R.id.toolbar_count);
        tap(activity.findViewById(R.id.recycler_view), 0, 1, 2);
        // The third tap gets the limit toast, and the counter stays at 2/2.
        assertEquals("You can select at most 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals("Next 2/2", next.getText().toString());

        // Item 1 is removed before item 0 so the second index still points at a remaining child.
        strip(activity).getChildAt(1).performClick();
        strip(activity).getChildAt(0).performClick();
        assertEquals("Next 0/2", next.getText().toString());
        // An empty strip gets a toast and starts no activity.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private MultiPhotoSelectActivity open() {
        // setup() runs the lifecycle through resume, and idling lets the grid's posted loading
        // finish before the test uses it.
        controller = Robolectric.buildActivity(MultiPhotoSelectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static ViewGroup strip(MultiPhotoSelectActivity activity) {
        // The strip's items are children of the first child of the selected_image container.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.selected_image)).getChildAt(0);
    }

    private static void tap(RecyclerView grid, int... positions) {
        for (int position : positions) {
            // findViewHolderForAdapterPosition needs the item laid out. Idling after each tap lets
            // the counter and strip update before the next tap.
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 640x480: a plain colour JPEG this size is over 1 KB, the gallery's lower bound. */
    static File photo(File out, String color) throws Exception {
        // ffmpeg's colour source is run for 0.2 s, and -frames:v 1 keeps one image; -q:v 2 is a
        // high JPEG quality setting.
        return TestSupport.ffmpeg("color=c=" + color + ":size=640x480", 0.2, out, "-frames:v", "1", "-q:v", "2");
    }
}
