package com.norbenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.norbenex.R;
import com.norbenex.activity.ViewerActivity;
import com.norbenex.databinding.RowMultiphotoBinding;
import com.norbenex.fragment.OtherFragment;

import java.util.ArrayList;

/**
 * Grid of local GIF files, each shown by its first frame. A tap opens the GIF in ViewerActivity.
 */
public class GIFAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mImageUrls;
    private SparseBooleanArray mCheckedItems = new SparseBooleanArray();

    public GIFAdapter(Context context, ArrayList<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowMultiphotoBinding binding;
        if (convertView == null) {
            binding = RowMultiphotoBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        Glide.with(mContext)
                .load("file://" + mImageUrls.get(position))
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.stub_image)
                .into(binding.imageView1);

        binding.checkBox1.setOnCheckedChangeListener(null);
        binding.checkBox1.setChecked(mCheckedItems.get(position));
        binding.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckedItems.put(position, isChecked);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = mImageUrls.get(position);
                Intent intent = new Intent(mContext, ViewerActivity.class);
                intent.putExtra("EXTRA_GIF_LINK_PRO", path);
                intent.putExtra("EXTRA_GIF_PLAY_PRO", path);
                // The viewer makes Instagram's video from this link; for a local GIF it is the file.
                intent.putExtra("EXTRA_GIF_DWNLD_LINK_PRO", path);
                intent.putExtra("EXTRA_GIF_TYPE_PRO", "sdcard");
                // The viewer deletes from the tab's list: "0" My GIFs, "1" Gallery.
                intent.putExtra("EXTRA_GIF_TAB_PRO", mImageUrls == OtherFragment.image_Urls ? "1" : "0");
                intent.putExtra("EXTRA_GIF_POS_PRO", position);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public ArrayList<String> getCheckedItems() {
        ArrayList<String> checkedItems = new ArrayList<>();
        for (int i = 0; i < mImageUrls.size(); i++) {
            if (mCheckedItems.get(i)) {
                checkedItems.add(mImageUrls.get(i));
            }
        }
        return checkedItems;
    }
}
