/*
 * Binds each shop search result to a row with its logo, name, description, a go-to-shop button and
 * a nested horizontal list of that shop's goods. Two listeners are kept. The shop-level one is set
 * after construction and receives the shop id. The goods-level one comes from the constructor and
 * is passed to each nested Flash2Adapter built during binding. Row data comes from mDataList,
 * inherited from ListBaseAdapter.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopListBean;
import com.lorritec.baqumall.utils.GlideUtils;

public class SearchStoreAdapter extends ListBaseAdapter<ShopListBean.DataBean> {

    /**
     * Shop-level listener; until setOnItemClickListern is called it is null and button taps do
     * nothing.
     */
    private OnItemClickListern onItemClickListern;
    /**
     * Goods-level listener from the constructor, forwarded to every nested goods adapter; when
     * null, the nested adapters are given no listener.
     */
    private Flash2Adapter.OnItemClickListern onItemClickListern1;

    public SearchStoreAdapter(Context context, Flash2Adapter.OnItemClickListern onItemClickListern1) {
        super(context);
        this.onItemClickListern1 = onItemClickListern1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_store_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView searchStorePic = holder.getView(R.id.searchStorePic);
        TextView searchStoreTitle = holder.getView(R.id.searchStoreTitle);
        TextView searchStoreIntroduce = holder.getView(R.id.searchStoreIntroduce);
        Button searchStoreGoShop = holder.getView(R.id.searchStoreGoShop);
        RecyclerView searchStoreRecycler = holder.getView(R.id.searchStoreRecycler);
        ShopListBean.DataBean dataBean = mDataList.get(position);

        /**
         * 点击事件
         */
        searchStoreGoShop.setOnClickListener(v -> {
            // The field is read when the tap happens, not at bind time, so a listener set after
            // the rows were bound still receives taps.
            if (onItemClickListern != null) {
                onItemClickListern.onItemClick(dataBean.getId());
            }
        });
        /**
         * 填充数据
         */
        GlideUtils.loadImageView(mContext, dataBean.getCompanyLogo(), searchStorePic, R.drawable.shop_logo);

        searchStoreTitle.setText(dataBean.getShoperName());
        searchStoreIntroduce.setText(dataBean.getShoperContent());
        // A new layout manager and a new Flash2Adapter are created on every bind, so a recycled
        // row has its previous shop's goods adapter replaced rather than reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchStoreRecycler.setLayoutManager(linearLayoutManager);

        Flash2Adapter flashAdapter = new Flash2Adapter(mContext, position);
        if (onItemClickListern1 != null) {
            flashAdapter.setOnItemClickListern(onItemClickListern1);
        }
        // The nested list shows exactly the goods carried in this shop's entry; the outer adapter
        // does no filtering.
        flashAdapter.setDataList(dataBean.getGoodsList());
        searchStoreRecycler.setAdapter(flashAdapter);

    }

    public void setOnItemClickListern(OnItemClickListern onItemClickListern) {
        this.onItemClickListern = onItemClickListern;
    }

    /**
     * Callback for the go-to-shop button, given the id string of the shop bound to that row.
     */
    public interface OnItemClickListern {
        void onItemClick(String shopId);
    }
}
