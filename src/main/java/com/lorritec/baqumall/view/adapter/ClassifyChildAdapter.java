/*
 * Binds the horizontal sub-category items inside one category row: each item loads its picture and
 * shows the Chinese or English name according to the stored language. The adapter is created per
 * parent row with that row's index, so a tap reports both the item position and the parent
 * position. This lets the listener locate the item as an entry in the parent's goods list.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.MarketClassify;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;

/**
 * 分类页RecyclerView 嵌套 RecyclerView
 */
public class ClassifyChildAdapter extends ListBaseAdapter<MarketClassify.DataBean.GoodsErListBean> {

    private ClassifyChildItemClickListern classifyChildItemClickListern;

    /**
     * Fixed at construction; a rebound parent row gets a new adapter with its new index.
     */
    private int parentPosition;

    public ClassifyChildAdapter(Context context, int position) {
        super(context);
        this.parentPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_classify_item_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        MarketClassify.DataBean.GoodsErListBean goodsErListBean = mDataList.get(position);

        ConstraintLayout classifyChildConstraint = holder.getView(R.id.classifyChildConstraint);
        ImageView classifyChildPic = holder.getView(R.id.classifyChildPic);
        TextView classifyChildName = holder.getView(R.id.classifyChildName);

        GlideUtils.loadImageView(mContext, goodsErListBean.getCatPic(), classifyChildPic, R.drawable.classify_s);

        String language = Store.getLanguageLocal(mContext);
        // Logs the stored language on every item bind.
        LLog.e("language = " + language);
        // Only an exact "zh" shows getName; any other value, null included, shows getEnName.
        if (TextUtils.equals(language, "zh")) {
            classifyChildName.setText(goodsErListBean.getName());
        } else {
            classifyChildName.setText(goodsErListBean.getEnName());
        }

        classifyChildConstraint.setOnClickListener(v -> {
            if (classifyChildItemClickListern != null) {
                // For example, the third sub-item of the second category reports (2, 1).
                classifyChildItemClickListern.childItemClick(position, parentPosition);
            }
        });
    }

    public interface ClassifyChildItemClickListern {
        void childItemClick(int position, int parentPosition);
    }

    public void setClassifyChildItemClickListern(ClassifyChildItemClickListern classifyChildItemClickListern) {
        this.classifyChildItemClickListern = classifyChildItemClickListern;
    }
}
