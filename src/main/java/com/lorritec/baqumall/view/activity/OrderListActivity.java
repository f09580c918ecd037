/*
 * Shows the member's orders as a paged, pull-to-refresh list filtered by a status id (typeo), with
 * row actions that depend on each order's status. init reads the filter from the launching intent,
 * sets up the LRecyclerView and calls getOrderList. getOrderList posts userId, typeo, pageNum and
 * pageSize, and appends each successful page to dataBeanList2, which the inner OrderListAdapter
 * displays. Refresh, onResume, a new filter chosen from the title popup, and successful delete,
 * receive or status-update calls all set mCurrentPage back to 1 before reloading, so the next
 * response replaces the list instead of extending it.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseLinearLayoutManager;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.model.OrderListBean;
import com.lorritec.baqumall.model.classfiyBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.OrderListChildAdapter;
import com.lorritec.baqumall.view.adapter.terPopAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for the getContentViewId and init hooks, the holder with member and rate
 * data, the progress dialog helpers and bindToLifecycle, none of which are declared here.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Row adapter. It is wrapped by mLRecyclerViewAdapter, so each data change notifies both
     * adapters.
     */
    private OrderListAdapter orderAdapter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_recy)
    LRecyclerView orderRecy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_meau)
    ImageView imgMeau;
    /**
     * The filter popup's list view, its root layout and the popup itself are inflated again each
     * time the title is tapped.
     */
    private ListView list_order;

    private PopupWindow mPopWin;
    private RelativeLayout layout;
    private String yiquxiao;
    private String all_orders;
    /**
     * The page most recently returned by the server. It is replaced on every successful response,
     * while dataBeanList2 keeps the pages added up so far.
     */
    List<OrderListBean.DataBean> dataBeanList;
    /**
     * orderList is not read or written anywhere in this class.
     */
    private List<String> orderList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.empty_layout)
    public View mEmpty;
    /**
     * 1-based page number sent as pageNum. Load-more increments it, failures step it back, and
     * every reload from the top resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as pageSize, and also the threshold that decides whether load-more may ask for another
     * page.
     */
    private int rowCountPerPage = 10;
    /**
     * Size of the last page received. Load-more only asks for another page while this is
     * at least rowCountPerPage. For example, a page of 10 allows page 2, but a page of 7 ends the
     * list.
     */
    private int parentRowCountPerPage;
    /**
     * Entries for the filter popup. ter_popadapter clears and rebuilds the list each time, so it
     * always holds the same eight entries in a fixed order.
     */
    private ArrayList<classfiyBean> Onelist = new ArrayList<>();
    /**
     * Position in Onelist of the filter last picked from the popup, used to highlight that row
     * when the popup opens again. It starts at 0, the all-orders entry.
     */
    private int index1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    String userId;
    private String daifukuan;
    private String daifahuo;
    private String daishouhuo;
    private String yiwancheng;
    private String tuikuantuihuo;
    private String daipingjia;
    /**
     * String forms of the base holder's dollar and AED rates. onBindItemHolder parses them with
     * new BigDecimal and multiplies each order's total cost by them.
     */
    private String USD_Huilv;
    private String ADE_huilv;
    @Override
    protected void init() {
        // userId and typeo must be set before the first getOrderList call below, because both go
        // into the request map.
        userId = holder.getMemberInfo().getId();
        typeo = getIntent().getStringExtra("typeo");
        USD_Huilv = String.valueOf(holder.dollarRate);
        ADE_huilv = String.valueOf( holder.aedRate);
        daifukuan = (String) getResources().getText(R.string.No_payment);
        daifahuo = (String) getResources().getText(R.string.No_delivery);
        daishouhuo = (String) getResources().getText(R.string.No_receiving);
        tuikuantuihuo = (String) getResources().getText(R.string.Refunds);
        // Only typeo values "1", "2", "3" and "7" set a title here. Any other value, including an
        // empty or missing extra, leaves the title the layout provides.
        if ( TextUtils.equals("1",typeo)){
            tvTitle.setText( daifukuan);
        }else if ( TextUtils.equals("2",typeo)){
            tvTitle.setText( daifahuo);
        }else if ( TextUtils.equals("3",typeo)){
            tvTitle.setText( daishouhuo);
        }else if ( TextUtils.equals("7",typeo)){
            tvTitle.setText( tuikuantuihuo );
        }
        orderAdapter = new OrderListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        orderRecy.setLayoutManager(linearLayoutManager);
        // This BaseLinearLayoutManager replaces the LinearLayoutManager set on the line above, so
        // it is the manager in effect.
        orderRecy.setLayoutManager(new BaseLinearLayoutManager(this));
        orderRecy.setRefreshProgressStyle(22);
        orderRecy.setHeaderViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        orderRecy.setFooterViewColor(R.color.black, R.color.text_gray, R.color.color_F2F2F2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        orderRecy.setAdapter(mLRecyclerViewAdapter);
        orderRecy.setItemAnimator(new DefaultItemAnimator());
        orderRecy.setHasFixedSize(true);

        getOrderList(typeo);

        // mCurrentPage is incremented before the check. If the last page came back full (10 rows),
        // the next page is requested. If it came back short, the list is marked as having no more
        // pages. For example, after a page of 4 rows, parentRowCountPerPage is 4, 4 < 10, and
        // setNoMore(true) is called.
        orderRecy.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (parentRowCountPerPage >= rowCountPerPage) {
                LLog.d("userId == " + userId);
                LLog.d("pageNum == " + mCurrentPage);
                LLog.d("pageSize == " + rowCountPerPage);
                getOrderList(typeo);
            } else {
                orderRecy.setNoMore(true);
            }
        });

        // A pull-to-refresh goes back to page 1, so onNext clears dataBeanList2 before it adds the
        // fresh rows.
        orderRecy.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            getOrderList(typeo);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen (for example after paying or opening order details) reloads
        // from page 1. setNoMore(false) turns load-more back on if an earlier short page had
        // turned it off.
        mCurrentPage = 1;
        orderRecy.setNoMore(false);
        getOrderList(typeo);
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * The popup is as wide as the title text and seven title-widths tall, and drops down from
     * tvTitle.
     */
    private void showPopupWindow(int width) {
        layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_orderlist_pop, null);
        list_order = (ListView) layout.findViewById(R.id.lv_model_ter);
        if (Onelist != null) {
            ter_popadapter();
        }
        mPopWin = new PopupWindow(layout, width, tvTitle.getWidth() * 7, true);
        // A non-null background drawable lets the popup react to outside touches. Focusable and
        // outside-touchable are changed after showAsDropDown, so update() is called to apply them
        // to the popup that is already showing.
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.setFocusable(false);
        mPopWin.showAsDropDown(tvTitle);
        mPopWin.setOutsideTouchable(true);
        mPopWin.update();
    }

    /**
     * Rebuilds the filter entries from string resources, wires them to a terPopAdapter and handles
     * a tap by switching the list's filter. The entries are not in id order. Positions 0 to 7 hold
     * the ids "", "1", "2", "3", "5", "4", "7" and "6", so index1 is a list position and not a
     * status id.
     */
    private void ter_popadapter() {
        daifukuan = (String) getResources().getText(R.string.No_payment);
        daifahuo = (String) getResources().getText(R.string.No_delivery);
        daishouhuo = (String) getResources().getText(R.string.No_receiving);
        yiwancheng = (String) getResources().getText(R.string.completed);
        tuikuantuihuo = (String) getResources().getText(R.string.Refunds);
        daipingjia = (String) getResources().getText(R.string.no_evaluation);
        yiquxiao = (String) getResources().getText(R.string.yiquxiao);
        all_orders = (String) getResources().getText(R.string.all_orders);

        Onelist.clear();
        classfiyBean beanAll = new classfiyBean();
        // The all_orders entry carries an empty id, and a tap on it sends that empty id unchanged
        // as typeo.
        beanAll.setId("");
        beanAll.setName( all_orders);
        Onelist.add(beanAll);
        classfiyBean bean = new classfiyBean();
        bean.setId("1");
        bean.setName( daifukuan );
        Onelist.add(bean);
        classfiyBean bean2 = new classfiyBean();
        bean2.setId("2");
        bean2.setName( daifahuo );
        Onelist.add(bean2);
        classfiyBean bean3 = new classfiyBean();
        bean3.setId("3");
        bean3.setName( daishouhuo );
        Onelist.add(bean3);

        classfiyBean bean5 = new classfiyBean();
        bean5.setId("5");
        bean5.setName( daipingjia );
        Onelist.add(bean5);

        classfiyBean bean4 = new classfiyBean();
        bean4.setId("4");
        bean4.setName( yiwancheng );
        Onelist.add(bean4);

        classfiyBean bean7 = new classfiyBean();
        bean7.setId("7");
        bean7.setName( tuikuantuihuo);
        Onelist.add(bean7);

        classfiyBean bean6 = new classfiyBean();
        bean6.setId("6");
        bean6.setName( yiquxiao );
        Onelist.add(bean6);
        final terPopAdapter adapter = new terPopAdapter(this, Onelist);
        list_order.setAdapter(adapter);
        adapter.setSelectedPosition(index1);
        // A tap stores the position for highlighting, makes that entry's id the current typeo,
        // resets to page 1, reloads, and shows the entry's name as the title. For example, tapping
        // position 5 sets typeo to "4" with the completed label.
        list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectedPosition(i);
                index1 = i;
                typeo = Onelist.get(i).getId();
                mCurrentPage = 1;
                getOrderList(typeo);
                adapter.notifyDataSetChanged();
                mPopWin.dismiss();
                tvTitle.setText(Onelist.get(i).getName());
            }
        });
    }

    /**
     * Current filter id. It comes from the intent in init, is replaced by popup choices, and is
     * sent by every reload in this class.
     */
    String typeo="";
    /**
     * Return details for an order. Both onBindItemHolder and readReturnInfo write them, and the
     * details intent reads them. They are activity-wide, not per row.
     */
    String returnType="";
    String cause="";
    String notCause="";

    @OnClick({R.id.back, R.id.img_meau, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_meau:
                Utils.showPopupWindow(imgMeau, mContext);
                break;
            case R.id.tv_title:
                orderRecy.getHeight();
                showPopupWindow(tvTitle.getWidth());
                break;
        }
    }

    /**
     * Every page received so far for the current filter, in order, and the list handed to the
     * adapter after each response. It is cleared only when a response arrives while mCurrentPage
     * is 1.
     */
    List<OrderListBean.DataBean> dataBeanList2 = new ArrayList<>();

    /**
     * 按类型分页获取订单列表
     */
    public void getOrderList(String typeo) {
        // The progress dialog is dismissed in onNext or onError. onComplete does nothing, so those
        // are the two places where the dialog is closed.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("typeo", typeo);
        map.put("pageNum", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(rowCountPerPage));

        LLog.d("map ==" + map);

        // The request runs on the io scheduler, and its results are delivered on the main thread
        // because the callbacks touch views. The stream is passed through the base activity's
        // bindToLifecycle transformer.
        RetrofitUtil.Api().getOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        dismissProgressDialogBase();
                        // Only a code equal to "000" counts as success. Any other code, including
                        // a null one, goes to the error-toast branch below.
                        if ("000".equals(orderListBean.getCode())) {
                            dataBeanList = new ArrayList<>();
                            if (orderListBean.getData() != null) {
                                dataBeanList = orderListBean.getData();
                                if (dataBeanList.size() > 0) {
                                    // Page 1 replaces the accumulated rows and later pages append
                                    // to them. For example, 10 rows on page 1 and then 3 on page 2
                                    // leave 13 rows, and parentRowCountPerPage becomes 3, which
                                    // makes the next load-more end the list.
                                    if (mCurrentPage == 1) {
                                        dataBeanList2.clear();
                                    }
                                    // For page 1, refreshComplete ends the pull-to-refresh
                                    // indicator. Later pages keep load-more turned on. A page with
                                    // more than rowCountPerPage rows skips both calls.
                                    if (dataBeanList.size() <= rowCountPerPage) {
                                        if (mCurrentPage == 1) {
                                            orderRecy.refreshComplete(rowCountPerPage);
                                        } else {
                                            orderRecy.setNoMore(false);
                                        }
                                    }
                                    parentRowCountPerPage = dataBeanList.size();
                                    dataBeanList2.addAll(dataBeanList);
                                    orderAdapter.setDataList(dataBeanList2);
                                    orderAdapter.notifyDataSetChanged();
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty data list ends paging and shows mEmpty as the empty
                                    // view. On page 1 the old rows are cleared. On a later page
                                    // the rows already shown stay, and refreshComplete receives
                                    // their count.
                                    parentRowCountPerPage = 0;
                                    if (mCurrentPage == 1) {
                                        dataBeanList.clear();
                                        dataBeanList2.clear();
                                    }
                                    orderAdapter.setDataList(dataBeanList2);
                                    orderRecy.setEmptyView(mEmpty);
                                    orderAdapter.notifyDataSetChanged();
                                    orderRecy.refreshComplete(dataBeanList2.size());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A null data field is handled the same way as an empty list.
                                parentRowCountPerPage = 0;
                                if (mCurrentPage == 1) {
                                    dataBeanList.clear();
                                    dataBeanList2.clear();
                                }
                                orderAdapter.setDataList(dataBeanList2);
                                orderRecy.setEmptyView(mEmpty);
                                orderAdapter.notifyDataSetChanged();
                                orderRecy.refreshComplete(dataBeanList2.size());
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed code clears the list only on page 1 and shows the server's
                            // message. Stepping mCurrentPage back means the next load-more asks
                            // for the same page again. For example, a failure on page 3 returns it
                            // to 2, and the next load-more requests page 3 again.
                            if (mCurrentPage == 1) {
                                dataBeanList2.clear();
                            }
                            orderAdapter.setDataList(dataBeanList2);
                            orderAdapter.notifyDataSetChanged();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            orderRecy.setEmptyView(mEmpty);
                            Utils.toastError(OrderListActivity.this, orderListBean.getMessage());
                            // 接口请求失败时，上拉加载更多，page 需减一
                            if (orderRecy != null) {
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                }
                                orderRecy.refreshComplete(rowCountPerPage);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors roll the page back in the same way but show
                        // no message. The rows already shown stay as they are.
                        dismissProgressDialog();
                        // 接口请求失败时，上拉加载更多，page 需减一
                        if (orderRecy != null) {
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            orderRecy.refreshComplete(rowCountPerPage);
                        }
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * Binds one order per row: the shop name, the item count, the total in three currencies, a
     * status label with a matching action button, and a nested list of the order's items. It reads
     * the activity's rates and return fields, and writes those return fields too.
     */
    public class OrderListAdapter extends ListBaseAdapter<OrderListBean.DataBean> {

        private OrderListChildAdapter.ClassifyChildItemClickListern classifyChildItemClickListern;
        /**
         * Overwritten with the current row's items on every bind, then handed to that row's child
         * adapter.
         */
        private List<OrderListBean.DataBean.OrderItemsBean> childList = new ArrayList<>();

        Context context;

        public OrderListAdapter(Context mContext) {
            super(mContext);
            this.context = mContext;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_orderlist_item;
        }

        @Override
        public int getItemCount() {
            // Counts only the orders. The header and footer views are handled by the wrapping
            // LRecyclerViewAdapter.
            return mDataList.size();
        }

        // 记录上次点击时间
        private long lastClickTime=0;

        // 快速点击延迟时间
        private static final int FAST_CLICK_DELAY_TIME = 1000;

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            String gong = (String) mContext.getResources().getText(R.string.a_total_of);
            String jian = (String) mContext.getResources().getText(R.string.left);
            String goods = (String) mContext.getResources().getText(R.string.goods);

            RecyclerView classifyChildRecycler = (RecyclerView) holder.getView(R.id.classifyChildRecycler);
            TextView pay_cny = (TextView) holder.getView(R.id.disbursements_pay);
            TextView pay_usd = (TextView) holder.getView(R.id.disbursements_pay2);
            TextView pay_ade = (TextView) holder.getView(R.id.disbursements_pay3);
            TextView order_type = (TextView) holder.getView(R.id.order_type);
            TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
            TextView tv_return = (TextView) holder.getView(R.id.tv_return);
            TextView store_name = (TextView) holder.getView(R.id.store_name);
            TextView store_num = (TextView) holder.getView(R.id.store_num);

            childList = mDataList.get(position).getOrderItems();

            if (mDataList.get(position).getOrderItems() != null) {
                // The shop name and the shop link both come from the first order item, so each row
                // is treated as a single-shop order. A row with a null item list keeps whatever
                // shop name the recycled view last showed.
                store_name.setText(mDataList.get(position).getOrderItems().get(0).getShaoperName());
            }
            store_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent4 = new Intent(OrderListActivity.this, ShopAcitivty.class);
                    intent4.putExtra("companysId", mDataList.get(position).getOrderItems().get(0).getCompanyId());
                    startActivity(intent4);
                }
            });
            // These writes reach the activity-wide fields, so after a pass of binding they hold
            // the last bound row's return data. For that reason the item-click handler calls
            // readReturnInfo for its own row before opening details.
            if (mDataList.get(position).getOrderReturn() != null&&mDataList.get(position).getOrderReturn().size() != 0) {
                cause = mDataList.get(position).getOrderReturn().get(0).getCause();
                returnType = mDataList.get(position).getOrderReturn().get(0).getReturnType();
                if ( TextUtils.equals("1",returnType)){
                    notCause = mDataList.get(position).getOrderReturn().get(0).getNotCause();
                }
            }
            // The text is built as the a_total_of string, then getZongNum, then the left and goods
            // strings, with no separators added.
            store_num.setText(gong + mDataList.get(position).getZongNum() + jian + goods);

            // Converted totals are the total cost times the rate, computed with BigDecimal and
            // formatted by Utils.get4Double. For example, a cost of 200 at a rate of 0.14 gives
            // 28.00 before formatting. The CNY figure is only formatted by get3Double.
            String USD = Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(new BigDecimal(USD_Huilv)));
            String ADE = Utils.get4Double(new BigDecimal(mDataList.get(position).getTotalCost()).multiply(new BigDecimal(ADE_huilv)));
            String CNY = Utils.get3Double(mDataList.get(position).getTotalCost());
            // A non-zero jifen is appended to the CNY price as a "+" followed by the formatted
            // amount and its label. A zero jifen shows the price alone.
            if ( mDataList.get(position).getJifen() !=0.0) {
                pay_cny.setText("￥" + CNY+"+"+Utils.get3Double(mDataList.get(position).getJifen())+"积分");
            } else {
                pay_cny.setText("￥" + CNY);
            }
            pay_usd.setText("$" + USD);
            pay_ade.setText("AED" + ADE);
            // tv_return is hidden first because views are recycled. Only the status "2" branch
            // shows it again, so a row reused from a status "2" order does not keep the return
            // button.
            tv_return.setVisibility(View.GONE);

            // Each status from "1" to "7" sets the label and the text and click action of tv_pay.
            // The listeners capture position, so they act on whichever order is at that adapter
            // position when tapped.
            if (TextUtils.equals("1", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.No_payment);
                tv_pay.setText(R.string.To_pay);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataList.get(position).getTotalCost();
                        // The payment screen receives the already formatted CNY, USD and AED
                        // strings, not raw amounts. isFlashSale and heji are added only when jifen
                        // is non-zero.
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent.putExtra("shopName", mDataList.get(position).getOrderItems().get(0).getShaoperName());
                        intent.putExtra("price", CNY);
                        intent.putExtra("dPrice",USD);
                        intent.putExtra("aPrice", ADE);
                        if ( mDataList.get(position).getJifen() !=0.0) {
                            intent.putExtra("isFlashSale",  "0");
                            intent.putExtra("heji", "￥ " + CNY +"+"+ mDataList.get(position).getJifen()+"积分");

                        }
                        intent.putExtra("totalPrice", CNY);
                        intent.putExtra("totalJifen", "" + mDataList.get(position).getJifen());
                        intent.putExtra("orderNum", mDataList.get(position).getOrderNum());
                        intent.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        mContext.startActivity(intent);

                    }
                });
            } else if (TextUtils.equals("2", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.No_delivery);
                tv_pay.setText(R.string.check_order);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mDataList.get(position).getStatus());
                        intent.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        intent.putExtra("shoperName", mDataList.get(position).getOrderItems().get(0).getShaoperName());
                        intent.putExtra("payMent", mDataList.get(position).getPayMent());
                        context.startActivity(intent);
                    }
                });
                tv_return.setVisibility(View.VISIBLE);
                // The return request screen receives only the first item's order id.
                tv_return.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OrderReturnActivity.class);
                    intent.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                    startActivity(intent);
                });
            }
            else if (TextUtils.equals("3", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.No_receiving);
                tv_pay.setText(R.string.confirm_receiving);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 预防点击过快的问题
                        // 如果当前点击的时间距离上次时间在1秒内，就不执行点击事件
                        if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                            // 修改最后点击时间为当前时间
                            lastClickTime = System.currentTimeMillis();
                            receiveGoods(mDataList.get(position).getId());
                        }

                    }
                });
            }  else if (TextUtils.equals("4", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.completed);
                tv_pay.setText(R.string.delete_order);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Statuses "4" and "6" both offer deletion by the order's own id, not the
                        // item-level order id used by the navigation intents.
                        deleteOrder(mDataList.get(position).getId());
                    }
                });
            } else if (TextUtils.equals("5", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.no_evaluation);
                tv_pay.setText(R.string.To_evaluate);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mDataList.get(position).getStatus());
                        LLog.d("getOrderId == " + mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        intent.putExtra("shoperName", mDataList.get(position).getOrderItems().get(0).getShaoperName());
                        intent.putExtra("payMent", mDataList.get(position).getPayMent());
                        context.startActivity(intent);
                    }
                });
            } else if (TextUtils.equals("6", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.yiquxiao);
                tv_pay.setText(R.string.delete_order);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      deleteOrder(mDataList.get(position).getId());
                    }
                });
            } else if (TextUtils.equals("7", mDataList.get(position).getStatus())) {
                order_type.setText(R.string.Refunds);
                tv_pay.setText( R.string.check_order);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("status", mDataList.get(position).getStatus());
                        intent.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        intent.putExtra("shoperName", mDataList.get(position).getOrderItems().get(0).getShaoperName());
                        intent.putExtra("payMent", mDataList.get(position).getPayMent());
                        context.startActivity(intent);

                    }
                });
            }


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            classifyChildRecycler.setLayoutManager(linearLayoutManager);
            OrderListChildAdapter classifyChildAdapter = new OrderListChildAdapter(mContext, mDataList.get(position).getGroupType());
            // Any listener set through setClassifyItemClickListern is applied here. When the row
            // has order items, the listener set below replaces it.
            if (classifyChildItemClickListern != null) {
                classifyChildAdapter.setClassifyChildItemClickListern(classifyChildItemClickListern);
            }
            if (mDataList.get(position).getOrderItems() != null) {
                classifyChildAdapter.setDataList(childList);
                classifyChildRecycler.setAdapter(classifyChildAdapter);
                classifyChildAdapter.setClassifyChildItemClickListern(new OrderListChildAdapter.ClassifyChildItemClickListern() {
                    @Override
                    public void childItemClick(int i) {
                        readReturnInfo(mDataList.get(position));
                        Intent intent1 = new Intent(mContext, OrderDetailsActivity.class);
                        intent1.putExtra("orderId", mDataList.get(position).getOrderItems().get(0).getOrderId());
                        intent1.putExtra("status", mDataList.get(position).getStatus());
                        intent1.putExtra("USD_Huilv", USD_Huilv);
                        intent1.putExtra("ADE_huilv", ADE_huilv);
                        intent1.putExtra("cause", cause);
                        intent1.putExtra("notCause", notCause);
                        intent1.putExtra("returnType", returnType);
                        intent1.putExtra("shoperName", mDataList.get(position).getOrderItems().get(0).getShaoperName());
                        intent1.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        intent1.putExtra("countryName", mDataList.get(position).getOrderItems().get(0).getCountryId());
                        intent1.putExtra("payMent", mDataList.get(position).getPayMent());
                        // The items list is passed as a Serializable extra, so the receiving
                        // screen gets the full item list without fetching it again.
                        intent1.putExtra("itemList", (Serializable) mDataList.get(position).getOrderItems());
                        mContext.startActivity(intent1);
                    }
                });
            }

        }

        public void setClassifyItemClickListern(OrderListChildAdapter.ClassifyChildItemClickListern classifyChildItemClickListern) {
            this.classifyChildItemClickListern = classifyChildItemClickListern;
        }

    }


    /**
     * Deletes an order by id. On a "000" code it turns load-more back on and reloads from page 1
     * under the current filter. Other codes show a failure toast, and throwables are only logged.
     */
    public void deleteOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The subscription is added to deleteDisposables so that onDestroy can cancel it before
        // its callback touches this activity's views.
        deleteDisposables.add(RetrofitUtil.Api().deleteOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CommonBean commonBean) -> {
                    Log.d("11111111","22222222");
                    Log.d("dataBeanList == 3333",commonBean.getCode());
                    if ("000".equals(commonBean.getCode())) {
                        Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                        orderRecy.setNoMore(false);
                        mCurrentPage = 1;
                        getOrderList(typeo);
                    }else{
                        Toast.makeText(getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                }));
    }

    /**
     * Holds delete requests still in flight. It is cleared, not disposed, in onDestroy.
     */
    private final CompositeDisposable deleteDisposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // clear() disposes every held subscription before the activity is torn down.
        deleteDisposables.clear();
        super.onDestroy();
    }

    /**
     * Reads the first return record of the given order into cause, returnType and notCause. All
     * three are reset to "" first, so an order with no return record does not inherit another
     * row's values. notCause is read only when returnType equals "1".
     */
    private void readReturnInfo(OrderListBean.DataBean order) {
        cause = "";
        returnType = "";
        notCause = "";
        if (order.getOrderReturn() != null && order.getOrderReturn().size() != 0) {
            cause = order.getOrderReturn().get(0).getCause();
            returnType = order.getOrderReturn().get(0).getReturnType();
            if (TextUtils.equals("1", returnType)) {
                notCause = order.getOrderReturn().get(0).getNotCause();
            }
        }
    }



    /**
     * Confirms receipt. On success, page 1 is reloaded under the current filter. Network errors
     * are logged and show the failure message.
     */
    public void receiveGoods(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // Setting mCurrentPage to 1 before reloading makes the response replace the accumulated
        // rows.
        RetrofitUtil.Api().receiveGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CommonBean commonBean) -> {
                    Log.d("11111111","22222222");
                    Log.d("dataBeanList == 3333",commonBean.getCode());
                    if ("000".equals(commonBean.getCode())) {
                        Toast.makeText(getApplicationContext(), "确认收货成功！", Toast.LENGTH_SHORT).show();

                        mCurrentPage = 1;
                        getOrderList(typeo);
                    }else{
                        Toast.makeText(getApplicationContext(), "确认收货失败！", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                    Toast.makeText(getApplicationContext(), "确认收货失败！", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Posts the order id and the userId with payStatus "6", the same id the filter popup pairs
     * with the yiquxiao label. On a "000" code it reloads page 1 under the current filter. Other
     * codes show a failure toast, and throwables are only logged.
     */
    public void updateStatus(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payStatus", "6");
        map.put("userId", userId);
        RetrofitUtil.Api().updateStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CommonBean commonBean) -> {
                    Log.d("dataBeanList == 3333",commonBean.getCode());
                    if ("000".equals(commonBean.getCode())) {
                        Utils.toastError(getApplicationContext(), "取消订单成功！");
                        mCurrentPage = 1;
                        getOrderList(typeo);
                    }else{
                        Utils.toastError(getApplicationContext(), "取消订单失败！");
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                });
    }
}
