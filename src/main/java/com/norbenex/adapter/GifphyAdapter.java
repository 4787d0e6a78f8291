package com.norbenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbenex.activity.ViewerActivity;
import com.norbenex.databinding.ViewGridBucketItemMediaChooserBinding;
import com.norbenex.model.GifItem;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Grid of Giphy results showing their fixed_height preview. A tap opens the GIF in ViewerActivity.
 */
public class GifphyAdapter extends RecyclerView.Adapter<GifphyAdapter.ViewHolder> {

    /**
     * The tapped item's preview, which ViewerActivity shows until the animated GIF is loaded.
     */
    public static Bitmap bmp;

    private Context mContext;
    private List<GifItem> mGifItems;

    public GifphyAdapter(Context context, List<GifItem> gifItems) {
        mContext = context;
        mGifItems = gifItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewGridBucketItemMediaChooserBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.progress.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(mGifItems.get(position).getPreviewUrl())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        holder.binding.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.binding.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.binding.imageView);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                GifItem item = mGifItems.get(pos);
                Drawable drawable = holder.binding.imageView.getDrawable();
                bmp = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;

                Intent intent = new Intent(mContext, ViewerActivity.class);
                intent.putExtra("EXTRA_GIF_LINK_PRO", item.getUrl());
                intent.putExtra("EXTRA_GIF_PLAY_PRO", item.getUrl());
                intent.putExtra("EXTRA_GIF_DWNLD_LINK_PRO", item.getMp4());
                intent.putExtra("EXTRA_GIF_TYPE_PRO", "giphy");
                intent.putExtra("EXTRA_GIF_TAB_PRO", "2");
                intent.putExtra("EXTRA_GIF_POS_PRO", pos);
                intent.putExtra("EXTRA_GIF_FRAME_PRO", item.getFrames());
                // Until the preview has loaded there is no bitmap, and the viewer keeps its
                // default frame count.
                if (bmp != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    intent.putExtra("EXTRA_GIF_BITMAP_PRO", stream.toByteArray());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGifItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ViewGridBucketItemMediaChooserBinding binding;

        ViewHolder(ViewGridBucketItemMediaChooserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
