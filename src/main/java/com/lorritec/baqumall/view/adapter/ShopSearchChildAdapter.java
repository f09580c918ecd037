package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopGoodsClassBean;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;

public class ShopSearchChildAdapter extends ListBaseAdapter<ShopGoodsClassBean.DataBean.QlCompanysGoodsCatListBean> {

    private Context context;


    public ShopSearchChildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_search_child_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        int width = Utils.getDisplayWidth(context);


        TextView shopSearchChildName = holder.getView(R.id.shopSearchChildName);

        ViewGroup.LayoutParams ps = shopSearchChildName.getLayoutParams();
        // Each name takes half the display width to fill one cell of the parent's two-column grid;
        // on a 1080 px wide screen that is 540 px.
        ps.width = width/2;
        shopSearchChildName.setLayoutParams(ps);

        // Only the exact language code "zh" shows the Chinese name; any other value gets the
        // English name.
        if (TextUtils.equals(Store.getLanguageLocal(mContext),"zh")) {
            shopSearchChildName.setText(mDataList.get(position).getName());
        }else {
            shopSearchChildName.setText(mDataList.get(position).getEnName());
        }
        shopSearchChildName.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // Passes the category id, not the position, so the listener does not depend on
                // this list's order.
                mOnClickListener.OnItemClick(mDataList.get(position).getId());
            }
        });

    }

    OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnItemClick(String id);
    }

}
