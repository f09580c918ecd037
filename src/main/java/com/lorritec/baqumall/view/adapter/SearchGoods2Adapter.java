/*
 * Shows search results in one of two layouts, chosen for the whole list by a type string: "0" for
 * the search row and "1" for the home recommendation card. getItemViewType returns the layout
 * resource id itself, onCreateViewHolder switches on that id to inflate the layout and wrap it in
 * the matching holder, and onBindViewHolder dispatches to the holder's bind by its class. Both
 * holders fill the same fields from a SearchGoodsBean entry: the name by stored language, yuan
 * prices, sales, praise rate, stock, and dollar and AED prices from AppHolder's B-class rates. The
 * context the holders use is captured from the parent when holders are created, so binding depends
 * on creation having run first.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.SearchGoodsBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;
import java.util.List;

public class SearchGoods2Adapter extends RecyclerView.Adapter<SearchGoods2Adapter.BetterViewHolder> {

    /**
     * Held by reference from setDataList and grown in place by addAll, so the caller's list and
     * this adapter share the same elements.
     */
    private List<SearchGoodsBean.DataBean> dataList;
    private OnItemClickListener onItemClickListener;

    /**
     * Taken from the parent in onCreateViewHolder; it is null until the first holder is created.
     */
    private Context mContext;
    // "0": layout_search_goods_item1, "1": recommendation item layout
    private String type = "0";


    public SearchGoods2Adapter() {

    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BetterViewHolder holder = null;
        // Stored before inflating so the holders' bind calls can use it to load images and read
        // the language setting.
        mContext = parent.getContext();
        // viewType is a layout id from getItemViewType. A value that matches neither case leaves
        // holder null, so setType should be given only "0" or "1".
        switch (viewType) {
            case R.layout.layout_search_goods_item1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_goods_item1, parent, false);
                holder = new ViewHolder1(view);
                break;
            case R.layout.layout_fragment_home_recommendation_item:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fragment_home_recommendation_item, parent, false);
                holder = new ViewHolder2(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        // The holder's class, not the position, chooses which bind runs; both read the same list
        // entry at this position.
        if (holder instanceof ViewHolder1) {
            SearchGoodsBean.DataBean dataBean = dataList.get(position);
            ((ViewHolder1) holder).bind(dataBean, position);
        } else if (holder instanceof ViewHolder2) {
            SearchGoodsBean.DataBean dataBean = dataList.get(position);
            ((ViewHolder2) holder).bind(dataBean, position);
        }
    }


    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so a type change re-lays the whole list instead of
        // mixing layouts. For example, type "1" makes each row a recommendation card.
        if (TextUtils.equals("0", type)) {
            return R.layout.layout_search_goods_item1;
        } else if (TextUtils.equals("1", type)) {
            return R.layout.layout_fragment_home_recommendation_item;
        }
        return 0;
    }


    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh. addAll
     * and setType notify on their own.
     */
    public void setDataList(List<SearchGoodsBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Requires setDataList to have been called first with a modifiable list. It appends to that
     * same list and redraws every row.
     */
    public void addAll(List<SearchGoodsBean.DataBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Notifies so that every row is rebuilt with the new layout id.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Common base type so onCreateViewHolder can return either holder through one generic
     * parameter.
     */
    class BetterViewHolder extends RecyclerView.ViewHolder {

        public BetterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder1 extends BetterViewHolder {
        private ImageView mSearchGoodsPicItem1;                     //图片
        private TextView mSearchGoodsNameItem1;                     //名字
        private TextView mSearchGoodsSalesNumItem1;                 //销量
        private TextView mSearchGoodsPriceItem1;                    //价格
        private TextViewDel mSearchGoodsOldPriceItem1;              //原价
        private TextView mSearchGoodsItemDolor;                     //美元
        private TextView mSearchGoodsItemAED;                       //阿联酋
        private TextView mSearchGoodsItemHighPraiseNum1;            //好评率
        private ConstraintLayout horiGoodsInfoCtl;
        private TextView searchGoodsStoreItem1;


        /**
         * Looks up the search-row views once per holder, so each bind only sets text and images.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            mSearchGoodsPicItem1 = (ImageView) itemView.findViewById(R.id.searchGoodsPicItem1);//图片
            mSearchGoodsNameItem1 = (TextView) itemView.findViewById(R.id.searchGoodsNameItem1);//名字
            mSearchGoodsSalesNumItem1 = (TextView) itemView.findViewById(R.id.searchGoodsSalesNumItem1);//销量
            mSearchGoodsPriceItem1 = (TextView) itemView.findViewById(R.id.searchGoodsPriceItem1);//价格
            mSearchGoodsOldPriceItem1 = (TextViewDel) itemView.findViewById(R.id.searchGoodsOldPriceItem1);//原价
            mSearchGoodsItemDolor = (TextView) itemView.findViewById(R.id.searchGoodsItemDolor);//美元
            mSearchGoodsItemAED = (TextView) itemView.findViewById(R.id.searchGoodsItemAED);//阿联酋
            mSearchGoodsItemHighPraiseNum1 = (TextView) itemView.findViewById(R.id.searchGoodsItemHighPraiseNum1);
            horiGoodsInfoCtl = (ConstraintLayout) itemView.findViewById(R.id.horiGoodsInfoCtl);
            searchGoodsStoreItem1 = (TextView) itemView.findViewById(R.id.searchGoodsStoreItem1);
        }

        public void bind(SearchGoodsBean.DataBean dataBean, int position) {
            GlideUtils.loadImageView(mContext, dataBean.getDefaultPicSrc(), mSearchGoodsPicItem1, R.drawable.shop_logo);
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                mSearchGoodsNameItem1.setText(dataBean.getName());
            } else {
                mSearchGoodsNameItem1.setText(dataBean.getEnName());
            }
            mSearchGoodsPriceItem1.setText("￥" + dataBean.getPrice());
            mSearchGoodsOldPriceItem1.setText("￥" + dataBean.getYuanjia());
            mSearchGoodsSalesNumItem1.setText(dataBean.getQueryNum() + "");
            mSearchGoodsItemHighPraiseNum1.setText(dataBean.getPraiseRate() + "%");
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                searchGoodsStoreItem1.setText("库存: " + dataBean.getStore());
            } else {
                searchGoodsStoreItem1.setText("inventory: " + dataBean.getStore());
            }
            // The double is turned into a string before building the BigDecimal so that its
            // shortest decimal form is used. For example, 0.1 becomes exactly 0.1 instead of
            // 0.1000000000000000055...
            double price = dataBean.getPrice();
            BigDecimal usd_huilv = AppHolder.getInstance().getDollarRateB();
            BigDecimal ade_huilv = AppHolder.getInstance().getAedRateB();
            // %.2f rounds the BigDecimal product half-up to two places in the default locale. For
            // example, a rate of 0.1361 times a price of 99.9 is 13.59639, which shows as
            // "$13.60".
            mSearchGoodsItemDolor.setText("$" + String.format("%.2f", usd_huilv.multiply(new BigDecimal(String.valueOf(price)))));
            mSearchGoodsItemAED.setText("AED" + String.format("%.2f", ade_huilv.multiply(new BigDecimal(String.valueOf(price)))));

            // Captures this bind's position. The listener is read at tap time, so it may be set
            // after binding.
            horiGoodsInfoCtl.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    class ViewHolder2 extends BetterViewHolder {
        private ImageView mSearchGoodsPicItem1;                     //图片
        private TextView mSearchGoodsNameItem1;                     //名字
        private TextView mSearchGoodsSalesNumItem1;                 //销量
        private TextView mSearchGoodsPriceItem1;                    //价格
        private TextViewDel mSearchGoodsOldPriceItem1;              //原价
        private TextView mSearchGoodsItemDolor;                     //美元
        private TextView mSearchGoodsItemAED;                       //阿联酋
        private TextView mSearchGoodsItemHighPraiseNum1;            //好评率
        private ConstraintLayout verGoodsInfoCtl;
        private TextView searchGoodsStoreItem1;


        /**
         * Holds the same fields as ViewHolder1 but finds them by the recommendation card's ids, so
         * bind can follow ViewHolder1's steps.
         */
        public ViewHolder2(View itemView) {
            super(itemView);

            mSearchGoodsPicItem1 = (ImageView) itemView.findViewById(R.id.recommendationPicImg);//图片
            mSearchGoodsNameItem1 = (TextView) itemView.findViewById(R.id.recommendationNameTv);//名字
            mSearchGoodsSalesNumItem1 = (TextView) itemView.findViewById(R.id.recommendationSalesNumTv);//销量
            mSearchGoodsPriceItem1 = (TextView) itemView.findViewById(R.id.recommendationPriceTv);//价格
            mSearchGoodsOldPriceItem1 = (TextViewDel) itemView.findViewById(R.id.recommendationOldPriceTv);//原价
            mSearchGoodsItemDolor = (TextView) itemView.findViewById(R.id.recommendationDolorTv);//美元
            mSearchGoodsItemAED = (TextView) itemView.findViewById(R.id.recommendationAEDTv);//阿联酋
            mSearchGoodsItemHighPraiseNum1 = (TextView) itemView.findViewById(R.id.recommendationhighPraiseNumTv);
            verGoodsInfoCtl = (ConstraintLayout) itemView.findViewById(R.id.verGoodsInfoCtl);
            searchGoodsStoreItem1 = (TextView) itemView.findViewById(R.id.searchGoodsStoreItem1);

        }

        /**
         * Matches ViewHolder1.bind except that the tap target is the vertical info layout.
         */
        public void bind(SearchGoodsBean.DataBean dataBean, int position) {
            GlideUtils.loadImageView(mContext, dataBean.getDefaultPicSrc(), mSearchGoodsPicItem1, R.drawable.shop_logo);
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                mSearchGoodsNameItem1.setText(dataBean.getName());
            } else {
                mSearchGoodsNameItem1.setText(dataBean.getEnName());
            }
            mSearchGoodsPriceItem1.setText("￥" + dataBean.getPrice());
            mSearchGoodsOldPriceItem1.setText("￥" + dataBean.getYuanjia());
            mSearchGoodsSalesNumItem1.setText(dataBean.getQueryNum() + "");
            mSearchGoodsItemHighPraiseNum1.setText(dataBean.getPraiseRate() + "%");
            if (TextUtils.equals(Store.getLanguageLocal(mContext), "zh")) {
                searchGoodsStoreItem1.setText("库存: " + dataBean.getStore());
            } else {
                searchGoodsStoreItem1.setText("inventory: " + dataBean.getStore());
            }
            double price = dataBean.getPrice();
            BigDecimal usd_huilv = AppHolder.getInstance().getDollarRateB();
            BigDecimal ade_huilv = AppHolder.getInstance().getAedRateB();
            mSearchGoodsItemDolor.setText("$" + String.format("%.2f", usd_huilv.multiply(new BigDecimal(String.valueOf(price)))));
            mSearchGoodsItemAED.setText("AED" + String.format("%.2f", ade_huilv.multiply(new BigDecimal(String.valueOf(price)))));

            verGoodsInfoCtl.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Can be called at any time. Each tap checks for null, so taps do nothing while no listener is
     * set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
