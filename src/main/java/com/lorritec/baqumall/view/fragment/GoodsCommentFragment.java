/*
 * Shows the paginated comments of one goods item in a pull-to-refresh list whose header holds the
 * item name and five filter radio buttons. onCreate reads goodsId, initView builds the list and
 * header, and initData asks only for the per-filter counts. Both outcomes of that request check
 * the first button, and that check fires onCheckedChanged, which sets appraiseType, resets to page
 * 1 and calls goodsInfo. goodsInfo replaces or appends commentList from the response.
 * mCurrentPage, requestPageNum and appraiseType are shared by the filter handler, the refresh and
 * load-more listeners and goodsInfo's callbacks. Tapping a comment picture opens
 * ImagePagerActivity at that image.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.GoodsInfo;
import com.lorritec.baqumall.model.GoodsInfoCommentNum;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.photo.ImagePagerActivity;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.GoodsCommentAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhy.view.flowlayout.TagAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评论
 */

public class GoodsCommentFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by GoodsCommentFragment_ViewBinding from the goodsInfoCommentLrecycler id;
     * initLRecyclerView configures it.
     */
    @BindView(R.id.goodsInfoCommentLrecycler)
    LRecyclerView goodsInfoCommentLrecycler;

    private GoodsCommentAdapter goodsCommentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The one list handed to the adapter through setDataList; page 1 responses replace its
     * contents and later pages append to it.
     */
    private List<GoodsInfo.DataBean.PinglunListBean> commentList;
    private TagAdapter mAdapter;
    private RadioButton goodsInfoCommentRb1, goodsInfoCommentRb2, goodsInfoCommentRb3;
    private RadioButton goodsInfoCommentRb4, goodsInfoCommentRb5;
    private RadioGroup goodsInfoCommentRg;
    private TextView goodsInfoCommentName;
    private List<String> commentTypeList;
    private String goodsId;
    /**
     * Size of the last non-empty page, or 0 when page 1 came back empty; load-more sends a request
     * only when this reached rowCountPerPage, so 10 items fetch the next page and 7 mark the end.
     */
    private int requestPageNum;
    /**
     * 1-based page sent as pageNum; it is stepped back when a later page is empty or fails, so the
     * next load-more asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as pageSize and also passed to refreshComplete.
     */
    private int rowCountPerPage = 10;
    /**
     * Filter sent to the server: empty for the first button, "2" to "5" for buttons two to five.
     */
    private String appraiseType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LLog.e("bundle2 = " + getArguments());
        // goodsInfoCommentNum and goodsInfo add this to their requests only when it is non-empty.
        goodsId = (String) getArguments().get("goodsId");
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_goods_comment_fragmetn;
    }

    @Override
    protected void initView(View view) {
        commentTypeList = new ArrayList<>();
        // Also creates the header buttons that the count request's callbacks later write labels
        // to.
        initLRecyclerView();
    }

    @Override
    protected void initData() throws NullPointerException {
        // Only the count request starts here; the first comment page loads indirectly, when its
        // callback checks the first button.
        goodsInfoCommentNum();
    }

    /**
     * Wraps GoodsCommentAdapter in an LRecyclerViewAdapter so a header can sit above the comments,
     * then wires pull-to-refresh and load-more.
     */
    private void initLRecyclerView() {
        commentList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        goodsInfoCommentLrecycler.setLayoutManager(linearLayoutManager);
        goodsInfoCommentLrecycler.setRefreshProgressStyle(23);
        goodsCommentAdapter = new GoodsCommentAdapter(mContext);
        // Collects each picture's URL in list order and passes the tapped index, so the pager
        // opens on the picture that was touched.
        goodsCommentAdapter.goToPhtotoView((beanList, position) -> {
            String[] urls = new String[beanList.size()];
            for (int i = 0; i < beanList.size(); i++) {
                urls[i] = beanList.get(i).getPicUrl();
            }
            imageBrower(position, urls);
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(goodsCommentAdapter);
        // Inflated with no parent, so the XML root's layout params are not applied; the explicit
        // MATCH_PARENT width below makes the header span the list.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goodsinfo_comment_header, null, true);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lp);
        initHeader(header);
        mLRecyclerViewAdapter.addHeaderView(header);
        goodsInfoCommentLrecycler.setAdapter(mLRecyclerViewAdapter);
        goodsInfoCommentLrecycler.setPullRefreshEnabled(true);
        goodsInfoCommentLrecycler.setLoadMoreEnabled(true);
        // Refresh reloads page 1 under the current appraiseType; goodsInfo clears commentList when
        // that page has items.
        goodsInfoCommentLrecycler.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            goodsInfo();
        });
        goodsInfoCommentLrecycler.setOnLoadMoreListener(() -> {
            // The page is advanced before the check, and the request is sent only when the
            // previous page came back full.
            mCurrentPage++;
            if (requestPageNum >= rowCountPerPage) {
                goodsInfoCommentLrecycler.setNoMore(false);
                goodsInfo();
            } else {
                goodsInfoCommentLrecycler.setNoMore(true);
            }
        });
    }

    /**
     * Looks the views up in the header rather than the fragment layout, and registers the fragment
     * as the listener on each of the five buttons; the group itself gets no listener.
     */
    private void initHeader(View header) {
        goodsInfoCommentRb1 = (RadioButton) header.findViewById(R.id.goodsInfoCommentRb1);
        goodsInfoCommentRb2 = (RadioButton) header.findViewById(R.id.goodsInfoCommentRb2);
        goodsInfoCommentRb3 = (RadioButton) header.findViewById(R.id.goodsInfoCommentRb3);
        goodsInfoCommentRb4 = (RadioButton) header.findViewById(R.id.goodsInfoCommentRb4);
        goodsInfoCommentRb5 = (RadioButton) header.findViewById(R.id.goodsInfoCommentRb5);
        goodsInfoCommentRg = (RadioGroup) header.findViewById(R.id.goodsInfoCommentRg);
        goodsInfoCommentName = (TextView) header.findViewById(R.id.goodsInfoCommentName);
        goodsInfoCommentRb1.setOnCheckedChangeListener(this);
        goodsInfoCommentRb2.setOnCheckedChangeListener(this);
        goodsInfoCommentRb3.setOnCheckedChangeListener(this);
        goodsInfoCommentRb4.setOnCheckedChangeListener(this);
        goodsInfoCommentRb5.setOnCheckedChangeListener(this);
    }

    private void goodsInfoCommentNum() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        LLog.d("" + map);
        RetrofitUtil.Api().goodsInfoCommentNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GoodsInfoCommentNum>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GoodsInfoCommentNum goodsInfoCommentNum) {
                        dismissProgressDialog();
                        // Labels change only when the code equals "000"; every count comes from
                        // element 0 of the data list, with Chinese text for language "zh" and
                        // English otherwise.
                        if (TextUtils.equals(goodsInfoCommentNum.getCode(), "000")) {
                            String language = Store.getLanguageLocal(mContext);
                            LLog.e("language = " + language);
                            if (TextUtils.equals(language, "zh")) {
                                goodsInfoCommentRb1.setText("全部" + " (" + goodsInfoCommentNum.getData().get(0).getAllCount() + ")");
                                goodsInfoCommentRb2.setText("好评" + " (" + goodsInfoCommentNum.getData().get(0).getHaopingCount() + ")");
                                goodsInfoCommentRb3.setText("中评" + " (" + goodsInfoCommentNum.getData().get(0).getZhongpingCount() + ")");
                                goodsInfoCommentRb4.setText("差评" + " (" + goodsInfoCommentNum.getData().get(0).getChapingCount() + ")");
                                goodsInfoCommentRb5.setText("有图" + " (" + goodsInfoCommentNum.getData().get(0).getTupianCount() + ")");
                            } else {
                                goodsInfoCommentRb1.setText("all" + " (" + goodsInfoCommentNum.getData().get(0).getAllCount() + ")");
                                goodsInfoCommentRb2.setText("praise" + " (" + goodsInfoCommentNum.getData().get(0).getHaopingCount() + ")");
                                goodsInfoCommentRb3.setText("average" + " (" + goodsInfoCommentNum.getData().get(0).getZhongpingCount() + ")");
                                goodsInfoCommentRb4.setText("bad" + " (" + goodsInfoCommentNum.getData().get(0).getChapingCount() + ")");
                                goodsInfoCommentRb5.setText("there are pictures" + " (" + goodsInfoCommentNum.getData().get(0).getTupianCount() + ")");
                            }
                        }
                        // Runs whatever the code was; checking the button fires onCheckedChanged
                        // and loads the first unfiltered page, but only if it was not already
                        // checked, because CompoundButton notifies listeners only on a state
                        // change.
                        goodsInfoCommentRb1.setChecked(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgressDialog();
                        // A failed count request still checks the first button, so the comment
                        // list loads with its default labels.
                        goodsInfoCommentRb1.setChecked(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the progress dialog, then requests page mCurrentPage under appraiseType; the callbacks
     * dismiss the dialog and end the list's refresh state.
     */
    private void goodsInfo() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }
        // userId is added only when the member id is non-empty.
        if (!TextUtils.isEmpty(holder.getMemberInfo().getId())) {
            map.put("userId", holder.getMemberInfo().getId());
        }
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));
        map.put("appraiseType", appraiseType);
        map.put("countryId", holder.getCountryId());
        LLog.d("" + map);
        RetrofitUtil.Api().goodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<GoodsInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GoodsInfo goodsInfo) {
                        dismissProgressDialog();
                        if (TextUtils.equals(goodsInfo.getCode(), "000")) {
                            String language = Store.getLanguageLocal(mContext);
                            LLog.e("language = " + language);
                            if (TextUtils.equals(language, "zh")) {
                                // The header name uses getName for language "zh" and getEnName
                                // otherwise.
                                goodsInfoCommentName.setText(goodsInfo.getData().getName());
                            } else {
                                goodsInfoCommentName.setText(goodsInfo.getData().getEnName());
                            }
                            // A non-empty page replaces the list on page 1 and is appended on
                            // later pages; for example, 10 items on page 2 make 20 rows and set
                            // requestPageNum to 10, so the next load-more requests page 3.
                            if (goodsInfo.getData().getPinglunList().size() > 0) {
                                if (mCurrentPage == 1) {
                                    commentList.clear();
                                }
                                requestPageNum = goodsInfo.getData().getPinglunList().size();
                                commentList.addAll(goodsInfo.getData().getPinglunList());
                                goodsCommentAdapter.setDataList(commentList);
                                goodsCommentAdapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page steps the page back, while an empty page 1
                                // clears the rows and zeroes requestPageNum so load-more stops
                                // asking.
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                } else {
                                    commentList.clear();
                                    requestPageNum = 0;
                                    goodsCommentAdapter.setDataList(commentList);
                                    goodsCommentAdapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Called whatever the response code, so the refresh or load-more indicator
                        // always finishes.
                        goodsInfoCommentLrecycler.refreshComplete(rowCountPerPage);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgressDialog();
                        goodsInfoCommentLrecycler.refreshComplete(rowCountPerPage);
                        // Rolls back the page that failed, so that retrying with load-more asks
                        // for it again.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.goodsInfoCommentRb1:
                if (isChecked) {
                    // Buttons one to four uncheck the picture button, and checking the picture
                    // button clears the group, so the picture filter and the others are kept
                    // exclusive by hand.
                    goodsInfoCommentRb5.setChecked(false);
                    appraiseType = "";
                    mCurrentPage = 1;
                    commentList.clear();
                    goodsInfo();
                }
                break;
            case R.id.goodsInfoCommentRb2:
                if (isChecked) {
                    goodsInfoCommentRb5.setChecked(false);
                    appraiseType = "2";
                    mCurrentPage = 1;
                    commentList.clear();
                    goodsInfo();
                }
                break;
            case R.id.goodsInfoCommentRb3:
                if (isChecked) {
                    goodsInfoCommentRb5.setChecked(false);
                    appraiseType = "3";
                    mCurrentPage = 1;
                    commentList.clear();
                    goodsInfo();
                }
                break;
            case R.id.goodsInfoCommentRb4:
                if (isChecked) {
                    goodsInfoCommentRb5.setChecked(false);
                    appraiseType = "4";
                    mCurrentPage = 1;
                    commentList.clear();
                    goodsInfo();
                }
                break;
            case R.id.goodsInfoCommentRb5:
                if (isChecked) {
                    // clearCheck causes uncheck events on the group's buttons, which the isChecked
                    // tests ignore.
                    goodsInfoCommentRg.clearCheck();
                    appraiseType = "5";
                    mCurrentPage = 1;
                    commentList.clear();
                    goodsInfo();
                }
                break;
        }
    }

    /**
     * The pager receives the URL array under "image_urls" and the start index under "image_index".
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


}
