package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.model.ShopDetailBean;
import com.lorritec.baqumall.utils.GlideUtils;

public class ShopDeatilAdapter extends ListBaseAdapter<ShopDetailBean.DataBean.PinPai> {

    private OnItemClickListener onItemClickListener;

    public ShopDeatilAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_deatil_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        ImageView imageView = holder.getView(R.id.shopDeatilPicImg);

        // Reports only the position captured at bind time, so it indexes the same data list this
        // adapter was given.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // The logo image is also the click target, so the row has no other tappable area.
        GlideUtils.loadImageView(mContext, getDataList().get(position).getBarndLogo(), imageView, -1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
