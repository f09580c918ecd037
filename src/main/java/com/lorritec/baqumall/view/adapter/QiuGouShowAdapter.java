/*
 * Shows each entry's title, a phone number, its creation date and its first picture in a
 * BaseQuickAdapter list, using a holder that looks up its four views once.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.QiuGouData;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QiuGouShowAdapter extends BaseQuickAdapter<QiuGouData.DataBean, QiuGouShowAdapter.QiuGouShowVHolder> {

    /**
     * Only "4" changes the output: it shows getShoujihao instead of getMobile. The two-argument
     * constructor leaves this null, which shows getMobile.
     */
    String type;

    public QiuGouShowAdapter(int layoutResId, @Nullable List<QiuGouData.DataBean> data) {
        super(layoutResId, data);
    }

    public QiuGouShowAdapter(int layoutResId, @Nullable List<QiuGouData.DataBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(QiuGouShowVHolder helper, QiuGouData.DataBean item) {
        helper.tv_title.setText(item.getTitle());
        if ("4".equals(type)) {
            helper.tv_phone.setText(item.getShoujihao());
        } else {
            helper.tv_phone.setText(item.getMobile());
        }
        // Long.valueOf turns getCreateDate into milliseconds, which TimeUtils.millis2String
        // renders as date text.
        String time = TimeUtils.millis2String(Long.valueOf(item.getCreateDate()));
        helper.tv_date.setText(time);
        // Only the first picture is loaded. With no pictures the default image is shown.
        if (item.getPicList() != null && item.getPicList().size() > 0) {
            String picUrl = item.getPicList().get(0).getPicUrl();
            LLog.d("picUrl == " + picUrl);
            GlideUtils.loadImageView(mContext, picUrl, helper.img_headImage, R.drawable.ic_default_image);
        } else {
            GlideUtils.loadImageView(mContext, "", helper.img_headImage, R.drawable.ic_default_image);
        }
    }


    /**
     * Looks up the four views once in its constructor, so convert reads fields instead of
     * searching the view tree on every bind; the ids must exist in the layout passed as
     * layoutResId, or the fields stay null.
     */
    static class QiuGouShowVHolder extends BaseViewHolder {
        private ImageView img_headImage;
        private TextView tv_title;
        private TextView tv_phone;
        private TextView tv_date;

        public QiuGouShowVHolder(View itemView) {
            super(itemView);
            img_headImage = itemView.findViewById(R.id.img_headImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_date = itemView.findViewById(R.id.tv_date);


        }
    }
}
