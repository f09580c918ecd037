/*
 * Lists second-level downline members with their name, real name, order count, sales and
 * commission. Each bind reads the current USD and AED rates from AppHolder. If the member has an
 * order summary, the sales and commission amounts are multiplied by those rates. The converted
 * strings go into adapter-wide fields, while the views show the yuan sales with a ¥ prefix and the
 * raw commission text.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.LevelTwoBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;

public class TwoDownlineCommissionAdpater extends ListBaseAdapter<LevelTwoBean.DataBean> {
    /**
     * These fields are shared by all rows and overwritten on every bind, so they hold the values
     * of the most recently bound row, not of any given position.
     */
    BigDecimal ADE_huilv;
    BigDecimal USD_Huilv;
    String xiaoshoue;
    String xiaoshoueUSD;
    String xiaoshoueADE;
    String ticheng;
    String tichengUSD;
    String tichengADE;
    Context context;

    public TwoDownlineCommissionAdpater(Context context) {
        super(context);
        this.context = context;
        // The base constructor must already have created mDataList, since size() is called on it
        // here.
        LLog.d("size == "+mDataList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_downline_commission;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size with no header or footer rows added.
        return mDataList.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LLog.d("size22 == "+mDataList.size());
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
        // Without an order summary, the order, sales and commission views are cleared.
        if (mDataList.get(position).getQlOrderList() != null) {
            orders.setText(mDataList.get(position).getQlOrderList().getOrderNumber());
            if (mDataList.get(position).getQlOrderList().getXiaofeiPrice() != null) {
                xiaoshoue = mDataList.get(position).getQlOrderList().getXiaofeiPrice();
                // Example: a price of "100" with a USD rate of 0.14 gives BigDecimal 14.00, which
                // get4Double turns into the stored USD string.
                xiaoshoueUSD = Utils.get4Double(new BigDecimal(xiaoshoue).multiply(USD_Huilv));
                xiaoshoueADE = Utils.get4Double(new BigDecimal(xiaoshoue).multiply(ADE_huilv));
                // The raw price string is shown as is, e.g. "¥100"; the converted values are not
                // displayed.
                sales.setText("¥" + xiaoshoue);
            }
            // ticheng is null-checked like the price above. BigDecimal rejects non-numeric
            // text, so a present value must be numeric.
            ticheng = mDataList.get(position).getQlOrderList().getTicheng();
            if (ticheng != null) {
                tichengUSD = Utils.get4Double(new BigDecimal(ticheng).multiply(USD_Huilv));
                tichengADE = Utils.get4Double(new BigDecimal(ticheng).multiply(ADE_huilv));
            }
            // The raw commission string is shown; a null value leaves the view empty.
            commission.setText(ticheng);
        } else {
            orders.setText("");
            sales.setText("");
            commission.setText("");
        }
    }
}
