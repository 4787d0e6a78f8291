/*
 * Shows the device's images in a four-column grid and lets the user tap up to a configured number
 * of them into a horizontal strip of thumbnails. It then copies the chosen files into a collage
 * folder before opening FrameActivity. Dagger injects an FFmpeg instance in onCreate, and its
 * binary is loaded right after. The selected paths in arr_sel_url and the thumbnail views in
 * arr_view are parallel lists, kept in step by addImages and the thumbnail click handler. The
 * gallery is reloaded on every resume once read permission is held.
 */
package com.norbenex.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norbenex.R;
import com.norbenex.adapter.ImageAdapter;
import com.norbenex.databinding.MultiPhotoSelectBinding;
import com.norbenex.interfaces.ImageInterface;
import com.norbenex.support.DaggerDependencyModule;
import com.norbenex.support.DialogUtils;
import com.norbenex.support.ItemOffsetDecoration;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.Utils;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import dagger.ObjectGraph;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import javax.inject.Inject;

@SuppressWarnings("ALL")
public class MultiPhotoSelectActivity extends AppCompatActivity implements ImageInterface {

    /**
     * Rebuilt with the freshly loaded path list by initializeRecyclerView on every resume, and
     * null until the first load has run.
     */
    private ImageAdapter imageAdapter;

    DisplayMetrics dm;
    HorizontalScrollView hsv;
    LinearLayout lv;
    /**
     * Shared by the strip container and by every thumbnail added to it; onCreate picks its size
     * from the screen width.
     */
    LinearLayout.LayoutParams params;
    @Inject
    FFmpeg ffmpeg;
    private static final int REQUEST_FOR_STORAGE_PERMISSION = 123;

    /**
     * Sized to the selection count at the start of each save; its entries are only logged.
     */
    private boolean[] thumbnailsselection;
    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Paths picked so far, in tap order; index i matches the thumbnail view at index i of
     * arr_view.
     */
    ArrayList<String> arr_sel_url = new ArrayList<String>();
    TextView toolbar_count;

    /**
     * Result of the last collage-folder check or mkdir, written both by onCreate and by the save
     * task.
     */
    boolean success;

    /**
     * Number of selected entries processed by the last save; onPostExecute reads it to decide
     * whether anything was chosen.
     */
    int cnt = 0;
    String imgformat = "";
    public ArrayList<View> arr_view = new ArrayList<View>();
    String sourceImagePath = "";
    File sd;
    File data;
    String destinationImagePath = "";
    MultiPhotoSelectBinding binding;
    String mDest_path = "";
    /**
     * Cap on how many images can be selected. onCreate replaces it with the stored preference, and
     * a stored 0 falls back to 50.
     */
    int mtotal_frame = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be bound before the toolbar lookup and before binding.recyclerView is
        // used on resume.
        binding = DataBindingUtil.setContentView(this, R.layout.multi_photo_select);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The graph must fill ffmpeg before loadFFMpegBinary uses it below, or that call would
        // dereference a null field.
        ObjectGraph objectGraph = ObjectGraph.create(new DaggerDependencyModule(this));
        objectGraph.inject(this);

        PreferenceManager.setDefaultValues(this, R.xml.adjust,false);

        loadFFMpegBinary();

