package com.lorritec.baqumall.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtil {

    /**
     * Loads one picture off the main thread and shows it in the view on the activity's UI thread.
     */
    public static class BitmapTask {
        private final Activity activity;
        private final String url;
        private final ImageView imageView;

        public BitmapTask(Activity activity, String url, ImageView imageView) {
            this.activity = activity;
            this.url = url;
            this.imageView = imageView;
        }

        public void execute() {
            new Thread(() -> {
                Bitmap bitmap = Utils.GetLocalOrNetBitmap(url);
                if (bitmap != null) {
                    activity.runOnUiThread(() -> imageView.setImageBitmap(bitmap));
                }
            }).start();
        }
    }
}
