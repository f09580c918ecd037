/*
 * Binds each commission record to an item_sales_commissions row, showing its order number,
 * formatted creation time, order total in yuan, that total converted to dollars and AED, and the
 * commission in yuan. The two conversion rates are read from the AppHolder singleton into fields
 * on every bind. A rate change therefore shows up as rows are rebound. The row count follows the
 * inherited data list directly.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.YujitichengBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;

/**
 * 功能描述：订单提成  Adapter
 */
public class ExpectedCompletionAdpater extends ListBaseAdapter<YujitichengBean.DataBean> {

    private BigDecimal USD_Huilv;
    private BigDecimal ADE_huilv;

    public ExpectedCompletionAdpater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_commissions;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LLog.d("mList.size() == " + mDataList.size());
        TextView order_number = holder.getView(R.id.order_number);
        TextView creat_time = holder.getView(R.id.creat_time);
        TextView total_cny = holder.getView(R.id.total_cny);
        TextView total_usd = holder.getView(R.id.total_usd);
        TextView total_ade = holder.getView(R.id.total_ade);
        TextView sales_commission_cny = holder.getView(R.id.sales_commission_cny);
        TextView sales_commission_usd = holder.getView(R.id.sales_commission_usd);
        TextView sales_commission_ade = holder.getView(R.id.sales_commission_ade);

        // Rates are fetched on each bind rather than once in the constructor, so rows bound after
        // the shared rate changes use the new value.
        USD_Huilv = AppHolder.getInstance().getDollarRateB();
        ADE_huilv = AppHolder.getInstance().getAedRateB();


        order_number.setText(mDataList.get(position).getOrderNum());

        creat_time.setText(Utils.times(String.valueOf(mDataList.get(position).getCreatetime())));

        total_cny.setText("¥" + Utils.get3Double(mDataList.get(position).getTotalCost()));

        // The total is wrapped in a BigDecimal before it is multiplied by the rate. For example, a
        // total of 200 at a rate of 0.14 gives 28.00, which Utils.get4Double then formats. The AED
        // line below follows the same path with the other rate.
        total_usd.setText("$" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(USD_Huilv)));

        total_ade.setText("AED" + Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(ADE_huilv)));

        // Only the yuan commission is written here.
        sales_commission_cny.setText(Utils.get3Double(mDataList.get(position).getTicheng()));
    }

    @Override
    public int getItemCount() {
        // An empty data list renders no rows.
        return mDataList.size();
    }
}
