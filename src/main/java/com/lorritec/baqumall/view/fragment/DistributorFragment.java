/*
 * Loads the signed-in member's distribution summary with getBuyers and fills the bound text views
 * from the response. It also builds a bitmap from the returned onlyId on a background thread and
 * hands it to MyHandler, which shows it on the main thread. initData reads userId and fenxiaoStr
 * from AppHolder's member info and makes the first request, and setUserVisibleHint reloads
 * whenever the page becomes visible. onViewClicked opens other activities with onlyId, tixianjine
 * or fenxiaoStr as extras, so those hold their initial empty strings until a response with code
 * "000" and non-null data arrives.
 */
package com.lorritec.baqumall.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.DistributorBean;
import com.lorritec.baqumall.model.RQcode;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.RQcodeUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.ApplicationForCashActivity;
import com.lorritec.baqumall.view.activity.DistributorActivity;
import com.lorritec.baqumall.view.activity.ExpectedCompletionActivity;
import com.lorritec.baqumall.view.activity.FansActivity;
import com.lorritec.baqumall.view.activity.RegistrationAgreementActivity;
import com.lorritec.baqumall.view.activity.ShouyiActivity;
import com.lorritec.baqumall.view.activity.XiaofeiTichengActivity;
import com.lorritec.baqumall.view.dialog.ErweimaDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DistributorFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by initView; both must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.erweimaImg)
    ImageView erweimaImg;
    /**
     * Taken from member info in initData and passed as the "url" extra when the fenxiaoguize view
     * is tapped.
     */
    private String fenxiaoStr;


    /**
     * Copied from the arguments bundle in initView.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.rl_tuiguang_ticheng)
    RelativeLayout rl_tuiguang_ticheng;
    @BindView(R.id.li_sales)
    LinearLayout liSales;
    @BindView(R.id.li_downline)
    LinearLayout liDownline;
    @BindView(R.id.li_expected_commissions)
    LinearLayout liExpectedCommissions;
    @BindView(R.id.li_produced_commissions)
    LinearLayout liProducedCommissions;
    @BindView(R.id.fenxiaoshang)
    LinearLayout fenxiaoshang;
    @BindView(R.id.fans)
    LinearLayout fans;
    @BindView(R.id.tv_sales_commissions)
    TextView tvSalesCommissions;
    @BindView(R.id.l1_money)
    TextView l1Money;
    @BindView(R.id.l1_money2)
    TextView l1Money2;
    @BindView(R.id.l1_money3)
    TextView l1Money3;
    @BindView(R.id.tv_downline_commissions)
    TextView tvDownlineCommissions;
    @BindView(R.id.l2_money)
    TextView l2Money;
    @BindView(R.id.l2_money2)
    TextView l2Money2;
    @BindView(R.id.l2_money3)
    TextView l2Money3;
    @BindView(R.id.tv_expected_commissions)
    TextView tvExpectedCommissions;
    @BindView(R.id.expected_money)
    TextView expectedMoney;
    @BindView(R.id.expected_money2)
    TextView expectedMoney2;
    @BindView(R.id.expected_money3)
    TextView expectedMoney3;
    @BindView(R.id.tv_produced_commissions)
    TextView tvProducedCommissions;
    @BindView(R.id.produced_money)
    TextView producedMoney;
    @BindView(R.id.produced_money2)
    TextView producedMoney2;
    @BindView(R.id.produced_money3)
    TextView producedMoney3;
    @BindView(R.id.withdrawCash)
    Button withdrawCash;
    @BindView(R.id.fensi_numb)
    TextView fensiNumb;
    @BindView(R.id.tuijianma)
    TextView tuijianma;
    @BindView(R.id.fenxiaoshang_numb)
    TextView fenxiaoshangNumb;
    @BindView(R.id.shouyi_cny_usd)
    TextView shouyiCnyUsd;
    @BindView(R.id.shouyi_ADE)
    TextView shouyiADE;
    /**
     * userId is the request parameter for getBuyers; onlyId and qrCode are overwritten by every
     * successful response.
     */
    private String tixian = "";
    private String userId = "";
    private String onlyId = "";
    private String qrCode = "";
    private ErweimaDialog erweimaDialog;
    /**
     * Set only by MyHandler, so it stays null until the first bitmap is delivered, and the
     * erweimaImg click checks for that.
     */
    private Bitmap rq;
    /**
     * Recreated for each successful response, on the main thread where the subscriber runs.
     */
    private MyHandler myHandler;
    /**
     * String form of the point value from the last response; empty before any load.
     */
    private String tixianjine = "";
   


    public DistributorFragment() {
        // Required empty public constructor
    }

 
    /**
     * Arguments go into a Bundle rather than constructor fields so the framework can restore them
     * when it recreates the fragment with the empty constructor.
     */
    public static DistributorFragment newInstance(String param1, String param2) {
        DistributorFragment fragment = new DistributorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_distributor;
    }

    @Override
    protected void initView(View view) {
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Member info must already be set in AppHolder; if getMemberInfo() returns null, this
        // chained call throws NullPointerException.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        fenxiaoStr = AppHolder.getInstance().getMemberInfo().getFenxiaoSter();
        LLog.d("userId == " + userId);
        getBuyers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isVisible() check skips the reload when the hint arrives before the fragment's view
        // is shown, so a request is only made while the bound views are on screen.
        if (isVisibleToUser && isVisible()) {
            getBuyers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * One handler for nine clickable ids, all routed by view id.
     */
    @OnClick({R.id.erweimaImg,R.id.withdrawCash, R.id.li_downline, R.id.li_expected_commissions, R.id.li_sales,
            R.id.fenxiaoshang, R.id.fans, R.id.fenxiaoguize,R.id.rl_tuiguang_ticheng})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.erweimaImg:
                // A tap before the bitmap arrives does nothing.
                if (rq != null) {
                    erweimaDialog = new ErweimaDialog(getActivity(), rq);
                    erweimaDialog.show();
                }
                break;
            // li_sales and li_expected_commissions open the same activity and differ by the "type"
            // extra, "2" versus "1"; only li_sales also sends "item" 0.
            case R.id.li_sales:
                intent = new Intent(getContext(), ExpectedCompletionActivity.class);
                intent.putExtra("onlyId", onlyId);
                intent.putExtra("item", 0);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.li_downline:
                intent = new Intent(getContext(), XiaofeiTichengActivity.class);
                intent.putExtra("onlyId", onlyId);
                intent.putExtra("item", 1);
                startActivity(intent);
                break;
            case R.id.rl_tuiguang_ticheng:
                intent = new Intent(getContext(), ShouyiActivity.class);
                startActivity(intent);
                break;
            case R.id.li_expected_commissions:
                intent = new Intent(getContext(), ExpectedCompletionActivity.class);
                intent.putExtra("onlyId", onlyId);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.fenxiaoshang:
                startActivity(new Intent(getContext(), DistributorActivity.class));
                break;
            case R.id.fans:
                intent = new Intent(getContext(), FansActivity.class);
                intent.putExtra("onlyId", onlyId);
                startActivity(intent);
                break;
            case R.id.withdrawCash:
                // Sends the last loaded tixianjine as the "tixian" extra, which is "" if no load
                // has completed yet.
                if (tixianjine != null) {
                    Intent i = new Intent(getContext(), ApplicationForCashActivity.class);
                    i.putExtra("tixian", tixianjine);
                    startActivity(i);
                }
                break;
            // fenxiaoguize has no bound field; it exists only as a click target and opens the
            // rules page with fenxiaoStr and type "2".
            case R.id.fenxiaoguize:
                Intent o = new Intent(getContext(), RegistrationAgreementActivity.class);
                o.putExtra("url", fenxiaoStr);
                o.putExtra("type", "2");
                startActivity(o);
                break;
        }
    }


    /**
     * Shows the progress dialog, posts userId with type "2", runs the call on the io scheduler and
     * delivers the result on the main thread so the callbacks can touch views. Both the success
     * and error paths dismiss the dialog.
     */
    public void getBuyers() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", "2");
        LLog.d("map == " + map);
        RetrofitUtil.Api().getBuyers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DistributorBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(DistributorBean distributorBean) throws Exception {
                        // Logs the code before checking it; a null code would make this log call
                        // fail before the dialog is dismissed.
                        Log.d("dataBeanList == distra", distributorBean.getCode());
                        dismissProgressDialog();
                        // Any other code, or null data, leaves every view and field as it was from
                        // the previous load.
                        if ("000".equals(distributorBean.getCode())) {
                            if (distributorBean.getData() != null) {
                                fensiNumb.setText(distributorBean.getData().getFensituan());
                                tuijianma.setText(distributorBean.getData().getOnlyId());
                                onlyId = distributorBean.getData().getOnlyId();
                                // Handler's no-argument constructor binds to the current thread's
                                // Looper, which is the main thread here because of observeOn, so
                                // handleMessage later runs where views may be updated.
                                myHandler = new MyHandler();
                                // Generate the QR code bitmap off the main thread and hand it to the handler
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        RQcode rQcode = new RQcode();
                                        // The encoded text is onlyId followed by ",2", so an
                                        // onlyId of "A12" gives "A12,2". The run reads the onlyId
                                        // field, so a newer response could change the value before
                                        // the thread starts.
                                        rQcode.setRq(RQcodeUtil.getRQcode(onlyId+",2", 58));
                                        msg.obj = rQcode;
                                        myHandler.sendMessage(msg);
                                    }
                                }).start();
                                qrCode = distributorBean.getData().getQrCode();
                                fenxiaoshangNumb.setText(distributorBean.getData().getFenxiaoshang());
                                shouyiCnyUsd.setText(Utils.get3Double(distributorBean.getData().getShouyi()));
                                // Unlike the other amounts, oneTicheng is shown through plain
                                // string concatenation, not Utils.get3Double.
                                l1Money.setText(distributorBean.getData().getOneTicheng() + "");
                                l2Money.setText(Utils.get3Double(distributorBean.getData().getTwoTicheng()));
                                expectedMoney.setText(Utils.get3Double(distributorBean.getData().getYujiTicheng()));
                                producedMoney.setText(Utils.get3Double(distributorBean.getData().getYifaTicheng()));
                                // Concatenation turns a null point into the text "null" rather
                                // than leaving tixianjine null.
                                tixianjine = distributorBean.getData().getPoint() + "";
                                // tuiguang comes from the top level of the bean, not from its
                                // data: "0" shows the row, "1" hides it, and any other value keeps
                                // the current visibility.
                                String tuiguang = distributorBean.getTuiguang();
                                if ("0".equals(tuiguang)) {
                                    rl_tuiguang_ticheng.setVisibility(View.VISIBLE);
                                } else if ("1".equals(tuiguang)) {
                                    rl_tuiguang_ticheng.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, throwable -> {
                    // A failed request only logs the message; views keep their previous values.
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                });

    }
    
    /**
     * Receives the RQcode sent by the background thread, keeps its bitmap in rq for the click
     * dialog and shows it in erweimaImg.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RQcode rQcode = (RQcode) msg.obj;
            rq = rQcode.getRq();
            erweimaImg.setImageBitmap(rQcode.getRq());
        }
    }

}
