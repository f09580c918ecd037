/*
 * Binds the category page's outer list: each row shows a full-width category banner and, under it,
 * a horizontal child RecyclerView of that category's sub-items driven by a ClassifyChildAdapter.
 * Banner taps go to ClassifyParentItemClickListern with the row position. Sub-item taps go to the
 * child listener, which is handed to each new child adapter at bind time, so both setters should
 * be called before rows bind.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.MarketClassify;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页RecyclerView 嵌套 RecyclerView
 */
public class ClassifyAdapter extends ListBaseAdapter<MarketClassify.DataBean> {

    private ClassifyParentItemClickListern classifyParentItemClickListern;

    private ClassifyChildAdapter.ClassifyChildItemClickListern classifyChildItemClickListern;

    /**
     * Holds only the helper created most recently; each child list keeps its own through
     * attachToRecyclerView.
     */
    private StartSnapHelper snapHelper;

    public ClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_classify_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        MarketClassify.DataBean dataBean = mDataList.get(position);

        RecyclerView classifyChildRecycler = holder.getView(R.id.classifyChildRecycler);
        ImageView classifyPic = holder.getView(R.id.classifyPic);
        //自定义图片高度
        int width = Utils.getDisplayWidth(mContext);//获取屏幕的宽
        ViewGroup.LayoutParams ps = classifyPic.getLayoutParams();
        // Height is a third of the screen width, e.g. a 1080-pixel-wide screen gives a 1080 x 360
        // banner.
        ps.height = width / 3;
        ps.width = width;
        classifyPic.setLayoutParams(ps);
        //Adapter点击事件回调到Fragment
        classifyPic.setOnClickListener(v -> {
            if (classifyParentItemClickListern != null) {
                classifyParentItemClickListern.parentItemLinstern(position);
            }
        });
        //加载分类对应的图片
        GlideUtils.loadImageView(mContext, dataBean.getCatPic(), classifyPic, R.drawable.classify_h);

        //设置子控件的布局方向和滑动对齐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classifyChildRecycler.setLayoutManager(linearLayoutManager);
        // Each child list gets its own StartSnapHelper the first time it is bound.
        if (null == classifyChildRecycler.getOnFlingListener()) {
            snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(classifyChildRecycler);
        }

        // A fresh list and adapter are built on every bind, and the child list copies the bean's
        // items rather than sharing its list. When the bean has no sub-items, the adapter is still
        // set but gets no data list.
        List<MarketClassify.DataBean.GoodsErListBean> childList = new ArrayList<>();
        ClassifyChildAdapter classifyChildAdapter = new ClassifyChildAdapter(mContext, position);
        if (classifyChildItemClickListern != null) {
            classifyChildAdapter.setClassifyChildItemClickListern(classifyChildItemClickListern);
        }

        //父条目——子控件设置Adapter
        if (dataBean.getGoodsErList() != null) {
            childList.addAll(dataBean.getGoodsErList());
            classifyChildAdapter.setDataList(childList);
        }
        classifyChildRecycler.setAdapter(classifyChildAdapter);
    }

    public interface ClassifyParentItemClickListern {
        void parentItemLinstern(int position);
    }

    public void setClassifyParentItemClickListern(ClassifyParentItemClickListern classifyParentItemClickListern) {
        this.classifyParentItemClickListern = classifyParentItemClickListern;
    }

    public void setClassifyItemClickListern(ClassifyChildAdapter.ClassifyChildItemClickListern classifyChildItemClickListern) {
        this.classifyChildItemClickListern = classifyChildItemClickListern;
    }
}
