/*
 * Fills item_downline_commission rows with one entry per level-one downline member: member name,
 * real name, order count, sales total and commission. The sales and commission strings from each
 * member's order summary are also multiplied by dollar and AED rates, which are read from
 * AppHolder on every bind. Those converted results are stored in the adapter's fields and are not
 * written into the row.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.LevelOneBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;

public class OneDownlineCommissionAdpater extends ListBaseAdapter<LevelOneBean.DataBean> {
    /**
     * Exchange rates, read again from AppHolder at each bind so every bind uses the rate current
     * at that moment.
     */
    BigDecimal ADE_huilv;
    BigDecimal USD_Huilv;
    Context context;
    /**
     * Last computed sales and commission values in yuan, dollars and AED, all starting as "0".
     * Each bind that has an order list overwrites them, so they hold the values of the most
     * recently bound such row.
     */
    String xiaoshoue="0";
    String xiaoshoueUSD="0";
    String xiaoshoueADE="0";
    String ticheng="0";
    String tichengUSD="0";
    String tichengADE="0";
    public OneDownlineCommissionAdpater(Context context) {
        super(context);
        this.context = context;
        LLog.d("size == " + mDataList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_downline_commission;
    }


    @Override
    public int getItemCount() {
        // The row count is exactly the size of mDataList.
        return mDataList.size();
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        LLog.d("size22 == " + mDataList.size());
        TextView phone_number = holder.getView(R.id.phone_number);
        TextView contact = holder.getView(R.id.contact);
        TextView orders = holder.getView(R.id.orders);
        TextView sales = holder.getView(R.id.sales);
        TextView commission = holder.getView(R.id.commission);
        LinearLayout view = holder.getView(R.id.line);
         ADE_huilv = AppHolder.getInstance().getAedRateB();
         USD_Huilv = AppHolder.getInstance().getDollarRateB();
        phone_number.setText(mDataList.get(position).getMemberName());
        contact.setText(mDataList.get(position).getTruename());

        // Members without an order list get empty order, sales and commission
        // texts.
        if(mDataList.get(position).getQlOrderList()!=null) {
            orders.setText(mDataList.get(position).getQlOrderList().getOrderNumber());
            //销售额
            xiaoshoue = mDataList.get(position).getQlOrderList().getXiaofeiPrice();

            // new BigDecimal parses the price string, so xiaoshoue must be a plain numeric string,
            // and a non-numeric or null value throws here. For example, "100" with a dollar rate
            // of 0.14 gives 14.00 before get4Double formats it.
            xiaoshoueUSD = Utils.get4Double(new BigDecimal(xiaoshoue).multiply(USD_Huilv));
            xiaoshoueADE = Utils.get4Double(new BigDecimal(xiaoshoue).multiply(ADE_huilv));
            sales.setText("￥"+xiaoshoue );

            //提成
            ticheng = mDataList.get(position).getQlOrderList().getTicheng();
            tichengUSD = Utils.get4Double(new BigDecimal(ticheng).multiply(USD_Huilv));
            tichengADE = Utils.get4Double(new BigDecimal(ticheng).multiply(ADE_huilv));
            // Commission is shown as the raw string, without the yuan sign that the sales text
            // gets.
            commission.setText(ticheng);


        } else {
            orders.setText("");
            sales.setText("");
            commission.setText("");
        }

    }
}
