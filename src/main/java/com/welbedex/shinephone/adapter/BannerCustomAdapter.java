/*
 * Shows a list of image URLs as banner pages, each a single full-size ImageView with rounded
 * corners. onCreateHolder builds and sizes the view once per holder. onBindView only has Glide
 * load the URL for the current position, so the holder keeps no per-item state.
 */
package com.welbedex.shinephone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbedex.shinephone.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerCustomAdapter extends BannerAdapter<String, BannerCustomAdapter.ImageHolder> {

    public BannerCustomAdapter(List<String> mDatas) {
        //设置数据
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of banner_image to be an ImageView, and ImageHolder casts the
        // same view again.
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);

        // 注意，必须设置为match_parent，这个是viewpager2强制要求的
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Both sizes are rewritten to MATCH_PARENT if either differs. A layout that already fills
        // its parent skips the setLayoutParams call.
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
            || layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
        }

        //通过代码向imageview设置圆角
        BannerUtils.setBannerRound(imageView, 1);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The loading drawable is shown as a thumbnail request until the URL image arrives.
        Glide.with(holder.itemView)
                    .load(data).thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                    .into(holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
