/*
 * Builds the user tab of the app. It shows two spending figures from the server and turns taps
 * into navigation. onViewClicked sends each tapped row to its activity, opens the order list with
 * a different typeo value per shortcut, and runs the logout dialog. getBuyers fills the two
 * figures. It runs from initData, whenever the tab becomes visible, and from refresh(). Its
 * subscriptions are collected in mDisposables and cleared in onDestroyView. userId is set in
 * initData and is sent by both getBuyers and getBag.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.manager.ActivityStackManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.SharePrefUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.CollectionActivity;
import com.lorritec.baqumall.view.activity.ContactServiceActivity;
import com.lorritec.baqumall.view.activity.FeedBackActivity;
import com.lorritec.baqumall.view.activity.GerenGoodsPingjiaActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.MyZhiTuiActivity;
import com.lorritec.baqumall.view.activity.OrderListActivity;
import com.lorritec.baqumall.view.activity.PublishActivity;
import com.lorritec.baqumall.view.activity.TransDetailActivity;
import com.lorritec.baqumall.view.dialog.HintDialogListener;
import com.lorritec.baqumall.view.dialog.HintMessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户
 */
public class BuyerFragment extends BaseFragment {
    /**
     * Tapping this button opens the exit-account dialog handled in the edit_btn case.
     */
    @BindView(R.id.edit_btn)
    Button EditBtn;
    @BindView(R.id.my_recy_persion)
    RelativeLayout myRecyPersion;//已评价
    @BindView(R.id.my_recy_apply)
    RelativeLayout myRecyApply;//问题反馈
    @BindView(R.id.applystatus)
    TextView applystatus;
    @BindView(R.id.my_recy_call)
    RelativeLayout myRecyCall;//联系客服
    @BindView(R.id.my_recy_feedback)
    RelativeLayout myRecyFeedback;//审核反馈
    @BindView(R.id.my_recy_inform)
    RelativeLayout myRecyInform;//我的收藏
    /**
     * Shows the advance value from getBuyers, formatted by Utils.get3Double.
     */
    @BindView(R.id.yijiabi)
    TextView yijiabi;
    /**
     * Shows xiaofeiPrice from getBuyers, formatted by Utils.get3Double.
     */
    @BindView(R.id.xiaofeizonge)
    TextView xiaofeizonge;
    /**
     * Tapping this row calls getBag.
     */
    @BindView(R.id.rl_gift)
    RelativeLayout rl_gift;

