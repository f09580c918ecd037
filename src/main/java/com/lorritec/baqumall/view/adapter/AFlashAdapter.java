/*
 * Binds flash-sale product rows from FlashBean.DataBean items supplied through the ListBaseAdapter
 * base. Each row loads the product picture, picks the Chinese or English name from the stored
 * language, and shows the bulk price in yuan beside the original price. The same yuan price is
 * converted to dollars and AED using the shared rates on the AppHolder singleton, so those rates
 * must be loaded before rows bind. Taps on a row are forwarded to the OnItemClickListener set by
 * the host screen.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.FlashBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

/**
 * 闪购页Adapter
 */
public class AFlashAdapter extends ListBaseAdapter<FlashBean.DataBean> {

    /**
     * Optional; when null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public AFlashAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ac_flash_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        FlashBean.DataBean bean = mDataList.get(position);

        ConstraintLayout flashListCst = holder.getView(R.id.flashListCst);
        ImageView flashPicItem1 = holder.getView(R.id.flashPicItem1);
        TextView flashNameItem1 = holder.getView(R.id.flashNameItem1);
        TextView flashPriceItem1 = holder.getView(R.id.flashPriceItem1);
        TextViewDel flashOldPriceItem1 = holder.getView(R.id.flashOldPriceItem1);

        TextView flashItemDolor = holder.getView(R.id.flashItemDolor);
        TextView flashItemAED = holder.getView(R.id.flashItemAED);

        GlideUtils.loadImageView(mContext, bean.getDefaultPicSrc(), flashPicItem1, R.drawable.product_img_small);

        // Only an exact "zh" locale shows the Chinese name; any other value, including null, shows
        // the English name.
        if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
            flashNameItem1.setText(bean.getName());
        } else {
            flashNameItem1.setText(bean.getEnName());
        }
        String price = String.valueOf(bean.getBulkprice());
        flashPriceItem1.setText("￥" + price);
        flashOldPriceItem1.setText("￥" + bean.getYuanjia());

        // Both factors go through String.valueOf before BigDecimal, so the product is exact
        // decimal arithmetic: a price of "99.9" times a rate of "0.14" gives 13.986, which is then
        // turned back into a double for Utils.get3Double.
        BigDecimal dollor = new BigDecimal(price).multiply(new BigDecimal(String.valueOf(AppHolder.getInstance().dollarRate)));
        double toDouble = Double.valueOf(String.valueOf(dollor));
        flashItemDolor.setText("$" + Utils.get3Double(toDouble));

        BigDecimal ade = new BigDecimal(price).multiply(new BigDecimal(String.valueOf(AppHolder.getInstance().aedRate)));
        double toDouble1 = Double.valueOf(String.valueOf(ade));
        flashItemAED.setText("AED" + Utils.get3Double(toDouble1));

        //点击商品条目
        flashListCst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
