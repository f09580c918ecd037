/*
 * Shows one row per order from the base adapter's list: the order number, the formatted time, and
 * both the total cost and the commission in yuan, dollars and AED. The two amounts arrive as
 * strings. Each is parsed to a double for the yuan column and to a BigDecimal for the converted
 * columns. The converted values are multiplied by the B-class rates read from AppHolder on every
 * bind, so a rate change there appears as rows are rebound.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.XiaxianTongjiBean;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;

/**
 * 下线提成
 */
public class SalesCommissionsAdpater extends ListBaseAdapter<XiaxianTongjiBean.DataBean.QlOrderxinxiBean> {
    /**
     * Holds the latest rate read in onBindItemHolder; it is overwritten on each bind rather than
     * set from outside.
     */
    private BigDecimal ADE_huilv;
    private BigDecimal USD_Huilv;
    private Context context;

    public SalesCommissionsAdpater(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_sales_commissions;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView order_number = ((TextView) holder.getView(R.id.order_number));//订单号
        TextView creat_time = ((TextView) holder.getView(R.id.creat_time));//时间
        TextView total_cny = ((TextView) holder.getView(R.id.total_cny));//总额cny
        TextView total_usd = ((TextView) holder.getView(R.id.total_usd));//总额usd
        TextView total_ade = ((TextView) holder.getView(R.id.total_ade));//总额ade
        TextView sales_commission_cny = ((TextView) holder.getView(R.id.sales_commission_cny));//销售提成cny
        TextView sales_commission_usd = ((TextView) holder.getView(R.id.sales_commission_usd));//销售提成usd
        TextView sales_commission_ade = ((TextView) holder.getView(R.id.sales_commission_ade));//销售提成ade


        USD_Huilv = AppHolder.getInstance().getDollarRateB();              //美元汇率b类
        ADE_huilv = AppHolder.getInstance().getAedRateB();                 //阿联酋汇率b类

        order_number.setText(mDataList.get(position).getOrderNum());
        creat_time.setText(Utils.times(mDataList.get(position).getCreatetime()));
        // A non-numeric total cost or commission makes Double.parseDouble and the BigDecimal
        // constructor throw NumberFormatException, which stops the bind.
        total_cny.setText("¥" + Utils.get3Double(Double.parseDouble(mDataList.get(position).getTotalCost())));
        // A BigDecimal built from the string keeps the decimal digits exact. For example, "100.10"
        // times a rate of 0.1361 gives 13.623610 before get4Double receives it.
        total_usd.setText("$" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(USD_Huilv)));
        total_ade.setText(" AED" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(ADE_huilv)));
        sales_commission_cny.setText("¥" + Utils.get3Double(Double.parseDouble(mDataList.get(position).getTicheng())));
        sales_commission_usd.setText("$" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTicheng()).multiply(USD_Huilv)));
        sales_commission_ade.setText("AED" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTicheng()).multiply(ADE_huilv)));

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


}
