/*
 * Supplies grid cells that each show one picture from a url array, loaded with Glide into a square
 * image view.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A grid of the review's pictures, by url.
 */
public class DynamicGridAdapter extends BaseAdapter {

    private String[] urls;
    private Context context;

    public DynamicGridAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its size and scale type; only a new cell is set up.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 80 dp converted to pixels; on a screen with density 2.0 that is 160 px per side.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load runs for every bind, and Glide replaces any earlier request on a reused view,
        // so a recycled cell does not show a stale picture.
        Glide.with(context).load(urls[position]).into(imageView);
        return imageView;
    }
}
