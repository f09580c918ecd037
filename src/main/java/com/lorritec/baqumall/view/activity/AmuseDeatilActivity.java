/*
 * Shows one want-to-buy post's title, text and pictures, below it a paged comment list, and an
 * input panel for adding a comment. wantBuyId comes from the intent extra in initBundleData and
 * goes with each request. init builds both lists, configures pull-to-refresh and load-more, then
 * fetches the post and the first comment page. Pulling down resets pageNum to 1, and loading more
 * raises it before fetching. Page 1 replaces the list, later pages append, and pageNum is stepped
 * back when a page comes back empty or fails. A posted comment hides the panel and reloads from
 * page 1.
 */
package com.lorritec.baqumall.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AmuseCommentBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.LogUtil;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.AmuseCommentAdapter;
import com.lorritec.baqumall.view.adapter.ToBuyPicAdapter;
import com.lorritec.baqumall.view.widget.FillLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AmuseDeatilActivity extends BaseActivity {

    /**
     * Lists the post's pictures, filled by getDeatil.
     */
    @BindView(R.id.toBuyRecycler)
    RecyclerView toBuyRecycler;
    @BindView(R.id.amuseRefreshLayout)
    SmartRefreshLayout amuseRefreshLayout;
    @BindView(R.id.amuseAddEdit)
    EditText amuseAddEdit;
    @BindView(R.id.amuseCloseImg)
    ImageView amuseCloseImg;
    /**
     * The comment input panel; commentImg shows it, while the close icon and a successful post
     * hide it.
     */
    @BindView(R.id.amuseAddLinear)
    LinearLayout amuseAddLinear;
    @BindView(R.id.amuseAddTv)
    TextView amuseAddTv;
    @BindView(R.id.yule_tv_title)
    TextView yuleTvTitle;
    @BindView(R.id.yule_tv_content)
    TextView yuleTvContent;
    @BindView(R.id.commentImg)
    ImageView commentImg;
    @BindView(R.id.commentListRecycler)
    RecyclerView commentListRecycler;


    /**
     * Sent as "wantBuyId" for the detail and comment list, and as "wantId" when adding a comment.
     */
    private String wantBuyId;//需求id

    private AmuseCommentAdapter amuseCommentAdapter;
    /**
     * Accumulates every fetched page; this same list is handed to the adapter after each response.
     */
    private List<AmuseCommentBean.DataBean> amuseCommentList;// 评论列表要显示的数据


    private int requestPageNum = 0;// 上次请求返回的条数
    /**
     * 1-based page requested next; refresh resets it, load-more raises it, and empty or failed
     * pages step it back.
     */
    private int pageNum = 1;// 请求的页码
    /**
     * Sent as a string with each comment request.
     */
    private int pageSize = 10;// 每页显示的数量，默认显示10条

    private ToBuyPicAdapter toBuyPicAdapter;//求购图片


    @Override
    protected int getContentViewId() {
        return R.layout.activity_amuse_deatil;
    }


    @Override
    protected void init() {
        // Only the return callback acts, via onBackPressed; the others are empty.
        initToolBar(2, getResources().getString(R.string.Details6), new ToolBarClickListener() {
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



        // The adapters, the comment list and the refresh layout must be set up before the
        // requests, because their callbacks write into them.
        initPicRecycler();
        initCommentRecycler();
        initSmart();
        getDeatil();//获取要买的商品详情
        amuseCommentsList();//初始化评论列表


    }

    @Override
    protected void initBundleData() {
        // Null if the extra is absent; it is then put into each request map as null.
        wantBuyId = getIntent().getStringExtra("wantBuyId");
    }


    /**
     * 初始化求购图片
     */
    private void initPicRecycler() {
        toBuyRecycler.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll with its parent instead of on its own.
        toBuyRecycler.setNestedScrollingEnabled(false);
        FillLinearLayoutManager linearLayoutManager = new FillLinearLayoutManager(mContext);
        toBuyPicAdapter = new ToBuyPicAdapter(mContext);
        toBuyRecycler.setLayoutManager(linearLayoutManager);
        toBuyRecycler.setAdapter(toBuyPicAdapter);
    }


    /**
     * 初始化评论列表
     */
    private void initCommentRecycler() {
        commentListRecycler.setHasFixedSize(true);
        commentListRecycler.setNestedScrollingEnabled(false);
        amuseCommentList = new ArrayList<>();
        FillLinearLayoutManager linearLayoutManager = new FillLinearLayoutManager(mContext);
        amuseCommentAdapter = new AmuseCommentAdapter(mContext);
        commentListRecycler.setLayoutManager(linearLayoutManager);
        commentListRecycler.setAdapter(amuseCommentAdapter);

    }

    /**
     * 刷新和加载
     */
    private void initSmart() {
        //-------------------- 设置smartFreshLayout的刷新和加载状态需要的文字 ---------------------
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getResources().getString(R.string.The_drop_down_can_refresh);
        // These are static fields of ClassicsHeader, so the texts apply to every header created
        // afterwards, and must be set before the header is built below.
        ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.Release_instant_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.Refresh_to_complete);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.Is_refreshing);

        // The last-update line uses a date pattern such as 3-7 14:05; "zh" adds a Chinese prefix,
        // and other languages show only the time.
        String language = Store.getLanguageLocal(mContext);
        LLog.e("language = " + language);
        if (TextUtils.equals(language, "zh")) {
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        } else {
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "M-d HH:mm";
        }
        ClassicsFooter.REFRESH_FOOTER_LOADING = getResources().getString(R.string.Being_loaded);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getResources().getString(R.string.loaded);
        amuseRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        amuseRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));

        // Resetting to page 1 makes the response clear the list before adding, so refresh replaces
        // the old comments.
        amuseRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            amuseCommentsList();

        });// 刷新监听

        // The page is raised before the fetch: from 2 to 3, and if page 3 comes back empty, onNext
        // steps it back to 2 so the next load-more asks for 3 again.
        amuseRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pageNum++;
            amuseCommentsList();

        });// 加载更多监听


    }


    /**
     * 求购详情
     */
    private void getDeatil() {
        // Only the first element of the returned data is shown; null or empty data leaves the
        // views as they are, and errors are only printed.
        RetrofitUtil.Api().qiuGouDetail(wantBuyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouDetail -> {
                    if (qiuGouDetail.getData() == null || qiuGouDetail.getData().isEmpty()) {
                        return;
                    }
                    yuleTvTitle.setText(qiuGouDetail.getData().get(0).getTitle());
                    yuleTvContent.setText(qiuGouDetail.getData().get(0).getContent());
                    toBuyPicAdapter.setDataList(qiuGouDetail.getData().get(0).getPicList());
                    toBuyPicAdapter.notifyDataSetChanged();
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * 获取评论列表
     */
    private void amuseCommentsList() {
        Map<String, String> map = new HashMap();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("wantBuyId", wantBuyId);
        LLog.d("" + map);
        RetrofitUtil.Api().amuseCommentsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AmuseCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AmuseCommentBean amuseCommentBean) {
                        // Both the refresh and load-more animations are finished whichever one
                        // started the request; the dialog dismissed here is the one shown by
                        // addCommnet.
                        dismissProgressDialog();
                        amuseRefreshLayout.finishRefresh();// 结束刷新动画
                        amuseRefreshLayout.finishLoadMore();
                        LLog.e("recommendedGoodsHome.getCode() = "+amuseCommentBean.getCode());
                        if (TextUtils.equals(amuseCommentBean.getCode(), "000")) {
                            if (amuseCommentBean.getData().size() > 0) {
                                // 如果是下拉刷新，会把原先list清空，重新添加
                                if (pageNum == 1) {
                                    amuseCommentList.clear();
                                }
                                // Later pages are appended after what is already loaded.
                                amuseCommentList.addAll(amuseCommentBean.getData());// 添加数据
                                requestPageNum = amuseCommentBean.getData().size();
                                if (requestPageNum <= 10) {
                                }
                            } else {
                                // An empty page steps pageNum back, so the next load-more asks for
                                // the same page again.
                                requestPageNum = 0;
                                pageNum--;// 页码还原
                            }
                            // The adapter gets the same accumulated list and redraws all rows.
                            amuseCommentAdapter.setDataList(amuseCommentList);
                            amuseCommentAdapter.notifyDataSetChanged();
                        } else if (pageNum > 1) {
                            pageNum--;// 页码还原
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        amuseRefreshLayout.finishRefresh();// 结束刷新动画
                        amuseRefreshLayout.finishLoadMore();
                        // A failed request undoes the increment from load-more.
                        pageNum--;// 页码还原
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加评论
     */
    private void addCommnet() {
        // The reply is a raw body parsed by hand as JSON; a non-"000" code or a parse error leaves
        // the panel open with only the dialog dismissed.
        showProgressDialog();
        Map<String, String> map = new HashMap();
        map.put("memberId", holder.getMemberInfo().getId());//用户Id
        // Trimmed text is sent, matching the whitespace check in onViewClicked.
        map.put("content", amuseAddEdit.getText().toString().trim());//评论内容
        map.put("wantId", wantBuyId);//需求id
        LLog.d("" + map);
        RetrofitUtil.Api().addCommnet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        try {
                            // string() reads the whole body; an IOException here is caught below.
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            LogUtil.e("135",jsonObject.toString());
                            // getString throws JSONException when "code" is missing, which the
                            // catch below prints.
                            if (TextUtils.equals(jsonObject.getString("code"), "000")) {
                                amuseAddLinear.setVisibility(View.GONE);
                                // Reloading from page 1 replaces the list, so the new comment
                                // appears in the refreshed data.
                                pageNum = 1;
                                amuseCommentsList();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick({R.id.amuseCloseImg, R.id.amuseAddTv, R.id.commentImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amuseCloseImg:
                amuseAddLinear.setVisibility(View.GONE);
                break;
            case R.id.amuseAddTv:
                // Whitespace-only input is rejected because the text is trimmed before the check.
                if (TextUtils.isEmpty(amuseAddEdit.getText().toString().trim())) {
                    Utils.toastError(mContext, "请添加评论内容");
                } else {
                    addCommnet();
                }
                break;
            case R.id.commentImg:
                // Shows the comment panel; it stays open until it is closed or a comment is
                // posted.
                amuseAddLinear.setVisibility(View.VISIBLE);
                break;
        }
    }


}
