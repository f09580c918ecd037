/*
 * Shows the pictures of a purchase-request detail. For each bound row it starts a new
 * ImageViewUtil.BitmapTask that loads that entry's picture URL into the row's image view.
 */
package com.lorritec.baqumall.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.QiuGouDetail;
import com.lorritec.baqumall.utils.ImageViewUtil;

public class ToBuyPicAdapter extends ListBaseAdapter<QiuGouDetail.DataBean.PicListBean> {

    public ToBuyPicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tobuypic_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView toBuyPicImg = holder.getView(R.id.toBuyPicImg);
        // The context is cast to Activity, so this adapter must be built with an Activity context
        // or binding throws ClassCastException.
        ImageViewUtil.BitmapTask bitmapTask = new ImageViewUtil.BitmapTask((Activity) mContext,
                getDataList().get(position).getPicUrl(), toBuyPicImg);
        bitmapTask.execute();
    }
}
