/*
 * Binds a list of ordered goods to rows that show an image, name, SKU, quantity, a deal price in
 * yuan with dollar and AED conversions, and a button whose label and target screen depend on the
 * type string passed at construction. The two rates live in fields that start at 0.0 and are
 * filled either by setHuilv or by getHuilv, which fetches them over the network and rebinds the
 * rows. Converted amounts are computed at bind time, so a row bound before the rates arrive shows
 * amounts computed from 0 until the next rebind. A button click packs the tapped row's fields into
 * Intent extras and starts the matching activity.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.GerenGoodsPingjiaBean;
import com.lorritec.baqumall.model.HuilvBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.GerenQupingjiaActivity;
import com.lorritec.baqumall.view.activity.GoodsEvaluaSeeActivity;
import com.lorritec.baqumall.view.widget.TextViewDel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GerenWeipingjiaAdpater extends ListBaseAdapter<GerenGoodsPingjiaBean.DataBean> {
    /**
     * Multiplier from the yuan deal price to AED; it stays 0.0 until setHuilv or getHuilv assigns
     * it.
     */
    private double ADE_huilv ;
    /**
     * Multiplier from the yuan deal price to dollars, with the same default and the same sources
     * as ADE_huilv.
     */
    private double USD_Huilv ;
    /**
     * qupingjia and chakanpingjia hold the button labels; onBindItemHolder reloads both from
     * string resources on every bind before using them, so their empty initial values never reach
     * the screen.
     */
    String qupingjia="";
    /**
     * Selects the button mode: "0" opens the review-writing screen and "1" the review-viewing
     * screen; any other value sets neither text nor listener, leaving whatever the layout or a
     * recycled row already had.
     */
    String type="";
    String chakanpingjia="";
    public GerenWeipingjiaAdpater(Context context,String type) {
        super(context);
        this.type = type;
    }
    /**
     * The argument order is dollar rate first, then AED; swapping them silently swaps the two
     * converted prices.
     */
    public void setHuilv(double USD_Huilv,double ADE_huilv){
        this.ADE_huilv = ADE_huilv;
        this.USD_Huilv = USD_Huilv;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_goods_shoucang;
    }

    /**
     * The count comes straight from the backing list, so every entry, null ones included, gets a
     * row.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LLog.d("mList == " + mDataList.size());
        LLog.d("list.size == " + mDataList.size());
        LinearLayout view = (LinearLayout) holder.getView(R.id.li_orderlistChild);
        ImageView item_img = (ImageView) holder.getView(R.id.item_img);
        TextView shop_name = (TextView) holder.getView(R.id.shop_name);
        TextView tv_itemSku = (TextView) holder.getView(R.id.tv_itemSku);
        TextView tv_disbursements = (TextView) holder.getView(R.id.tv_disbursements);
        TextViewDel tv_purchase = (TextViewDel) holder.getView(R.id.tv_purchase);
        TextView tv_us_disbursements = (TextView) holder.getView(R.id.tv_us_disbursements);
        TextView tv_ade_purchase = (TextView) holder.getView(R.id.tv_ade_purchase);
        TextView shop_numb = (TextView) holder.getView(R.id.shop_numb);
        TextView chakanpinglun = (TextView) holder.getView(R.id.chakanpinglun);
        LinearLayout line = (LinearLayout) holder.getView(R.id.line);
        qupingjia = (String) mContext.getResources().getText(R.string.To_evaluate);
        chakanpingjia = (String) mContext.getResources().getText(R.string.Check_review);
        // The image loads from the row's getTupian URL, with product_img passed as GlideUtils'
        // fallback resource.
        GlideUtils.loadImageView(mContext, mDataList.get(position).getTupian(), item_img, R.drawable.product_img);
        // The listener is set again on each bind, so a recycled holder opens the entry at its
        // current position, not the one it showed before.
        if (TextUtils.equals("0",type)){
                    chakanpinglun.setText(qupingjia);
                    chakanpinglun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, GerenQupingjiaActivity.class);
                            intent.putExtra("goodId",mDataList.get(position).getGoodsId());
                            intent.putExtra("orderId",mDataList.get(position).getOrderId());
                            // Prices go to the next screen as ready-formatted strings; for
                            // example, a deal price of 100 with USD_Huilv 0.15 sends "$" followed
                            // by get3Double(15.0).
                            intent.putExtra("USD_Huilv","$"+ Utils.get3Double(mDataList.get(position).getDealPrice()*USD_Huilv));
                            intent.putExtra("ADE_huilv","AED"+ Utils.get3Double(mDataList.get(position).getDealPrice()*ADE_huilv));
                            intent.putExtra("MarketbalePrice","\uffe5"+ Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                            intent.putExtra("DealPrice","\uffe5"+Utils.get3Double(mDataList.get(position).getDealPrice()));
                            intent.putExtra("nums","x"+mDataList.get(position).getNums());
                            intent.putExtra("goodsName",mDataList.get(position).getGoodsName());
                            intent.putExtra("itemSku",mDataList.get(position).getItemSku());
                            intent.putExtra("companyId",mDataList.get(position).getCompanyId());
                            intent.putExtra("itemId",mDataList.get(position).getId());
                            intent.putExtra("goodsPic",mDataList.get(position).getTupian());
                            mContext.startActivity(intent);
                        }
                    });
        }else {
            if (TextUtils.equals("1",type)){
                chakanpinglun.setText(chakanpingjia);
                chakanpinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Carries the same extras as the review-writing branch except companyId
                        // and itemId.
                        Intent intent = new Intent(mContext, GoodsEvaluaSeeActivity.class);
                        intent.putExtra("goodId",mDataList.get(position).getGoodsId());
                        intent.putExtra("orderId",mDataList.get(position).getOrderId());
                        intent.putExtra("USD_Huilv","$"+ Utils.get3Double(mDataList.get(position).getDealPrice()*USD_Huilv));
                        intent.putExtra("ADE_huilv","AED"+ Utils.get3Double(mDataList.get(position).getDealPrice()*ADE_huilv));
                        intent.putExtra("MarketbalePrice","\uffe5"+ Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
                        intent.putExtra("DealPrice","\uffe5"+Utils.get3Double(mDataList.get(position).getDealPrice()));
                        intent.putExtra("nums","x"+mDataList.get(position).getNums());
                        intent.putExtra("goodsName",mDataList.get(position).getGoodsName());
                        intent.putExtra("itemSku",mDataList.get(position).getItemSku());
                        intent.putExtra("goodsPic",mDataList.get(position).getTupian());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        // A null entry collapses the line container instead of filling the text views.
        if (mDataList.get (position) != null) {
            line.setVisibility(View.VISIBLE);

            // Only the stored language "zh" shows getGoodsName and every other value shows
            // getEnName, while the click extras always carry getGoodsName.
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                shop_name.setText(mDataList.get(position).getGoodsName());
            } else {
                shop_name.setText(mDataList.get(position).getEnName());
            }
            shop_numb.setText("x" + mDataList.get(position).getNums());

            chakanpinglun.setVisibility(View.VISIBLE);

            tv_itemSku.setText(mDataList.get(position).getItemSku());
            tv_disbursements.setText("\uffe5" + Utils.get3Double(mDataList.get(position).getDealPrice()));
            tv_purchase.setText("\uffe5" + Utils.get3Double(mDataList.get(position).getMarketbalePrice()));
            // These use the rates held at bind time; with the default 0.0 they show the formatted
            // value of 0 until rates arrive and notifyDataSetChanged rebinds the row.
            tv_us_disbursements.setText("$" + Utils.get3Double(mDataList.get(position).getDealPrice() * USD_Huilv));
            tv_ade_purchase.setText("AED" + Utils.get3Double(mDataList.get(position).getDealPrice() * ADE_huilv));

        }else {
            line.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches rates on the io scheduler and applies them on the main thread. Only a response with
     * code "000" changes anything; rows already on screen are then bound again with the new rates.
     */
    public void getHuilv() {
        // The request sends an empty parameter map.
        Map<String, String> map = new HashMap<>();
        RetrofitUtil.Api().getHuilv(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HuilvBean>() {
                    @Override
                    public void accept(HuilvBean huilvBean) throws Exception {
                        if ("000".equals(huilvBean.getCode())) {
                            for (int i = 0; i < huilvBean.getData().size(); i++) {
                                // Labels other than these two are skipped, and a repeated label
                                // keeps its last value. A value that Double.valueOf cannot parse
                                // throws out of accept; RxJava passes that to the error consumer,
                                // which only logs it, so notifyDataSetChanged is skipped and any
                                // rate set earlier in the loop stays.
                                if ("now_rate_dlm".equals(huilvBean.getData().get(i).getLabel())) {
                                    ADE_huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                                } else if ("now_rate_doc".equals(huilvBean.getData().get(i).getLabel())) {
                                    USD_Huilv = Double.valueOf(huilvBean.getData().get(i).getValue());
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }
}
