package com.lorritec.baqumall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

/**
 * Glide loads for the mall; URLs go through the server setting. placeholder is a drawable id
 * shown while loading and on error (0 or less for none).
 */
public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(rewrite(url)).apply(options(placeholder)).into(imageView);
    }

    public static void loadCircleImageView(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(rewrite(url)).apply(options(placeholder).circleCrop()).into(imageView);
    }

    private static RequestOptions options(int placeholder) {
        RequestOptions options = new RequestOptions();
        return placeholder > 0 ? options.placeholder(placeholder).error(placeholder) : options;
    }

    static String rewrite(String url) {
        return url == null ? null : ServerSetting.rewrite(url);
    }
}
