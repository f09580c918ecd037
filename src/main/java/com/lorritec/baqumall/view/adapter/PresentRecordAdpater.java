/*
 * Binds each record's date, status, amount and fee. Amount and fee are shown in yuan via
 * Utils.get3Double, and also in USD and AED, which are computed by multiplying with AppHolder
 * rates read on every bind.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.TixianjiluBean;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;

public class PresentRecordAdpater extends ListBaseAdapter<TixianjiluBean.DataBean> {
    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;

    public PresentRecordAdpater(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_presrent_record;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView date =   holder.getView(R.id.date);
        TextView status =   holder.getView(R.id.status);
        TextView total_cny =   holder.getView(R.id.total_cny);
        TextView total_usd =   holder.getView(R.id.total_usd);
        TextView total_ade =   holder.getView(R.id.total_ade);
        TextView sales_commission_cny =   holder.getView(R.id.sales_commission_cny);
        TextView sales_commission_usd =   holder.getView(R.id.sales_commission_usd);
        TextView sales_commission_ade =   holder.getView(R.id.sales_commission_ade);

        // Refreshed on each bind, so a rate change in AppHolder appears on the next rebind.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();

        date.setText(Utils.times(String.valueOf(mDataList.get(position).getCreateTime())));

        // Status "0", "1" and "2" each pick a string resource; any other value, null included,
        // leaves the status text unchanged by this bind.
        if(TextUtils.equals("0",mDataList.get(position).getStatus())){
            status.setText(R.string.Application);//申请
        }else if(TextUtils.equals("1",mDataList.get(position).getStatus())){
            status.setText(R.string.success);//成功
        }else if(TextUtils.equals("2",mDataList.get(position).getStatus())){
            status.setText(R.string.turn_down);//拒绝
        }

        total_cny.setText("¥"+ Utils.get3Double(mDataList.get(position).getAmount()));
        // Converted amount = amount × rate; for example, 200 yuan at a USD rate of 0.15 is 30
        // before Utils.get4Double formats it, while the yuan text above uses get3Double.
        total_usd.setText("$"+Utils.get4Double(new BigDecimal(mDataList.get(position).getAmount()).multiply(USD_Huilv)));
        total_ade.setText("AED"+Utils.get4Double(new BigDecimal(mDataList.get(position).getAmount()).multiply(ADE_huilv)));

        //手续费
        sales_commission_cny.setText("¥"+Utils.get3Double(mDataList.get(position).getShouxufei()));
        // The fee goes through the same yuan-to-USD and yuan-to-AED conversion as the amount.
        sales_commission_usd.setText("$"+ Utils.get4Double(new BigDecimal(mDataList.get(position).getShouxufei()).multiply(USD_Huilv)));
        sales_commission_ade.setText("AED"+Utils.get4Double(new BigDecimal(mDataList.get(position).getShouxufei()).multiply(ADE_huilv)));

    }

    /**
     * Returns mDataList.size(), so every row comes from the data list.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
