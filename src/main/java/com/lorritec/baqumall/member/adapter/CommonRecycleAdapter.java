/*
 * Shows a list of items from one layout, with an optional header view at the top and an optional
 * footer view at the bottom. getItemCount adds one slot for each of them, and getItemViewType
 * picks the kind of row for a position from those slots. onCreateViewHolder returns the header or
 * footer view that was set, or inflates the item layout, and onBindViewHolder shifts the position
 * past the header before passing the item to the subclass's bindData. Item rows use the adapter
 * itself as click listener, and onClick reports a data index to the registered listener.
 */
package com.lorritec.baqumall.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> implements View.OnClickListener{

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private int layoutId;
    /**
     * The list is kept by reference: addData and removeData change it in place, while setData only
     * swaps the reference and calls no notify method, so callers must notify the RecyclerView
     * themselves.
     */
    private List<T> data;
    private LayoutInflater layoutInflater;
    private View mHeaderView;
    private View mFooterView;
    private T t;

    public CommonRecycleAdapter(Context context, List<T> data, int layoutId){
        //得到LayoutInflater对象用于将XML转化为View
        this.layoutInflater = LayoutInflater.from(context);
        //将数据保存
        this.data = data;
        //保存布局的Id
        this.layoutId = layoutId;
        if(data.equals("")){
        }
    }

    public void setData(List<T> data){
        this.data = data;
    }

    public View getHeaderView(){ return mHeaderView;}

    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        // The header always takes position 0, so its insertion is announced there.
        notifyItemInserted(0);
    }

    public View getFooterView(){ return mFooterView;}

    public void setFooterView(View footerView){
        mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so getItemCount()-1 is the
        // footer's own slot; with 3 items and no header that is position 3.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position){
        // Without a header or footer every position is a data row, so the slot checks below are
        // skipped.
        if(mHeaderView == null&&mFooterView == null){
            return TYPE_NORMAL;
        }
        if(position == 0 && getHeaderView() != null){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if(position == getItemCount()-1&& getFooterView() != null){
            //最后一个item应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the single views given to the setters instead of inflating, and
        // they get no click listener.
        if(getHeaderView() != null && viewType == TYPE_HEADER){
            return  new CommonViewHolder(mHeaderView,0);
        }
        if(getFooterView()!= null && viewType == TYPE_FOOTER){
            return new CommonViewHolder(mFooterView,0);
        }
        //将布局转化为View并传递给ViewHolder
        View view = layoutInflater.inflate(layoutId, parent, false);

        // Only inflated item rows report clicks, through onClick below.
        view.setOnClickListener(this);
        //将ViewHolder返回
        return new CommonViewHolder(view,1);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The tag holds the position at bind time; onClick asks the RecyclerView for the current one.
        holder.itemView.setTag(position);
        //这里的抽象方法是为了填充数据而定义的
        if(getItemViewType(position) == TYPE_HEADER) {
            return;
        } else if(getItemViewType(position) == TYPE_FOOTER){
            return;
        } else if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof CommonViewHolder){
                // With a header, the data index is position minus one; for example, a header,
                // three items and a footer give five slots, positions 1 to 3 bind items 0 to 2,
                // and the footer at 4 never reaches this branch.
                if(getHeaderView() != null && getFooterView() == null){
                    //有头 无尾
                    bindData(holder,data.get(position-1), position-1);
                }else if(getHeaderView() == null && getFooterView() != null){
                    //无头，有尾
                    bindData(holder, data.get(position), position);
                }else if(getHeaderView() != null && getFooterView() != null){
                    //有头，有尾
                    bindData(holder,data.get(position-1), position-1);
                }else if(getHeaderView() == null && getFooterView() == null){
                    //无头，无尾
                    bindData(holder ,data.get(position) , position);
                }
            }

        }

    }

    public abstract void bindData(CommonViewHolder holder,T data,int position);

    @Override
    public int getItemCount() {
        // The header and the footer each add one slot to the data size.
        if(getHeaderView() != null && getFooterView() != null){
            //既有头，又有尾
            return data.size() + 2;
        }else if(getHeaderView() == null && getFooterView() != null){
            //只有尾而无头
            return data.size() + 1;
        }else if(getHeaderView() != null && getFooterView() == null){
            //只有头而无尾
            return data.size() + 1;
        }
        else {
            return data.size();
        }
    }


    public void addData(int position, T t){
        // The same index is used for the list and for the notification; when a header is set, the
        // adapter slot is one higher than the data index.
        data.add(position, t);
        notifyItemInserted(position);
    }

    public void removeData(int position){
        data.remove(position);
        //使用这个方法是为了能够显示删除动画效果
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    //点击事件
    private ItemCommonClickListener itemCommonClickListener;

    @Override
    public void onClick(View v) {
        if (itemCommonClickListener != null) {
            // The position is read from the RecyclerView at click time, so inserts and removals
            // since binding are counted; when the view has no current adapter position, the click
            // is dropped.
            int adapterPosition = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Subtracting the header slot turns the adapter position into a data index; footers
            // never get this listener, so they need no check here.
            if (getHeaderView() != null){
                itemCommonClickListener.onItemClickListener(v, adapterPosition-1);
            }else {
                itemCommonClickListener.onItemClickListener(v, adapterPosition);
            }
        }
    }

    public void setOnItemClickListener(ItemCommonClickListener itemclickListener) {
        this.itemCommonClickListener = itemclickListener;
    }

    public interface ItemCommonClickListener {
        void onItemClickListener(View view, int position);
    }
}
