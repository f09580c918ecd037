/*
 * Shows the current user's own published entries of one kind in a pull-to-refresh list and lets
 * each entry be deleted. The kind is passed in through newInstance, and the user comes from
 * AppHolder's member info. initView builds the adapter on recommendedGoodsList, wires the refresh
 * and load-more listeners, and fetches page 1. Every fetch goes through getmypublishList, which
 * shares the pageNum counter with those listeners. The response handler either replaces or extends
 * that same list. A successful delete reloads from page 1.
 */
package com.lorritec.baqumall.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.model.MypublishList;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.MypublishAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishFragment extends BaseFragment {

    /**
     * Not assigned; newInstance keeps each new instance in a local variable.
     */
    private static PublishFragment fragment;
    /**
     * 商品种类
     */
    private String type;
    /*商品信息*/
    private List<MypublishList.DataBean> recommendedGoodsList = new ArrayList<>();
    /**
     * 1-based number of the page to request. Refresh sets it to 1 and load-more raises it before
     * the request. onNext lowers it again after an empty page beyond the first, and onError lowers
     * it after any failure beyond the first page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /*本次请求返回的条数*/
    private int requestPageNum = 0;
    /**
     * 当前用户手机号
     */
    private String moblie;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_recycle)
    RecyclerView fragmentRecycle;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.tv_error_layout)
    TextView tvErrorLayout;
    private MypublishAdapter mypublishAdapter;
    private String userId;


    /**
     * The state string is stored under the "state" key, which onCreate reads back into type, so
     * instances made with the plain constructor get no arguments bundle.
     */
    public static PublishFragment newInstance(String state){
        PublishFragment fragment=new PublishFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment comes from
        // newInstance; type is then sent as the "type" parameter of every list request.
        type = getArguments().getString("state");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView(View view) {
        // The adapter has to exist before Refresh runs, because the response handler calls
        // setDataList and notifyDataSetChanged on it.
        initRecommendation();
        initSmartRefreshLayout();
        Refresh();
        userId = AppHolder.getInstance().getMemberInfo().getId();

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    /**
     * 初始化发布列表
     */
    private void initRecommendation() {
        moblie = AppHolder.getInstance().getMemberInfo().getMobile();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        fragmentRecycle.setLayoutManager(linearLayoutManager);
         mypublishAdapter = new MypublishAdapter(mContext, moblie,type);
        mypublishAdapter.setDataList(recommendedGoodsList);
        // The click position indexes recommendedGoodsList, the same list object the adapter shows,
        // so position and entry stay in step as long as both hold the same contents.
        mypublishAdapter.setItemClickListern(new MypublishAdapter.OnItemClickListener() {
            @Override
            public void onBtnClick(int position) {
                deleteMypublish(recommendedGoodsList.get(position).getId());
            }
        });
        fragmentRecycle.setAdapter(mypublishAdapter);
        mypublishAdapter.notifyDataSetChanged();

    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        // Resetting pageNum to 1 makes a non-empty response clear the list before adding, so a
        // pull-down replaces the entries instead of duplicating them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            getmypublishList(AppHolder.getInstance().getMemberInfo().getId(),type);
        });
        // pageNum is raised before the request; if the new page comes back empty or the call
        // fails, the handlers lower it so the next load-more asks for the same page again.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageNum++;
            getmypublishList(AppHolder.getInstance().getMemberInfo().getId(),type);
        });
    }

    private void Refresh() {
            pageNum = 1;
            getmypublishList(AppHolder.getInstance().getMemberInfo().getId(),type);
    }
    /**
     * 获取自己发布求购记录
     */
    private void getmypublishList(String userId,String type) {
        // pageNum is read when the map is built, so the request uses whatever value the calling
        // listener has just set.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type",type);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LLog.d(""+map);
        RetrofitUtil.Api().mypublish(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MypublishList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MypublishList mypublishList) {
                        // Both spinners are closed for every response, whatever its code, so the
                        // header or footer never stays stuck after a reply.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (TextUtils.equals(mypublishList.getCode(), "000")) {
                            if (mypublishList.getData()!=null){
                                if (mypublishList.getData().size()>0) {
                                    fragmentRecycle.setVisibility(View.VISIBLE);
                                    empty_view.setVisibility(View.GONE);
                                    // Page 1 replaces the list and later pages append to it. For
                                    // example, 10 entries from page 1 plus 4 from page 2 leave 14
                                    // entries on screen.
                                    if(pageNum ==1) recommendedGoodsList.clear();
                                    recommendedGoodsList.addAll(mypublishList.getData());
                                    requestPageNum = mypublishList.getData().size();
                                    mypublishAdapter.setDataList(recommendedGoodsList);
                                    if (requestPageNum <= pageSize) {
                                    }
                                    mypublishAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page after the first means there is nothing more;
                                    // stepping pageNum back from 3 to 2 makes the next load-more
                                    // request page 3 again.
                                    if (pageNum > 1) {
                                        pageNum--;
                                    }else{
                                        // On an empty first page the recycler is hidden, not
                                        // cleared, and the empty view is shown; a later non-empty
                                        // page 1 makes the recycler visible again.
                                        fragmentRecycle.setVisibility(View.GONE);
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else {
                                if (pageNum > 1) {
                                    pageNum--;
                                }else{
                                    fragmentRecycle.setVisibility(View.GONE);
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Steps pageNum back unless it is already on the first page.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }
    /**
     * 删除自己已经发布的商品
     *
     */
    private void deleteMypublish(String id) {
        // The entry is deleted by its id alone. A "000" code shows the success toast and calls
        // Refresh, which reloads from page 1. Any other code only shows the failure toast and
        // leaves the list unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtil.Api().deleteMypublish(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        dismissProgressDialog();
                        if (TextUtils.equals("000", commonBean.getCode())) {
                            Utils.toastError(getContext(), "删除成功");
                           Refresh();
                        } else {
                            Utils.toastError(getContext(), "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