    /**
     * Keys that newInstance uses to store its two strings in the arguments bundle. initView reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.arrow4)
    ImageView arrow4;
    @BindView(R.id.arrow7)
    ImageView arrow7;
    @BindView(R.id.icon_01)
    ImageView icon01;
    @BindView(R.id.icon_02)
    ImageView icon02;
    @BindView(R.id.icon_03)
    ImageView icon03;
    @BindView(R.id.icon_04)
    ImageView icon04;
    @BindView(R.id.icon_07)
    ImageView icon07;
    @BindView(R.id.more_orde)
    TextView moreOrde;//全部订单
    /**
     * Member id read in initData. getBuyers sends it as "userId" and getBag sends it as
     * "memberId".
     */
    private String userId;
    /**
     * Collects the getBuyers subscriptions so onDestroyView can dispose them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BuyerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * <p>
     *
     * @return A new instance of fragment BuyerFragment.
     */
    public static BuyerFragment newInstance(String param1, String param2) {
        // Values stored with setArguments stay attached to the fragment when the system re-creates
        // it, unlike constructor parameters.
        BuyerFragment fragment = new BuyerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        LLog.e("44444444444444444444444");
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the figures each time the tab is shown, on top of the load in initData. The
        // isVisible() check prevents writing to TextViews before they are bound.
        if (isVisibleToUser && isVisible()) {
            getBuyers();
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_buyer;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is null when the fragment was built with the constructor rather than
        // newInstance, so the two params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData()
            throws NullPointerException {
        // Must run before any getBuyers or getBag call, since both send userId. A missing member
        // info throws here.
        userId = AppHolder.getInstance().getMemberInfo().getId();
        LLog.e("0000000000000000000000000001111111111111");
        getBuyers();
    }

    /**
     * Binds every listed view id to this one handler. The order shortcut ids have no fields of
     * their own and are only matched here.
     */
    @OnClick({R.id.my_recy_persion,R.id.li_unpayment, R.id.li_consignment, R.id.li_received, R.id.li_refundment, R.id.more_orde,
            R.id.my_recy_apply, R.id.my_recy_call, R.id.my_recy_feedback, R.id.my_recy_inform,
            R.id.rl_my_zhitui, R.id.rl_jiaoyi_detail, R.id.rl_fenxiao_detail, R.id.rl_gift, R.id.edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_recy_persion:
                startActivity(new Intent(getActivity(), GerenGoodsPingjiaActivity.class));
                break;
            case R.id.rl_my_zhitui:
                Intent intent = new Intent(getActivity(), MyZhiTuiActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jiaoyi_detail:
                // The same activity serves two tabs, chosen by the int extra "type": 1 for this
                // row and 2 for rl_fenxiao_detail.
                startActivity(new Intent(getActivity(), TransDetailActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_fenxiao_detail:
                startActivity(new Intent(getActivity(), TransDetailActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_gift:
                getBag();
                break;
            case R.id.li_unpayment:
                // Each order shortcut opens OrderListActivity with its own "typeo" string: "1",
                // "2", "3" or "7". The more_orde row passes "".
                Intent intent1 = new Intent(getActivity(), OrderListActivity.class);
                //向intent中添加希望接收数据的Activity中的键值对
                intent1.putExtra("typeo", "1");
                //调用Activity的startActivity方法并把intent对象传入
                startActivity(intent1);
                break;
            case R.id.li_consignment:
                Intent intent11 = new Intent(getActivity(), OrderListActivity.class);
                //向intent中添加希望接收数据的Activity中的键值对
                intent11.putExtra("typeo", "2");
                //调用Activity的startActivity方法并把intent对象传入
                startActivity(intent11);
                break;
            case R.id.li_received:
                Intent intent12 = new Intent(getActivity(), OrderListActivity.class);
                //向intent中添加希望接收数据的Activity中的键值对
                intent12.putExtra("typeo", "3");
                //调用Activity的startActivity方法并把intent对象传入
                startActivity(intent12);
                break;
            case R.id.li_refundment:
                Intent intent13 = new Intent(getActivity(), OrderListActivity.class);
                //向intent中添加希望接收数据的Activity中的键值对
                intent13.putExtra("typeo", "7");
                //调用Activity的startActivity方法并把intent对象传入
                startActivity(intent13);
                break;
            case R.id.more_orde:
                Intent intent14 = new Intent(getActivity(), OrderListActivity.class);
                //向intent中添加希望接收数据的Activity中的键值对
                intent14.putExtra("typeo", "");
                //调用Activity的startActivity方法并把intent对象传入
                startActivity(intent14);
                break;
            case R.id.my_recy_apply:
                Intent intent2 = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_recy_call:
                Intent intent5 = new Intent(getContext(), ContactServiceActivity.class);
                startActivity(intent5);
                break;
            case R.id.my_recy_feedback:
                Intent intent3 = new Intent(getActivity(), PublishActivity.class);
                startActivity(intent3);
                break;
            case R.id.my_recy_inform:
                Intent intent4 = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent4);
                break;
            case R.id.edit_btn:
                // Declared final so the listener below can dismiss it.
                final HintMessageDialog dialog = new HintMessageDialog(getActivity());
                dialog.showsettingButtons(String.valueOf(getResources().getText(R.string.app_tip)),
                        (String) getActivity().getResources().getText(R.string.Decide_to_exit_the_current_account),
                        new HintDialogListener() {

                            @Override
                            public void submitListener() {
                                // Logout clears the stored "id" preference, replaces the member
                                // info with an empty MemberInfo, and nulls the member in the
                                // second AppHolder. It then dismisses the dialog, starts
                                // LoginActivity with mark "reLogin", and only then calls
                                // killAllActivity.
                                SharePrefUtil.saveString(getActivity(), "id", "");
                                holder.setMemberInfo(new MemberInfo());
                                com.lorritec.baqumall.member.model.AppHolder.getInstence().setMember(null);

                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("mark", "reLogin");
                                startActivity(intent);
                                ActivityStackManager.getManager().killAllActivity();
                            }

                            @Override
                            public void cancelListener() {
                                dialog.dismiss();
                            }
                        },
                        (String) getActivity().getResources().getText(R.string.cancle),
                        (String) getActivity().getResources()
                                .getText(R.string.determine));
                break;

        }
    }

    /**
     * Shows a progress dialog and requests with memberId only. On success it closes the dialog and
     * toasts the server message whatever the code is. On failure it closes the dialog and logs the
     * error. This subscription is not added to mDisposables.
     */
    private void getBag() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", userId);
        RetrofitUtil.Api().getBag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyerBean -> {
                    Log.d(" == getBuyer", buyerBean.getCode());
                    dismissProgressDialog();
                    Utils.toastError(mContext, buyerBean.getMessage());
                }, throwable -> {
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                });
    }

    /**
     * Fills the two figures, but only when the code is "000" and data is present. Otherwise they
     * keep their previous text. For example, xiaofeiPrice "1234.5" is parsed to 1234.5 and passed
     * to Utils.get3Double. If the parse fails inside the success handler, RxJava hands it to the
     * error handler, which logs it.
     */
    public void getBuyers() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", "1");
        mDisposables.add(RetrofitUtil.Api().getBuyer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyerBean -> {
                    Log.d("dataBeanList == buyer", buyerBean.getCode());
                    dismissProgressDialog();
                    if ("000".equals(buyerBean.getCode())) {
                        if (buyerBean.getData() != null) {
                            xiaofeizonge.setText(Utils.get3Double(Double.parseDouble(buyerBean.getData().getXiaofeiPrice())));
                            yijiabi.setText(Utils.get3Double(Double.parseDouble(String.valueOf(buyerBean.getData().getAdvance()))));
                        }
                    }

                }, throwable -> {
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                }));
    }
    /**
     * A public hook so other code can reload the figures without the tab becoming visible again.
     */
    public void refresh(){
        getBuyers();
    }


    @Override
    public void onDestroyView() {
        // Disposing pending requests before the view goes away stops late responses from writing
        // to unbound TextViews. Dismissing the dialog keeps it from outliving the view.
        mDisposables.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }
}
