package com.quadaren.auction.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loads through Glide, tied to the context the caller gives.
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Avatars go into a CircleImageView, which cannot show Glide's cross-fade, so no animation;
     * a grey disc stands while loading and for a missing or broken url.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(0xFFDDDDDD))
                .error(new ColorDrawable(0xFFDDDDDD))
                .dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
