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
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

public class SpellGroupAdapter extends ListBaseAdapter<FlashBean.DataBean> {

    private OnItemClickListener onItemClickListener;

    public SpellGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_spell_group_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        FlashBean.DataBean dataBean = getDataList().get(position);

        ImageView spellGroupPicItem1 = holder.getView(R.id.spellGroupPicItem1);
        TextView spellGroupNameItem1 = holder.getView(R.id.spellGroupNameItem1);
        TextView spellGroupPriceItem1 = holder.getView(R.id.spellGroupPriceItem1);
        TextViewDel spellGroupOldPriceItem1 = holder.getView(R.id.spellGroupOldPriceItem1);
        TextView spellGroupItemDolor = holder.getView(R.id.spellGroupItemDolor);
        TextView spellGroupItemAED = holder.getView(R.id.spellGroupItemAED);
        TextView spellGroupSalesNumItem1 = holder.getView(R.id.spellGroupSalesNumItem1);

        GlideUtils.loadImageView(mContext, dataBean.getDefaultPicSrc(), spellGroupPicItem1, R.drawable.product_img_small);
        if (TextUtils.equals(Store.getLanguageLocal(mContext),"zh")) {

            spellGroupNameItem1.setText(dataBean.getName());
        }else {
            spellGroupNameItem1.setText(dataBean.getEnName());
        }


        // The bulk price is kept as text so the same string feeds the display and both BigDecimal
        // conversions; new BigDecimal throws NumberFormatException if it is not plain numeric
        // text.
        String price = String.valueOf(dataBean.getBulkprice());
        spellGroupPriceItem1.setText("￥" + price);
        spellGroupOldPriceItem1.setText("￥" + dataBean.getYuanjia());


        //转化成美元和阿联酋币

        BigDecimal dollor = new BigDecimal(price).multiply(new BigDecimal(String.valueOf(AppHolder.getInstance().dollarRate)));
        // Rates are read from AppHolder at bind time, so a rate change shows only in rows bound
        // afterwards. Example: price 10 at a rate of 0.15 gives 1.5 before formatting.
        spellGroupItemDolor.setText("$" + Utils.get3Double(Double.valueOf(String.valueOf(dollor))));


        // Same conversion as the dollar line, using the AED rate instead.
        BigDecimal ade = new BigDecimal(price).multiply(new BigDecimal(String.valueOf(AppHolder.getInstance().aedRate)));

        LLog.e("aed = " + ade);

        spellGroupItemAED.setText("AED" + Utils.get3Double(Double.valueOf(String.valueOf(ade))));

        // String.valueOf matters if the count is an int: setText with an int would look it up as a
        // string resource id.
        spellGroupSalesNumItem1.setText(String.valueOf(dataBean.getActivityPeopleNum()));

        ConstraintLayout spellGroupCst = holder.getView(R.id.spellGroupCst);

        // The whole card is the click target and reports the position captured at bind time.
        spellGroupCst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!= null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
