package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Image loading through Glide: pictures from a URL, a file or a resource into views. */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /** A picture from a URL or a local path. */
    public void showImageAct(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).into(imageView);
        }
    }

    /** A picture from the app's resources. */
    public void showImageAct(Context context, int resId, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(resId).into(imageView);
        }
    }

    /** A picture from a URL or path, with placeholder while it loads and error when it fails. */
    public void showImageAct(Context context, int placeholder, int error, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        }
    }

    /** As showImageAct, but never from a cache: for a file that was just replaced. */
    public void showImageActNoCache(Context context, int placeholder, int error, String path, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(path).apply(new RequestOptions().placeholder(placeholder).error(error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageView);
        }
    }

    /** A resource picture as the background of any view. */
    public void setImageBackground(Context context, int resId, View view) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        glide.load(resId).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    /** Glide for the context, or null when it is a screen already closing (Glide refuses those). */
    private static RequestManager with(Context context) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }
}
