/*
 * Chooses between the search row and the recommendation card layouts for all items using a type
 * string, and inflates the matching holder for the layout id that getItemViewType returns. The
 * item count follows the list given to setDataList, which is stored by reference; while no list is
 * set, the count is zero. Each holder looks up its views by the ids of its own layout when it is
 * constructed. A click listener can be stored through setOnItemClickListener.
 */
package com.lorritec.baqumall.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.SearchGoodsBean;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.BetterViewHolder> {

    /**
     * Stored by reference; the adapter neither copies it nor notifies when it is replaced.
     */
    private List<SearchGoodsBean.DataBean> dataList;
    private OnItemClickListener onItemClickListener;
    // "0": layout_search_goods_item1, "1": recommendation item layout
    private String type = "0";

    /**
     * Creates an adapter with no list, so getItemCount returns 0 until setDataList is called.
     */
    public SearchGoodsAdapter() {

    }

    /**
     * viewType is the layout id from getItemViewType. An id that matches neither case leaves
     * holder null, so the type must be "0" or "1".
     */
    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BetterViewHolder holder = null;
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
        if (holder instanceof ViewHolder1) {

        } else if (holder instanceof ViewHolder2) {

        }
    }

    /**
     * Stores the listener for item taps; null is accepted.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the adapter can be attached early.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * All positions share one type: "0" gives the search row layout, "1" gives the recommendation
     * card, and anything else gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.equals("0", type)) {
            return R.layout.layout_search_goods_item1;
        } else if (TextUtils.equals("1", type)) {
            return R.layout.layout_fragment_home_recommendation_item;
        }
        return 0;
    }


    /**
     * No notify call is made here, so the caller must refresh the adapter for a new list to
     * appear.
     */
    public void setDataList(List<SearchGoodsBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only stores the new type. Rows already laid out keep their holder until the adapter is
     * notified and getItemViewType is called again.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Shared base type so onCreateViewHolder can return either holder.
     */
    class BetterViewHolder extends RecyclerView.ViewHolder {

        public BetterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder1 extends BetterViewHolder {

        public ViewHolder1(View itemView) {
            super(itemView);
            ImageView searchGoodsPicItem1 = (ImageView) itemView.findViewById(R.id.searchGoodsPicItem1);//图片
            TextView searchGoodsNameItem1 = (TextView) itemView.findViewById(R.id.searchGoodsNameItem1);//名字
            TextView searchGoodsSalesNumItem1 = (TextView) itemView.findViewById(R.id.searchGoodsSalesNumItem1);//销量
            TextView searchGoodsPriceItem1 = (TextView) itemView.findViewById(R.id.searchGoodsPriceItem1);//价格
            TextViewDel searchGoodsOldPriceItem1 = (TextViewDel) itemView.findViewById(R.id.searchGoodsOldPriceItem1);//原价
            TextView searchGoodsItemDolor = (TextView) itemView.findViewById(R.id.searchGoodsItemDolor);//美元
            TextView searchGoodsItemAED = (TextView) itemView.findViewById(R.id.searchGoodsItemAED);//阿联酋
            TextView searchGoodsItemHighPraiseNum1 = (TextView) itemView.findViewById(R.id.searchGoodsItemHighPraiseNum1);

        }
    }

    class ViewHolder2 extends BetterViewHolder {

        public ViewHolder2(View itemView) {
            super(itemView);

            ImageView recommendationPicImg = (ImageView) itemView.findViewById(R.id.recommendationPicImg);//图片
            TextView recommendationNameTv = (TextView) itemView.findViewById(R.id.recommendationNameTv);//名字
            TextView recommendationSalesNumTv = (TextView) itemView.findViewById(R.id.recommendationSalesNumTv);//销量
            TextView recommendationPriceTv = (TextView) itemView.findViewById(R.id.recommendationPriceTv);//价格
            TextViewDel recommendationOldPriceTv = (TextViewDel) itemView.findViewById(R.id.recommendationOldPriceTv);//原价
            TextView recommendationDolorTv = (TextView) itemView.findViewById(R.id.recommendationDolorTv);//美元
            TextView recommendationAEDTv = (TextView) itemView.findViewById(R.id.recommendationAEDTv);//阿联酋
            TextView recommendationhighPraiseNumTv = (TextView) itemView.findViewById(R.id.recommendationhighPraiseNumTv);

        }
    }

}
