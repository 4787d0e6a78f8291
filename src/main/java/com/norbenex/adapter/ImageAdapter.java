package com.norbenex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norbenex.R;
import com.norbenex.databinding.RowMultiphotoItemBinding;
import com.norbenex.interfaces.ImageInterface;

import java.util.ArrayList;

/**
 * Grid of gallery photos. A tap checks the photo and hands its position to the activity, which
 * must implement ImageInterface.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mImageUrls;
    private SparseBooleanArray mCheckedItems = new SparseBooleanArray();

    public ImageAdapter(Context context, ArrayList<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowMultiphotoItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(mContext)
                .load("file://" + mImageUrls.get(position))
                .centerCrop()
                .placeholder(R.drawable.stub_image)
                .into(holder.binding.imageView1);
        holder.binding.checkBox1.setChecked(mCheckedItems.get(position));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                mCheckedItems.put(pos, true);
                holder.binding.checkBox1.setChecked(true);
                // n = 1: one photo is added per tap
                ((ImageInterface) mContext).onSuccess(pos, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageUrls.size();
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

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RowMultiphotoItemBinding binding;

        ViewHolder(RowMultiphotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