        // The path is external storage, then the app name, then the collage folder name. mkdir
        // only creates this last level and fails if the app folder is missing.
        File folder = new File(Environment.getExternalStorageDirectory(), "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));

        success = true;
        if (!folder.exists()) {
            success = folder.mkdir();
        }
        if (success) {


            // Clears temporary copies and the list file left by a previous session. SaveTask
            // recreates the folders before copying again.
            delete();
        }

        Utils.getInstance(MultiPhotoSelectActivity.this).Create_video_dir();


        toolbar_count = findViewById(R.id.toolbar_count);
        toolbar_count.setVisibility(View.VISIBLE);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // set Text in Tiltle Bar
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.lbl_select_photes) + "</font>"));
        // The strip, the counter and the selection limit are all driven by these lists, so they
        // start empty.
        imageUrls.clear();
        arr_sel_url.clear();
        arr_view.clear();


        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        hsv = findViewById(R.id.selected_image);
        lv = new LinearLayout(this);

        // Worked example: a 320-pixel-wide screen gets 200x200, a 480-pixel one gets 100x100, and
        // a 1080-pixel one gets 150x150.
        if (dm.widthPixels <= 320) {
            params = new LinearLayout.LayoutParams(200, 200);
        } else if (dm.widthPixels > 320 && dm.widthPixels <= 480) {
            params = new LinearLayout.LayoutParams(100, 100);
        } else {
            params = new LinearLayout.LayoutParams(150, 150);
        }
        LogUtils.i(params.weight + " param " + params.height);
        lv.setLayoutParams(params);
        lv.setOrientation(LinearLayout.HORIZONTAL);
        // A single horizontal container inside the scroll view holds every thumbnail, and
        // addImages appends to it.
        hsv.addView(lv);

        mtotal_frame = Utils.getInstance(MultiPhotoSelectActivity.this).getInt("pref_maxframegif_PRO");

        mtotal_frame = mtotal_frame == 0 ? 50 : mtotal_frame;

        // The counter doubles as the next button and starts at 0 over the cap, for example 0/50.
        toolbar_count.setText(getString(R.string.lbl_next, "0/" + mtotal_frame));
        toolbar_count.setVisibility(View.VISIBLE);

        toolbar_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving only starts with at least one picked image. The task copies the images
                // and then opens FrameActivity.
                if (arr_sel_url.size() > 0) {
                    new SaveTask().execute();

                } else {
                    Utils.Toast(MultiPhotoSelectActivity.this, getString(R.string.lbl_select_image));
                }


            }

        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only reports the adapter's checked items in a toast and the log; it does not touch the strip
     * selection.
     */
    public void btnChoosePhotosClick(View v) {
        if (imageAdapter != null) {
            ArrayList<String> selectedItems = imageAdapter.getCheckedItems();
            if (selectedItems != null && selectedItems.size() > 0) {
                Toast.makeText(MultiPhotoSelectActivity.this, "Total photos selected: " + selectedItems.size(), Toast.LENGTH_SHORT).show();
                Log.d(MultiPhotoSelectActivity.class.getSimpleName(), "Selected Items: " + selectedItems.toString());
            }
        }
    }

    private void populateImagesFromGallery() {

        // When permission is missing this returns without loading, and the grant callback calls
        // this method again.
        if (mayRequestGalleryImages()) {
            ArrayList<String> imageUrls = loadPhotosFromNativeGallery();
            initializeRecyclerView(imageUrls);

        }
    }

    /**
     * Returns true below Android M, or when read access is already granted. Otherwise it shows the
     * rationale snackbar or asks directly, then returns false so the caller waits for
     * onRequestPermissionsResult.
     */
    private boolean mayRequestGalleryImages() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {



                    showPermissionRationaleSnackBar();

                } else {

                    requestPermissions(new String[]
                                    {
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                            REQUEST_FOR_STORAGE_PERMISSION);
                }
                return false;
            }




        }

        return true;

    }

    @Override
    protected void onResume() {
        // Loading here, rather than only in onCreate, picks up gallery changes made while the
        // activity was in the background.
        populateImagesFromGallery();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_FOR_STORAGE_PERMISSION: {
                // An empty result array means the request was interrupted, so nothing happens.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        populateImagesFromGallery();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {



                        // Denied, but the rationale may still be shown, so the snackbar offers to
                        // ask again. Once the rationale is no longer offered, only a toast is
                        // left.
                        showPermissionRationaleSnackBar();
                    } else {

                        Toast.makeText(this, getString(R.string.enbale_permission), Toast.LENGTH_LONG).show();

                    }
                }
                break;
            }
        }
    }


    /**
     * Queries MediaStore for all external images, newest first by DATE_TAKEN. It fills the
     * imageUrls field in place and returns that same list, so the adapter and onSuccess index the
     * same entries.
     */
    private ArrayList<String> loadPhotosFromNativeGallery() {
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, orderBy);

        // the gallery is reloaded on every resume, so drop the previous entries
        imageUrls.clear();
        for (int i = 0; i < imagecursor.getCount(); i++) {
            imagecursor.moveToPosition(i);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

            // GIF files are skipped. A file is kept only if FileSize reports at least one whole
            // kilobyte, so a 900-byte image gives 0 and is dropped, though it is still logged.
            if (!imagecursor.getString(dataColumnIndex).endsWith(".gif")) {
                if (FileSize(imagecursor.getString(dataColumnIndex)) > 0) {

                    imageUrls.add(imagecursor.getString(dataColumnIndex));
                }
                LogUtils.i(" path " + imagecursor.getString(dataColumnIndex));
            }

        }
        imagecursor.close();
        return imageUrls;
    }


    private void initializeRecyclerView(ArrayList<String> imageUrls) {

        imageAdapter = new ImageAdapter(this, imageUrls);

        // Four columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // the grid is set up again on every resume, but its spacing is added once
        if (binding.recyclerView.getItemDecorationCount() == 0)
            binding.recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        binding.recyclerView.setAdapter(imageAdapter);

    }

    private void showPermissionRationaleSnackBar() {
        Snackbar.make(binding.btnSelect, getString(R.string.permission_rationale),

                Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request permission
                ActivityCompat.requestPermissions(MultiPhotoSelectActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_FOR_STORAGE_PERMISSION);
            }
        }).show();
    }

    @Override
    public void onSuccess(int pos, int n) {

        // The check runs before adding. With a cap of 50, the fiftieth tap is accepted and the
        // fifty-first shows the alert.
        if (arr_sel_url.size() < mtotal_frame) {
            // pos indexes imageUrls, the same list the adapter was built from.
            addImages(imageUrls.get(pos), n);
        } else {
            Utils.Toast(MultiPhotoSelectActivity.this, getString(R.string.lbl_image_alert, mtotal_frame));
        }
    }

    /**
     * Appends the path and a new thumbnail in one step, which keeps arr_sel_url and arr_view
     * aligned. It then updates the counter, for example to 3/50.
     */
    public void addImages(final String url, int n) {

        arr_sel_url.add(url);
        final ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(150, 150));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide gets a file URI built from the raw path. The stub drawable shows while loading and
        // when decoding fails.
        Glide.with(this).
                load("file://" + url)
                .centerCrop()
                .placeholder(R.drawable.stub_image)
                .error(R.drawable.stub_image)
                .into(iv);


        // The thumbnail is added with the shared params. Its size is therefore the width-based one
        // from onCreate, not the 150x150 set on the view above.
        params.setMargins(10, 0, 0, 0);
        lv.addView(iv, params);

        arr_view.add(iv);


        toolbar_count.setText(getString(R.string.lbl_next, arr_sel_url.size() + "/" + mtotal_frame));

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The path must be removed first. Once the view has left arr_view, indexOf(v)
                // returns -1.
                if (arr_view.contains(v)) {
                    arr_sel_url.remove(arr_view.indexOf(v));
                    arr_view.remove(arr_view.indexOf(v));
                    toolbar_count.setText(getString(R.string.lbl_next, arr_sel_url.size() + "/" + mtotal_frame));
                }
                lv.removeView(v);
            }
        });

        // Scrolls to the right end so the newest thumbnail is visible.
        hsv.smoothScrollTo(lv.getRight(), lv.getTop());
        hsv.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Size in whole kilobytes by integer division: 2047 bytes gives 1 and 1023 bytes gives 0.
     * File.length is 0 for a missing file, so missing paths also give 0.
     */
    public long FileSize(String fileName) {
        File file = new File(fileName);
        return file.length() / 1024;
    }


    /**
     * Writes an ffmpeg concat list into the video directory, replacing any earlier list. Each path
     * gets a file line plus a 1.5-second duration line. Returns the list's absolute path, or "/"
     * if writing fails.
     */
    private String generateList(String[] array) {
        BufferedWriter out = null;
        String path = Utils.getInstance(MultiPhotoSelectActivity.this).Create_video_dir();

        File f = new File(path + "/ffmpeglist.txt");

        if (f.exists()) {
            f.delete();
        }

        try {
            File file = new File(path, "ffmpeglist.txt");
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));

            for (String s : array) {
                out.write("file '" + s + "'\n");
                out.write("duration 1.5 \n");
                Log.d("", "Writing to list file: file '" + s + "'");

            }

            return file.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return "/";
    }

    /**
     * Runs once from onCreate; a load failure reported to the handler and an unsupported device
     * are both ignored here.
     */
    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {

                }
            });
        } catch (FFmpegNotSupportedException e) {

        }
    }

    /**
     * Runs one ffmpeg command asynchronously, and the request is dropped if another command is
     * already running. The progress layout is hidden on failure, on success and on finish.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String s) {
                    binding.progressLayout.setVisibility(View.GONE);
                    LogUtils.i(" failure " + s);
                }

                @Override
                public void onSuccess(String s) {
                    // Temporary copies and the list are removed before the output is checked. An
                    // empty output is deleted and the user is shown a not-supported message;
                    // otherwise FrameActivity opens with the output path and this screen closes.
                    delete();

                    binding.progressLayout.setVisibility(View.GONE);
                    if (Utils.FileSize(mDest_path) > 0) {
                        Intent intent = new Intent(MultiPhotoSelectActivity.this, FrameActivity.class);
                        intent.putExtra("EXTRA_VIDEO_PATH_PRO", mDest_path);
                        startActivity(intent);
                        finish();
                    } else {
                        File file = new File(mDest_path);
                        file.delete();
                        Utils.Toast(MultiPhotoSelectActivity.this, getString(R.string.not_support));
                    }
                }

                @Override
                public void onProgress(String s) {

                    LogUtils.i("onProgress " + s);
                    // Progress lines are only logged; the visible text stays a fixed processing
                    // label.
                    binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
                }

                @Override
                public void onStart() {
                    binding.progressText.setText(getString(R.string.lbl_processing, "") + " ");
                }

                @Override
                public void onFinish() {
                    binding.progressLayout.setVisibility(View.GONE);

                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }


    /**
     * Shows a progress dialog, copies each selected image into the collage folder on a background
     * thread, then dismisses the dialog and opens FrameActivity.
     */
    class SaveTask extends AsyncTask<String, Integer, String> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {


            // mkdirs makes the app folder, then mkdir makes the collage folder beneath it. Both
            // levels are needed because delete() may have removed them.
            File folderPath = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            if (!folderPath.exists()) {
                folderPath.mkdirs();
            }
            File mediaStorageDir = new File(folderPath.getAbsolutePath() + "/" + getString(R.string.image_collage));
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }

            LogUtils.i(" image collage " + mediaStorageDir.exists());


            DialogUtils.showDialog(DialogUtils.DialogType.PROGRESS_DIALOG, MultiPhotoSelectActivity.this, getString(R.string.please_wait_text));
        }


        @Override
        protected String doInBackground(String... f_url) {
            thumbnailsselection = new boolean[arr_sel_url.size()];
            File folder = new File(Environment.getExternalStorageDirectory(), "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));
            success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            LogUtils.i(" image collage " + folder.exists());
            final int len = thumbnailsselection.length;

            cnt = 0;

            String selectImages = "";
            for (int i = 0; i < len; i++) {
                if (i < len) {
                    LogUtils.i(thumbnailsselection[i] + " len " + len);
                    // cnt is raised before the copy is tried, so it counts every selected entry,
                    // including ones whose copy fails or whose source is missing.
                    cnt++;
                    selectImages = selectImages + arr_sel_url.get(i) + "|";
                    // An exception while copying one image is caught, so the loop goes on with the
                    // next path.
                    try {
                        sd = Environment.getExternalStorageDirectory();
                        data = Environment.getDataDirectory();
                        FileChannel source = null;
                        FileChannel destination = null;
                        // Copies only when external storage is writable; otherwise the entry is
                        // counted but nothing is written.
                        if (sd.canWrite()) {

                            sourceImagePath = arr_sel_url.get(i);
                            // The extension is taken from the last dot. A path without a dot
                            // throws here, and the catch below absorbs it.
                            imgformat = sourceImagePath.substring(sourceImagePath.lastIndexOf("."));

                            // Copies are numbered in selection order with a .jpg name, whatever
                            // the source format. For example, the third selected image becomes
                            // f3.jpg and replaces any older f3.jpg.
                            destinationImagePath = "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage) + "/f" + cnt + ".jpg";

                            File currentImage = new File(sourceImagePath);
                            File backupImage = new File(sd, destinationImagePath);
                            Log.d("path", currentImage + "  " + backupImage);
                            if (currentImage.exists()) {
                                source = new FileInputStream(currentImage).getChannel();
                                destination = new FileOutputStream(backupImage).getChannel();
                                // Copies the whole source file, from position 0, into the new file
                                // through the two channels.
                                destination.transferFrom(source, 0, source.size());
                                source.close();
                                destination.close();
                            }
                        }
                    } catch (Exception e) {

                    }
                }


            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {

            DialogUtils.dismissDialog(MultiPhotoSelectActivity.this, DialogUtils.DialogType.PROGRESS_DIALOG);
            // cnt is 0 only when the selection was empty at save time.
            if (cnt == 0) {
                Utils.Toast(MultiPhotoSelectActivity.this, getString(R.string.lbl_select_image));
            } else {
                Intent intent = new Intent(MultiPhotoSelectActivity.this, FrameActivity.class);
                intent.putExtra("EXTRA_VIDEO_PATH_PRO", mDest_path);
                startActivity(intent);
                finish();


            }

        }
    }


    /**
     * Deletes the whole collage folder and the concat list in the video directory. It is called
     * when the activity is created and after a successful ffmpeg run.
     */
    public void delete() {
        File f = new File(Environment.getExternalStorageDirectory(), "/" + getString(R.string.app_name) + "/" + getString(R.string.image_collage));
        if (f.exists())
            Utils.deleteDirectory(f);

        String path = Utils.getInstance(MultiPhotoSelectActivity.this).Create_video_dir();
        File flist = new File(path + "/ffmpeglist.txt");

        if (flist.exists()) {
            flist.delete();
        }

    }

    @Override
    public void onBackPressed() {
        // Stops any ffmpeg command still running so that it does not outlive the screen.
        if (ffmpeg != null)
            ffmpeg.killRunningProcesses();
        super.onBackPressed();

    }

    @Override
    protected void onStop() {
        // Releases the Utils instance on every stop; code here reaches Utils through getInstance
        // again when it next needs it.
        Utils.clearInstance();
        super.onStop();

    }
}
