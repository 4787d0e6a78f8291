/*
 * Lists GIF files from the device's image store in a grid and reports how many of them are
 * checked. Each onResume checks the storage read permission; once it is held, the getGif task
 * queries MediaStore on a background thread. Its onPostExecute, back on the main thread, stores
 * the paths in image_Urls and builds a fresh GIFAdapter for the grid. Without the permission the
 * fragment shows a rationale snackbar or asks for it, and onRequestPermissionsResult restarts the
 * load once it is granted.
 */
package com.norbenex.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.Toast;

import com.norbenex.R;
import com.norbenex.adapter.GIFAdapter;
import com.norbenex.databinding.LayoutMultiPhotoSelectBinding;
import com.norbenex.utils.LogUtils;
import com.norbenex.utils.Utils;

import java.util.ArrayList;

public class OtherFragment extends Fragment {

    /**
     * Request code matched in onRequestPermissionsResult to continue loading after the user
     * answers.
     */
    private static final int REQUEST_FOR_STORAGE_PERMISSION = 123;
    /**
     * These are static and shared by every instance. Each gallery load replaces this list with
     * the one it read, on the main thread.
     */
    public static ArrayList<String> image_Urls = new ArrayList<>();
    public static RecyclerView recycler_view;
    public static GIFAdapter gif_Adapter;
    public GridView grid_view;
    LayoutMultiPhotoSelectBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_multi_photo_select, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the activity, so the layout must already be attached.
        recycler_view = getActivity().findViewById(R.id.recycler_view);
        grid_view = getActivity().findViewById(R.id.grid);
    }

    /**
     * Shows how many paths the current adapter has checked; nothing happens before the first load
     * or when none are checked.
     */
    public void btnChoosePhotosClick(View v) {
        if (gif_Adapter != null) {
            ArrayList<String> selectedItems = gif_Adapter.getCheckedItems();
            if (selectedItems != null && selectedItems.size() > 0) {
                Toast.makeText(getActivity(), "Total photos selected: " + selectedItems.size(),
                        Toast.LENGTH_SHORT).show();
                LogUtils.d("Selected Items: " + selectedItems.toString());
            }
        }
    }

    /**
     * The task starts only when the permission is already held; otherwise loading waits for the
     * permission result.
     */
    private void populateImagesFromGallery() {
        if (mayRequestGalleryImages()) {
            new getGif().execute();
        }
    }

    public class getGif extends AsyncTask<String, Integer, String> {
        ArrayList<String> imageUrls;

        @Override
        protected String doInBackground(String... strings) {

            imageUrls = loadPhotosFromNativeGallery();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // An empty result leaves the previous list and adapter in place, and a detached
            // fragment skips the update.
            if (getActivity() != null && imageUrls.size() > 0) {
                // on the main thread, so the adapter and image_Urls refer to the same list
                image_Urls = imageUrls;
                initializeRecyclerView(imageUrls);
            }
            super.onPostExecute(s);
        }

    }

    /**
     * Returns true below Android M, where the permission comes with installation, or when it is
     * already held. Otherwise it starts the rationale or request flow and returns false.
     */
    private boolean mayRequestGalleryImages() {

        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationaleSnackBar();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_FOR_STORAGE_PERMISSION);
            }
            result = false;
        }

        return result;

    }


    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_FOR_STORAGE_PERMISSION:
                // An empty result array is ignored.
                if (grantResults.length > 0) {
                    LogUtils.i(" onRequestPermissionsResult " + grantResults[0]);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        populateImagesFromGallery();
                    } else {
                        // Denied: the rationale is shown again if the system allows it, otherwise
                        // a long toast asks the user to enable the permission.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionRationaleSnackBar();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.enbale_permission), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onResume() {
        // Loading on every resume picks up newly added GIFs and runs again once the permission has
        // been granted.
        populateImagesFromGallery();

        super.onResume();
    }

    private ArrayList<String> loadPhotosFromNativeGallery() {

        String[] columns = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif");
        // a new list: the grid keeps showing image_Urls until onPostExecute hands this one over
        ArrayList<String> gifUrls = new ArrayList<>();
        // skip files inside the app's own output folder
        Cursor imagecursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                MediaStore.Images.Media.DATA + " not like ? ",
                new String[]{"%" + getActivity().getString(R.string.gif_maker) + "%"},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // Rows come newest first by date taken; only paths ending in .gif or .GIF with a positive
        // file size are kept.
        for (int i = 0; i < imagecursor.getCount(); i++) {

            imagecursor.moveToPosition(i);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (imagecursor.getString(dataColumnIndex).endsWith(".gif") || imagecursor.getString(dataColumnIndex).endsWith(".GIF")) {

                if (Utils.FileSize(imagecursor.getString(dataColumnIndex)) > 0) {
                    gifUrls.add(imagecursor.getString(dataColumnIndex));
                }
            }
        }
        imagecursor.close();


        return gifUrls;
    }

    /**
     * The parameter shadows the static image_Urls field; the adapter gets the list passed in,
     * which onPostExecute has just stored in that field as well.
     */
    private void initializeRecyclerView(ArrayList<String> image_Urls) {

        gif_Adapter = new GIFAdapter(getActivity(), image_Urls);

        if (getActivity() != null) {
            grid_view.setAdapter(gif_Adapter);
        }
    }

    private void showPermissionRationaleSnackBar() {

        // The snackbar stays until its OK action, which asks the activity for both storage read
        // and write permissions.
        Snackbar.make(binding.btnSelect,
                getString(R.string.permission_rationale),
                Snackbar.LENGTH_INDEFINITE).
                        setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                REQUEST_FOR_STORAGE_PERMISSION
                        );

                    }
                }).show();
    }

}
