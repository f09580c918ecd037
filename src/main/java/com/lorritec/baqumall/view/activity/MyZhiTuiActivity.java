/*
 * Shows the logged-in member's promotion data as a two-level expandable list. init sets up the
 * toolbar, reads the member id from AppHolder and calls getTransList. getTransList sends the id as
 * "memberId" through Retrofit on an io thread and handles the response on the main thread. When
 * the response code is "000" and it has data, the top-level entries go into group_list, a new
 * ExpandListAdapter reads them, and every group is expanded; when the data is null, the list is
 * hidden and the empty view is shown. The subscription is kept in disposable so onDestroy can
 * cancel a request that is still pending.
 */
package com.lorritec.baqumall.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MyZhiTuiBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.MyZhiTuiAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyZhiTuiActivity extends BaseActivity {
    @BindView(R.id.list)
    ExpandableListView list;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.tv_zhitui)
    TextView tv_zhitui;
    /**
     * Every group's second-level entries, added in group order.
     */
    private List<MyZhiTuiBean.DataBean.QlMembersTwoListBean>  child_list = new ArrayList<>();
    private MyZhiTuiAdapter adapter;
    private String userId;
    /**
     * Backing data for ExpandListAdapter; entry i is group i, and its nested list gives that
     * group's children.
     */
    private List<MyZhiTuiBean.DataBean> group_list = new ArrayList<>();
    /**
     * Set in onSubscribe; it lets onDestroy cancel the request.
     */
    private Disposable disposable;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_zhi_tui;
    }

    @Override
    protected void init() {
        String title = "我的推广";
        // Only the return button does anything; the other toolbar callbacks are empty.
        initToolBar(2, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                onBackPressed();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }

            @Override
            public void searchClick(EditText edit) {

            }
        });
        // getMemberInfo() is dereferenced at once, so member info must already be set in AppHolder
        // when this screen opens.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        getTransList();
    }
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the pending request, so onNext cannot touch views after the activity
        // is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
    private void getTransList() {
        // The dialog is closed in onNext, onError or onComplete, whichever runs.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", userId);
        LLog.d("" + map);
        // The network call runs on an io thread, and the callbacks run on the main thread so they
        // can update views.
        RetrofitUtil.Api().MyZtUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyZhiTuiBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }
            @Override
            public void onNext(MyZhiTuiBean advanceLog) {
                // Any other code skips all view updates, and only the dialog is dismissed.
                if (TextUtils.equals(advanceLog.getCode(), "000")) {
                     if (advanceLog.getData()!=null){
                         // The two counts come from top-level fields of the response, not from the
                         // data list.
                         tv_zhitui.setText("我的影响："+advanceLog.getYijiNum()+"         我的推广："+advanceLog.getErjiNum());
                         if (advanceLog.getData().size()>0){
                             // Appends rather than replaces, so it relies on getTransList running
                             // once per activity, as init does.
                             group_list.addAll(advanceLog.getData());
                             for (MyZhiTuiBean.DataBean data: advanceLog.getData()){
                                 // Each group's getQlMembersTwoList() must be non-null;
                                 // getChildrenCount depends on this too.
                                 child_list.addAll(data.getQlMembersTwoList());
                             }
                             ExpandListAdapter expandListAdapter = new ExpandListAdapter();
                             list.setGroupIndicator(null);
                             list.setAdapter(expandListAdapter);
                             expandListAdapter.notifyDataSetChanged();
                             // Right after setAdapter every group is collapsed, so getCount equals
                             // the group count, for example 3 for three groups; the bound is read
                             // once, before expanding adds child rows.
                             int count = list.getCount();
                             for (int i=0; i<count; i++){
                                 list.expandGroup(i);
                             }
                         }
                     }else {
                        // Reached only for a "000" response with null data; an empty but non-null
                        // list leaves the list visible and unfilled.
                        list.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                     }
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is closed; the list keeps whatever it showed before.
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 二级列表数据展示Adapter
     */
    class ExpandListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return group_list.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // Reads the group's own nested list, the same list getChildView indexes, so counts and
            // rows stay in step.
            return group_list.get(i).getQlMembersTwoList().size();
        }

        @Override
        public Object getGroup(int i) {
            return group_list.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            // Child rows are built in getChildView straight from group_list, not through this
            // method.
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // A recycled row carries its holder in its tag, so findViewById runs only when a row
            // is first inflated.
            GroupHolder holder = null;
            if (view != null) {
                holder = (GroupHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.item_zhitui_group, null);
                holder = new GroupHolder();
                holder.iv_head = view.findViewById(R.id.iv_head);
                holder.tv_user = view.findViewById(R.id.tv_user);
                holder.tv_level = view.findViewById(R.id.tv_level);
                holder.tv_phone = view.findViewById(R.id.tv_phone);
                view.setTag(holder);
            }
            // Shows the avatar drawable as the fallback image.
            GlideUtils.loadImageView(mContext, group_list.get(i).getImg(), holder.iv_head, R.drawable.avatar);
            holder.tv_user.setText(group_list.get(i).getMemberName() == null ? "" : group_list.get(i).getMemberName());
            holder.tv_level.setText(group_list.get(i).getMemberLvName() == null ? "" : group_list.get(i).getMemberLvName());
            // Despite its name, tv_phone shows the registration time formatted with the date
            // pattern.
            holder.tv_phone.setText(Utils.getDataFormatString(group_list.get(i).getRegTime(),"yyyy年MM月dd日"));
            return view;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            ChildHolder holder = null;
            if (view != null) {
                holder = (ChildHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.item_zhitui, null);
                holder = new ChildHolder();
                holder.iv_head = view.findViewById(R.id.iv_head);
                holder.tv_user = view.findViewById(R.id.tv_user);
                holder.tv_level = view.findViewById(R.id.tv_level);
                holder.tv_phone = view.findViewById(R.id.tv_phone);
                view.setTag(holder);
            }
            // Child i1 of group i, taken from the group's nested list.
            MyZhiTuiBean.DataBean.QlMembersTwoListBean bean = group_list.get(i).getQlMembersTwoList().get(i1);
            GlideUtils.loadImageView(mContext, bean.getImg(), holder.iv_head, R.drawable.avatar);
            holder.tv_user.setText(bean.getMemberName() == null ? "" : bean.getMemberName());
            holder.tv_level.setText(bean.getMemberLvName() == null ? "" : bean.getMemberLvName());
            holder.tv_phone.setText(Utils.getDataFormatString(bean.getRegTime(),"yyyy年MM月dd日"));

            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Child rows cannot be selected.
            return false;
        }
    }

    /**
     * Group and child holders have the same fields but are separate types, one for each row
     * layout.
     */
    static class GroupHolder {
        ImageView iv_head;
        TextView tv_user, tv_level, tv_phone;
    }

    static class ChildHolder {
        ImageView iv_head;
        TextView tv_user, tv_level, tv_phone;
    }
}
