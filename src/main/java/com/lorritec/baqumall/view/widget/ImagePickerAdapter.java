/*
 * Keeps its own copy of the picked images and shows one square cell per image, plus an add cell at
 * index mData.size() while there are fewer than maxImgCount. Each cell's click listener is set at
 * bind time with the value it will report, either the image index or
 * QiuGouPublishActivity.IMAGE_ITEM_ADD. setImages swaps in a new copy and redraws the whole grid.
 */
package com.lorritec.baqumall.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorritec.baqumall.view.activity.QiuGouPublishActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked photos. While fewer than maxImgCount are picked, a last "add" cell follows
 * them; tapping it reports QiuGouPublishActivity.IMAGE_ITEM_ADD, tapping a photo reports its index.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private final Context mContext;
    private final int maxImgCount;
    /**
     * A copy of the caller's list; getImages returns this copy, not the list first passed in.
     */
    private ArrayList<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mData = new ArrayList<>(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Example with maxImgCount 9: 3 images give 4 cells, the last one being the add cell; 9
        // images give 9 cells and no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new AppCompatImageView(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The width spec is passed for both sizes, so each cell is as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageView imageView = (ImageView) holder.itemView;
        final int clickPosition;
        // The add cell is the one index past the last image, which exists only while below the
        // limit.
        if (position == mData.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = QiuGouPublishActivity.IMAGE_ITEM_ADD;
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picker's configured image loader draws the image from its path; mContext must be
            // an Activity for this cast.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, mData.get(position).path, imageView, 0, 0);
            clickPosition = position;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
