package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车父适配器
 */
public class ShopCarParentAdapter extends ListBaseAdapter<ShopCarBean.DataBean> {
    private OnCheckClickListener onCheckClickListener;

    private ShopCarChildAdapter.OnAddReduceClickListener onAddReduceClickListener;

    private ShopCarChildAdapter.OnItemClickListener onItemClickListener;

    private OnClickStoreLintener onClickStoreLintener;

    /**
     * Exchange rates start at 0 and are handed to each child adapter when a row is bound, so a
     * rate set later only reaches rows bound after that.
     */
    private double USD_Huilv = 0;
    private double ADE_huilv = 0;


    public void setUSD_Huilv(double USD_Huilv) {
        this.USD_Huilv = USD_Huilv;
    }

    public void setADE_huilv(double ADE_huilv) {
        this.ADE_huilv = ADE_huilv;
    }


    public ShopCarParentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shopcar_item_parent;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Reassigned on every bind, so it holds the cart list of the most recently bound store, not of
     * any fixed row.
     */
    List<ShopCarBean.DataBean.CartListBean> cartListBeanList;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        List<ShopCarBean.DataBean> dataBeanList = getDataList();

        RecyclerView shopCarChildRv = holder.getView(R.id.shopCarChildRv);
        CheckBox shopCarParentCb = holder.getView(R.id.shopCarParentCb);
        TextView shopCarPPTv = holder.getView(R.id.shopCarPPTv);
        TextView shopCarSubtotalMoney = holder.getView(R.id.shopCarSubtotalMoney);


        // The listener is rebuilt on each bind so it captures this row's position and subtotal
        // view; the owner also gets the checkbox to read its new state.
        shopCarParentCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckClickListener != null) {
                    onCheckClickListener.onCheck(shopCarParentCb, position, shopCarSubtotalMoney);
                }
            }
        });


        BigDecimal price = new BigDecimal("0");
        BigDecimal jifenTotal = null;
        String jifen = "";
        for (ShopCarBean.DataBean dataBean : dataBeanList) {

            // A store is marked unchecked as soon as one of its items is unchecked; this loop
            // never sets it back to true, and a store with no items keeps its flag.
            boolean isCheck = true;
            for (ShopCarBean.DataBean.CartListBean cartListBean : dataBean.getCartList()) {


                if (cartListBean.isChecked()) {

                    // Price and count go through String.valueOf before BigDecimal so the decimal
                    // text is used, not the binary double: 0.1 × 3 gives exactly 0.3 instead of
                    // 0.30000000000000004.
                    BigDecimal price1 = new BigDecimal(String.valueOf(cartListBean.getGoods().getPrice()));
                    BigDecimal goodsNum = new BigDecimal(String.valueOf(cartListBean.getGoodsNum()));
                    if (dataBean == dataBeanList.get(position)) {
                        price = price.add(price1.multiply(goodsNum));
                    }

                    if (dataBean == dataBeanList.get(position) && "0".equals(cartListBean.getGoods().getIsFlashSale())) {
                        BigDecimal itemJifen = new BigDecimal(String.valueOf(cartListBean.getGoods().getJifen())).multiply(goodsNum);
                        jifenTotal = jifenTotal == null ? itemJifen : jifenTotal.add(itemJifen);
                        jifen = jifenTotal + "积分";
                    }
                } else {
                    isCheck = false;
                }
            }
            if (!isCheck) {
                dataBean.setChecked(false);
            }
        }
        for (ShopCarBean.DataBean dataBean : dataBeanList) {
            LLog.e("isCheck = " + dataBean.isChecked());

        }
        //精确三位小数
        String nPrice = Utils.get3Double(Double.valueOf(String.valueOf(price)));
        if (!"".equals(jifen)) {
            shopCarSubtotalMoney.setText("￥" + nPrice + "+" + jifen);
        } else {
            shopCarSubtotalMoney.setText("￥" + nPrice);
        }


        // Runs after the loop above, so a store flag cleared there is what the checkbox shows.
        shopCarParentCb.setChecked(mDataList.get(position).isChecked());
        shopCarPPTv.setText(mDataList.get(position).getCompanyName());
        shopCarPPTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickStoreLintener != null) {
                    onClickStoreLintener.storeClick(position);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        cartListBeanList = new ArrayList<>();

        shopCarChildRv.setLayoutManager(linearLayoutManager);
        cartListBeanList = mDataList.get(position).getCartList();

        // A new child adapter is made on every bind; it gets this row's position and subtotal view
        // so item changes can refer back to this store row.
        ShopCarChildAdapter shopCarChildAdapter = new ShopCarChildAdapter(mContext, USD_Huilv, ADE_huilv, position, shopCarSubtotalMoney);
        if (onAddReduceClickListener != null) {

            shopCarChildAdapter.setOnAddReduceClickListener(onAddReduceClickListener);
        }

        shopCarChildAdapter.setOnItemClickListener(onItemClickListener);
        shopCarChildAdapter.setDataList(cartListBeanList);
        shopCarChildRv.setAdapter(shopCarChildAdapter);

    }


    public void setOnAddReduceClickListener(ShopCarChildAdapter.OnAddReduceClickListener onAddReduceClickListener) {
        this.onAddReduceClickListener = onAddReduceClickListener;
    }


    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        void onCheck(CheckBox cb, int position, TextView subtotalView);
    }

    public void setOnItemClickListener(ShopCarChildAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickStoreLintener(OnClickStoreLintener onClickStoreLintener) {
        this.onClickStoreLintener = onClickStoreLintener;
    }


    /**
     * 进店铺的监听
     */
    public interface OnClickStoreLintener {

        void storeClick(int pos);

    }
}
