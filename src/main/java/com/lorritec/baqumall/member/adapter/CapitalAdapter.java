/*
 * Binds ManageBean.ListBean wallet entries into the item_capital layout. Each row shows time, note
 * and amount. The adapter-wide type, fixed at construction, decides two things: whether the
 * unfreeze time line is shown, and which label table turns the entry's own type code into text.
 * The frozen state then sets the status text and its colour.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.model.ManageBean;
import com.lorritec.baqumall.member.utils.Utils;

import java.util.List;

public class CapitalAdapter extends CommonRecycleAdapter<ManageBean.ListBean> {
    /**
     * Used only to look up the status text colours.
     */
    private Context mContext;
    /**
     * Set once for the whole adapter and distinct from each entry's getType(), which chooses the
     * row label.
     */
    private int type;

    public CapitalAdapter(Context context, List<ManageBean.ListBean> data, int type) {
        super(context, data, R.layout.item_capital);
        mContext = context;
        this.type = type;
    }

    @Override
    public void bindData(CommonViewHolder holder, ManageBean.ListBean data, int position) {
        TextView tv_jiedong = (TextView) holder.getView(R.id.tv_jiedong);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        tv_time.setText("交易时间：" + data.getAddtimeStr());
        tv_name.setText("交易备注：" + data.getMeno());
        // The amount is turned into a string and then trimmed by Utils.subZeroAndDot.
        tv_price.setText(Utils.subZeroAndDot(data.getMoney() + ""));

        // wallet types 1000, 1001 and 1004 show the unfreeze time
        if (1000 == type || 1001 == type || 1004 == type) {
            // The unfreeze time is shown only for those three adapter types; every other type
            // hides the line.
            tv_jiedong.setText("解冻时间：" + data.getFrezzeTimeStr());
            tv_jiedong.setVisibility(View.VISIBLE);
        } else {
            tv_jiedong.setVisibility(View.GONE);
        }

        // Adapter type 1004 uses a narrower table: only entry codes 2 and 4 get a label, and any
        // other code leaves tv_type unchanged.
        if (1004 == type) {
            switch (data.getType()) {
                case 2:
                    tv_type.setText("本金钱包静态利息奖金");
                    break;
                case 4:
                    tv_type.setText("动态钱包诚信奖金");
                    break;
                default:
                    break;
            }
        } else {
            // Codes missing from this table, such as 8 or 16, set nothing, so tv_type keeps
            // whatever it held before.
            switch (data.getType()) {
                case 0:
                    tv_type.setText("本金钱包");
                    break;
                case 1:
                    tv_type.setText("释放扣除动态钱包");
                    break;
                case 2:
                    tv_type.setText("本金钱包静态利息奖金");
                    break;
                case 3:
                    tv_type.setText("动态钱包充值");
                    break;
                case 4:
                    tv_type.setText("动态钱包诚信奖金");
                    break;
                case 5:
                    tv_type.setText("动态钱包清空");
                    break;
                case 6:
                    tv_type.setText("动态钱包管理奖金");
                    break;
                case 7:
                    tv_type.setText("封号扣款");
                    break;
                case 11:
                    tv_type.setText("释放扣除区块链钱包");
                    break;
                case 12:
                    tv_type.setText("区块链钱包推广奖");
                    break;
                case 13:
                    tv_type.setText("区块链钱包充值");
                    break;
                case 14:
                    tv_type.setText("区块链钱包领导奖");
                    break;
                case 15:
                    tv_type.setText("区块链钱包清空");
                    break;
                case 51:
                    tv_type.setText("释放扣除本金钱包");
                    break;
                case 53:
                    tv_type.setText("本金钱包充值");
                    break;
                case 20:
                    tv_type.setText("代付扣除");
                    break;
                case 21:
                    tv_type.setText("代付积分转出");
                    break;
                case 22:
                    tv_type.setText("代付积分转入");
                    break;
                case 23:
                    tv_type.setText("代付积分充值");
                    break;
                case 30:
                    tv_type.setText("激活会员扣除激活码");
                    break;
                case 31:
                    tv_type.setText("激活码转出");
                    break;
                case 32:
                    tv_type.setText("激活码转入");
                    break;
                case 33:
                    tv_type.setText("激活码充值");
                    break;
            }
        }


        // Only 0 counts as normal (gray). Any other value, such as 1 or -1, is shown as frozen in
        // red.
        if (data.getFrezzeState() == 0) {
            tv_state.setText("正常");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            tv_state.setText("冻结");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }
    }

}
