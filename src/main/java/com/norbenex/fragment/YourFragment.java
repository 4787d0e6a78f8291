/*
 * Lists the .gif files in the app's main directory in a grid, newest first. onCreateView inflates
 * the grid layout, builds a GIFAdapter over the static imageUrls list and fills the list through
 * loadGifs. Each later call to loadGifs rescans the directory into the same list and notifies the
 * adapter. Because both fields are static, each new view replaces the adapter, while the list
 * object stays the same across instances.
 */
package com.norbenex.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.R;
import com.norbenex.adapter.GIFAdapter;
import com.norbenex.databinding.LayoutMultiPhotoBinding;
import com.norbenex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The My GIFs tab: the GIFs the app saved in Utils.main_dir(), newest first. The list and its
 * adapter are static, so FrameActivity and ViewerActivity update them directly.
 */
public class YourFragment extends Fragment {

    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static GIFAdapter gifAdapter;
    LayoutMultiPhotoBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_multi_photo, container, false);
        // The adapter has to exist before loadGifs runs, because loadGifs calls
        // notifyDataSetChanged on it.
        gifAdapter = new GIFAdapter(getActivity(), imageUrls);
        binding.gridview.setAdapter(gifAdapter);
        loadGifs();
        return binding.getRoot();
    }

    /**
     * Reads main_dir again and refreshes the grid.
     */
    public void loadGifs() {
        // A detached fragment has no activity to give Utils, so the scan is skipped and the
        // current list is kept.
        if (getActivity() == null) {
            return;
        }
        File[] files = new File(Utils.getInstance(getActivity()).main_dir()).listFiles();
        // The list is cleared even when listFiles returns null for a missing or unreadable
        // directory, which leaves an empty grid.
        imageUrls.clear();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are swapped so larger timestamps come first: files modified at
                    // 200 and 100 sort as 200, then 100.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The match is case-sensitive, so a file named x.GIF is skipped.
                if (file.getName().endsWith(".gif")) {
                    imageUrls.add(file.getAbsolutePath());
                }
            }
        }
        gifAdapter.notifyDataSetChanged();
    }
}
