/*
 * Shows matched payment orders in a RecyclerView, one card per OrderBean, each with a live
 * countdown for the pay or confirm-receipt deadline. onBindViewHolder chooses the labels, buttons
 * and timer from orderType ("0" or "1"), isBuy and issue, and forwards button taps to an
 * OnClickBtnListener supplied through setListener. Every timer it starts is also stored in
 * countDownMap, so the host can stop them all with cancelAllTimers. The freeze button bypasses the
 * listener and posts to the server itself from lock, which needs the context to be a
 * BoosterOrderActivity.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.NoDoubleClickListener;
import com.lorritec.baqumall.member.activity.BoosterOrderActivity;
import com.lorritec.baqumall.member.model.OrderBean;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.StringUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配订单列表，每项带打款/收款倒计时
 */
public class PpOrderAdapter extends RecyclerView.Adapter<PpOrderAdapter.ViewHolder> {
    /**
     * Held by reference as passed in, not copied; rows read it by position on every bind.
     */
    private List<OrderBean> mDatas;
    private Context mContext;
    private OnClickBtnListener mListener;
    /**
     * Running timers keyed by the hash code of the countdown TextView they write into; rebinding
     * the same holder overwrites its entry rather than adding a second one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public PpOrderAdapter(Context context, List<OrderBean> data) {
        mContext = context;
        mDatas = data;
        countDownMap = new SparseArray<CountDownTimer>();
    }

    /**
     * Swaps the list and redraws every row; each row that rebinds cancels its own old timer before
     * starting a new one.
     */
    public void setData(List<OrderBean> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * The listener is read at bind time, so set it before rows are shown; rows bound while it is
     * null get no tap handlers until they are bound again.
     */
    public void setListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    /**
     * Cancels every stored timer but leaves the entries in the map, so calling it again only
     * repeats the cancels.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pporder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean data = mDatas.get(position);
        // Holders are recycled, so these steps first undo what a previous order may have left:
        // hide the confirm and freeze buttons, show the timer row, restore the freeze label's
        // layout text and background, and stop the old countdown so it and the new one do not both
        // write into tv_daojishi.
        holder.tv_shoufukuan.setVisibility(View.GONE);
        holder.ll_time.setVisibility(View.VISIBLE);
        holder.tv_dongjie.setVisibility(View.GONE);
        holder.tv_dongjie.setText(holder.dongjieText);
        holder.tv_dongjie.setBackgroundDrawable(holder.dongjieBackground);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Order type "0", the payment side: isBuy 1 shows the pay deadline and possibly a
        // confirm-payment button, and any other isBuy shows the wait for the other side to confirm
        // receipt.
        if ("0".equals(data.getOrderType())) {
            holder.tv_title.setText("代付订单");
            holder.rl_title.setBackgroundResource(R.color.color_zhuli);
            // When jinchangNew parses to a positive number, the early-entry view gets its text and
            // a ppTiqian handler; it is set to GONE on both paths.
            if (data.getJinchangNew() != null && Integer.parseInt(data.getJinchangNew()) > 0) {
                holder.tv_tiqian.setVisibility(View.GONE);
                holder.tv_tiqian.setText("申请提前进场");
                if (mListener != null) {
                    holder.tv_tiqian.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mListener.ppTiqian("" + data.getId());
                        }
                    });
                }
            } else {
                holder.tv_tiqian.setVisibility(View.GONE);
            }
            holder.tv_shenqingyuanzhu.setText("援助申请：" + data.getOrderId());
            holder.tv_price.setText("付款金额(RMB)：" + StringUtils.subZeroAndDot("" + data.getMoney()));
            if (data.getIsBuy() == 1) {
                holder.tv_jindu.setText("请注意付款");
                holder.tv_shijian.setText("剩余打款时间 ");
                // Deadlines arrive in seconds and the timer runs in milliseconds with one tick per
                // second, e.g. dakuanTime 125 gives a 125000 ms countdown; zero or a negative
                // value hides the timer row instead of starting a timer.
                if (data.getDakuanTime() > 0) {
                    holder.countDownTimer = new CountDownTimer(data.getDakuanTime() * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_daojishi.setText(formatDuring(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_daojishi.setText("");
                            // On expiry the text is cleared and the row hidden; the finished timer
                            // stays in countDownMap until the holder is rebound.
                            holder.ll_time.setVisibility(View.GONE);
                        }
                    }.start();
                    // Keyed by the holder's TextView rather than by position, so the next bind of
                    // this holder replaces this entry.
                    countDownMap.put(holder.tv_daojishi.hashCode(), holder.countDownTimer);
                } else {
                    holder.ll_time.setVisibility(View.GONE);
                }
                // issue 0 shows a confirm-payment button calling confrim with type "0"; any other
                // issue keeps it hidden, and issue 1 gets the frozen label at the end.
                if (data.getIssue() == 0) {
                    holder.tv_shoufukuan.setText("确认付款");
                    holder.tv_shoufukuan.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        holder.tv_shoufukuan.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mListener.confrim("" + data.getId(), "0");
                            }
                        });
                    }
                } else {
                    holder.tv_shoufukuan.setVisibility(View.GONE);
                }
            } else {
                holder.tv_jindu.setText("等待对方确认收款");
                holder.tv_shijian.setText("确认收款时间 ");
                if (data.getShoukuanTime() > 0) {
                    holder.countDownTimer = new CountDownTimer(data.getShoukuanTime() * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_daojishi.setText(formatDuring(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_daojishi.setText("");
                            holder.ll_time.setVisibility(View.GONE);
                        }
                    }.start();
                    countDownMap.put(holder.tv_daojishi.hashCode(), holder.countDownTimer);
                } else {
                    holder.ll_time.setVisibility(View.GONE);
                }

            }
            if (mListener != null) {
                // Details are forwarded with the order-type string, "0" here and "1" in the other
                // branch.
                holder.tv_detail.setOnClickListener(v -> mListener.detail("" + data.getId(), "0"));
            }
        } else if ("1".equals(data.getOrderType())) {
            // Only money types 0 and 5 set a title; any other value clears tv_title.
            if (data.getMoneyType() == 0) {
                holder.tv_title.setText("释放动态钱包订单");
            } else if (data.getMoneyType() == 5) {
                holder.tv_title.setText("释放本金钱包订单");
            } else {
                holder.tv_title.setText("");
            }
            holder.rl_title.setBackgroundResource(R.color.color_shifang);
            holder.tv_tiqian.setVisibility(View.GONE);
            holder.tv_shenqingyuanzhu.setText("申请援助：" + data.getbOrderId());
            holder.tv_price.setText("收款金额(RMB)：" + StringUtils.subZeroAndDot("" + data.getMoney()));
            // Type "1" with isBuy 1: waiting for the other side to pay, counting down the payment
            // deadline with no action buttons.
            if (data.getIsBuy() == 1) {
                holder.tv_jindu.setText("等待对方付款");
                holder.tv_shijian.setText("剩余打款时间 ");
                if (data.getDakuanTime() > 0) {
                    holder.countDownTimer = new CountDownTimer(data.getDakuanTime() * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_daojishi.setText(formatDuring(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_daojishi.setText("");
                            holder.ll_time.setVisibility(View.GONE);
                        }
                    }.start();
                    countDownMap.put(holder.tv_daojishi.hashCode(), holder.countDownTimer);
                } else {
                    holder.ll_time.setVisibility(View.GONE);
                }
            } else {
                // isBuy 2 adds a confirm-receipt button and, while issue is 0, the freeze button;
                // other values show only the receipt countdown.
                if (data.getIsBuy() == 2) {
                    holder.tv_shoufukuan.setText("确认收款");
                    holder.tv_shoufukuan.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        holder.tv_shoufukuan.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mListener.confrim("" + data.getId(), "1");
                            }
                        });
                    }
                    if (data.getIssue() == 0) {
                        holder.tv_dongjie.setVisibility(View.VISIBLE);
                        // Attached even with no listener, because lock sends the freeze request
                        // itself.
                        holder.tv_dongjie.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                lock(data.getId());
                            }
                        });
                    }
                }
                holder.tv_jindu.setText("请注意收款");
                holder.tv_shijian.setText("确认收款时间 ");
                if (data.getShoukuanTime() > 0) {
                    holder.countDownTimer = new CountDownTimer(data.getShoukuanTime() * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_daojishi.setText(formatDuring(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_daojishi.setText("");
                            holder.ll_time.setVisibility(View.GONE);
                        }
                    }.start();
                    countDownMap.put(holder.tv_daojishi.hashCode(), holder.countDownTimer);
                } else {
                    holder.ll_time.setVisibility(View.GONE);
                }
            }
            if (mListener != null) {
                holder.tv_detail.setOnClickListener(v -> mListener.detail("" + data.getId(), "1"));
            }
        }
        // 隐藏会员账号中间四位
        StringBuilder builder = new StringBuilder(isNull(data.getJinUser()));
        // Masks indexes 3 to 6, and replace clamps the end to the length: "12345678901" becomes
        // "123****8901", "abcde" becomes "abc****", and strings under three characters, including
        // the "" that isNull returns for null, are shown unchanged.
        if (builder.length() >= 3) {
            builder.replace(3, 7, "****");
        }
        StringBuilder builder1 = new StringBuilder(isNull(data.getChuUser()));
        if (builder1.length() >= 3) {
            builder1.replace(3, 7, "****");
        }
        holder.tv_tigonghuiyuan.setText("提供会员：" + builder.toString());
        holder.tv_jieshouhuiyuan.setText("接受会员：" + builder1.toString());
        holder.tv_bianhao.setText("编号：" + data.getId());

        // Runs after both branches, so a frozen order overrides any freeze button set above with a
        // grey, non-clickable "已冻结" label.
        if (data.getIssue() == 1) {
            holder.tv_dongjie.setVisibility(View.VISIBLE);
            holder.tv_dongjie.setText("已冻结");
            holder.tv_dongjie.setClickable(false);
            holder.tv_dongjie.setFocusable(false);
            holder.tv_dongjie.setBackgroundResource(R.color.gray);
        }
    }

    /**
     * Maps null to ""; an empty string is returned as is, so both give "".
     */
    private String isNull(String string) {
        if (string == null || "".equals(string)) {
            return "";
        }
        return string;
    }

    /**
     * Asks the server to freeze a matched order: shows the activity's progress dialog, posts
     * pporderId as JSON and hides the dialog on any reply. A parsed reply always has its error
     * text toasted, and code "000" makes the activity reload through getData; a null or unparsable
     * body or a failed request shows the generic network-error toast. mContext must be a
     * BoosterOrderActivity, or the casts throw ClassCastException.
     */
    private void lock(int pporderId) {
        ((BoosterOrderActivity) mContext).showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pporderId", pporderId);
        Log.e("---", JsonUtils.mapToJSON(params));
        OkManager.getInstance().doPostForJson("http://api.shop.example/bonus/lockOrder", params, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                ((BoosterOrderActivity) mContext).dismissProgressDialog();
                try {
                    final RespModel bean = JsonUtils.fromJson(response, RespModel.class);
                    if (bean != null) {
                        Utils.toastError(mContext, bean.getError());
                        if ("000".equals(bean.getCode())) {
                            ((BoosterOrderActivity) mContext).getData();
                        }
                    } else {
                        Utils.toastError(mContext, "网络错误，请稍候重试");
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Utils.toastError(mContext, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                ((BoosterOrderActivity) mContext).dismissProgressDialog();
                Utils.toastError(mContext, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
    }

    // 格式化时长
    public String formatTime(long millisecond) {

        // Minutes are not capped at 60 and both parts are padded to two digits, e.g. 3725000 ms is
        // 62 min 5 s, giving "62:05".
        int minute = (int) ((millisecond / 1000) / 60);
        int second = (int) ((millisecond / 1000) % 60);
        String minStr = "";
        String secStr = "";
        if (minute < 10) {
            minStr = "0" + minute;
        } else {
            minStr = "" + minute;
        }
        if (second < 10) {
            secStr = "0" + second;
        } else {
            secStr = "" + second;
        }

        return minStr + ":" + secStr;
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and drops any remainder under a
     * second; 90061000 ms gives "1 天 1 时 1 分 1 秒 ". The largest int product, 86400000, fits before
     * widening to long.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + " 天 " + hours + " 时 " + minutes + " 分 " + seconds + " 秒 ";
    }

    /**
     * Looks up the card's views once per inflated item and holds the timer currently writing into
     * tv_daojishi, so each bind can cancel it when the holder is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_title;
        LinearLayout ll_time;
        TextView tv_title;
        TextView tv_tiqian;
        TextView tv_shoufukuan;
        TextView tv_detail;
        TextView tv_daojishi;
        TextView tv_shenqingyuanzhu;
        TextView tv_price;
        TextView tv_jindu;
        TextView tv_shijian;
        TextView tv_tigonghuiyuan;
        TextView tv_jieshouhuiyuan;
        TextView tv_bianhao;
        TextView tv_dongjie;
        /**
         * The freeze label's text and background as inflated, captured before any bind changes
         * them; each bind restores them to undo the grey frozen state.
         */
        CharSequence dongjieText;
        Drawable dongjieBackground;
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_title = itemView.findViewById(R.id.rl_title);
            ll_time = itemView.findViewById(R.id.ll_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tiqian = itemView.findViewById(R.id.tv_tiqian);
            tv_shoufukuan = itemView.findViewById(R.id.tv_shoufukuan);
            tv_dongjie = itemView.findViewById(R.id.tv_dongjie);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            tv_daojishi = itemView.findViewById(R.id.tv_daojishi);
            tv_shenqingyuanzhu = itemView.findViewById(R.id.tv_shenqingyuanzhu);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_jindu = itemView.findViewById(R.id.tv_jindu);
            tv_shijian = itemView.findViewById(R.id.tv_shijian);
            tv_tigonghuiyuan = itemView.findViewById(R.id.tv_tigonghuiyuan);
            tv_jieshouhuiyuan = itemView.findViewById(R.id.tv_jieshouhuiyuan);
            tv_bianhao = itemView.findViewById(R.id.tv_bianhao);
            tv_daojishi = itemView.findViewById(R.id.tv_daojishi);
            tv_dongjie = itemView.findViewById(R.id.tv_dongjie);
            dongjieText = tv_dongjie.getText();
            dongjieBackground = tv_dongjie.getBackground();
        }
    }

    /**
     * Ids arrive as strings built from the int order id; pporderType is "0" or "1", matching the
     * orderType branch that bound the row.
     */
    public interface OnClickBtnListener {
        void ppTiqian(String id);

        void confrim(String id, String pporderType);

        void detail(String id, String pporderType);
    }
}
