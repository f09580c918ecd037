package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopGoodsClassBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchParentAdapter extends ListBaseAdapter<ShopGoodsClassBean.DataBean> {

    private Context context;

    public ShopSearchParentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_search_parent_item;
    }


    private List<String> list = new ArrayList<>();

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView shopSearchParentTitle = holder.getView(R.id.shopSearchParentTitle);
        RecyclerView shopSearchChildRecycler = holder.getView(R.id.shopSearchChildRecycler);
        TextView shopSearchLookAll = holder.getView(R.id.shopSearchLookAll);

        // Same language rule as the child items: "zh" shows the Chinese name, anything else the
        // English one.
        if (TextUtils.equals(Store.getLanguageLocal(mContext),"zh")) {
            shopSearchParentTitle.setText(getDataList().get(position).getName());
        }else {
            shopSearchParentTitle.setText(getDataList().get(position).getEnName());
        }

        // The child grid is only set up for a category that has subcategories; size() assumes the
        // list is non-null.
        if (mDataList.get(position).getQlCompanysGoodsCatList().size() > 0) {

            LLog.e("mDataList.get(position).getQlCompanysGoodsCatList().size() = "+mDataList.get(position).getQlCompanysGoodsCatList().size());

            // Two columns here match the half-screen width each child item sets for itself.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

            shopSearchChildRecycler.setLayoutManager(gridLayoutManager);
            if (shopSearchChildRecycler.getItemDecorationCount() == 0) {
                shopSearchChildRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 6, 2, false));
            }
            ShopSearchChildAdapter shopSearchChildAdapter = new ShopSearchChildAdapter(context);
            shopSearchChildAdapter.setDataList(mDataList.get(position).getQlCompanysGoodsCatList());

            shopSearchChildRecycler.setAdapter(shopSearchChildAdapter);

            // Subcategory clicks go to the listener set through setOnClickListener; it is only
            // passed on if it was set before the row is bound.
            if (mOnClickListener != null) {
                shopSearchChildAdapter.setOnClickListener(mOnClickListener);
            }

        } else {
            shopSearchChildRecycler.setAdapter(null);
        }

        // The "look all" link reports the parent category id through the separate listener set
        // with setOnClickListener1.
        shopSearchLookAll.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.OnItemClick(mDataList.get(position).getId());
            }
        });

    }

    OnClickListener onClickListener;



    public void setOnClickListener1(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }



    /**
     * Listener for the parent category, kept apart from the child listener type even though both
     * pass a string id.
     */
    public interface OnClickListener {
        void OnItemClick(String id);
    }


    ShopSearchChildAdapter.OnClickListener mOnClickListener;

    public void setOnClickListener(ShopSearchChildAdapter.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
