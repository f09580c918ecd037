/*
 * Loads images into views with Glide, passing each non-null URL through ServerSetting.rewrite
 * first. The second method adds fitCenter scaling.
 */
package com.lorritec.baqumall.member.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

/**
 * Glide loads for the member part; URLs go through the server setting.
 */
public class GlideUtil {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        // A null URL skips the rewrite and goes to Glide as null, which Glide treats as a failed
        // load.
        Glide.with(context).load(url == null ? null : ServerSetting.rewrite(url)).into(imageView);
    }

    public static void loadImageViewFit(Context context, String url, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view while keeping its aspect ratio.
        Glide.with(context).load(url == null ? null : ServerSetting.rewrite(url))
                .apply(new RequestOptions().fitCenter()).into(imageView);
    }
}
