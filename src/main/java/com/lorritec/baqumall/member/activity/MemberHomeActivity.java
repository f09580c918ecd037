/*
 * Shows the member's home dashboard and routes its buttons to the other member screens. Each time
 * the activity resumes, getHome posts the current member id and fills the profile, balances,
 * referral counts and daily system figures from the reply. It also stores isModify and the two
 * rice ids, which the click handler and checkTiyan read later, so before the first reply these
 * hold 0 and null. Most taps just open another activity, and CapitalManageActivity and
 * RiceActivity are told apart by a numeric type extra. The seed-rice entry first asks the server
 * through checkTiyan.
 */
package com.lorritec.baqumall.member.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.activity.complaint.ComplaintManageActivity;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.LoginBean;
import com.lorritec.baqumall.member.model.TiYanBean;
import com.lorritec.baqumall.member.model.UserBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.StringUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.model.RQcode;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.view.activity.RichScanActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MemberHomeActivity extends BaseActivity2 {

    @BindView(R.id.goodsRqImg)
    ImageView goodsRqImg;
    @BindView(R.id.goodsRqLinear)
    LinearLayout goodsRqLinear;

    @BindView(R.id.iv_user)
    ImageView ivUser;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_sao)
    ImageView iv_sao;
    @BindView(R.id.tv_fenzi)
    TextView tvFenzi;
    @BindView(R.id.tv_fenmu)
    TextView tvFenmu;
    @BindView(R.id.tv_dongtai_wallet)
    TextView tvDongtaiWallet;
    @BindView(R.id.tv_bi)
    TextView tvBi;
    @BindView(R.id.tv_cache_wallet)
    TextView tv_cache_wallet;
    @BindView(R.id.tv_benjin)
    TextView tvBenjin;
    @BindView(R.id.tv_jihuobi)
    TextView tv_jihuobi;

    @BindView(R.id.tv_duomibi)
    TextView tv_duomibi;
    @BindView(R.id.tv_jingtai)
    TextView tv_jingtai;


    @BindView(R.id.tv_news)
    TextView tv_news;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.iv_code)
    ImageView iv_code;


    @BindView(R.id.rl_zhuli)
    RelativeLayout rl_zhuli;

    @BindView(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;

    @BindView(R.id.rl_active_account)
    RelativeLayout rlActiveAccount;


    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;

    @BindView(R.id.tv_80)
    TextView tv80;
    @BindView(R.id.tv_81)
    TextView tv81;
    @BindView(R.id.tv_82)
    TextView tv82;
    @BindView(R.id.tv_83)
    TextView tv83;
    @BindView(R.id.tv_84)
    TextView tv84;
    @BindView(R.id.tv_85)
    TextView tv85;

    private int isModify;
    private MyHandler myHandler;
    //体验米
    private String tiyanRiceId;
    private String riceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        getToolbar().setVisibility(View.GONE);
        // Replaces the scan and code icons with copies tinted black through a single-colour
        // ColorStateList.
        Drawable sao = iv_sao.getDrawable();
        iv_sao.setImageDrawable(Utils.tintDrawable(sao, ColorStateList.valueOf(getResources().getColor(R.color.black))));
        Drawable code = iv_code.getDrawable();
        iv_code.setImageDrawable(Utils.tintDrawable(code, ColorStateList.valueOf(getResources().getColor(R.color.black))));
    }

    /**
     * Puts a QR bitmap into goodsRqImg on the looper of the thread that creates it in initData;
     * each message must carry an RQcode in obj, or the cast throws ClassCastException.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RQcode goodsRq = (RQcode) msg.obj;
            goodsRqImg.setImageBitmap(goodsRq.getRq());
        }
    }

    @Override
    protected void initData() {
        myHandler = new MyHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the dashboard whenever the user comes back from a screen
        // opened here, for example after editing the profile.
        getHome();
    }

    private void getHome() {
        // The request goes out only when the member id's text form is non-empty; AppHolder must
        // already hold a member, which LoginActivity sets before starting this screen.
        if (!TextUtils.isEmpty(AppHolder.getInstence().getMember().getId() + "")) {
            showProgressDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", AppHolder.getInstence().getMember().getId());
            OkManager.getInstance().doPostForJson("http://api.mall.example/user/shouye", map, new GetCallBack() {
                @Override
                public void onSuccess(String response) {
                    dismissProgressDialog();
                    try {
                        LoginBean bean = JsonUtils.fromJson(response, LoginBean.class);
                        if (bean != null) {
                            if ("000".equals(bean.getCode())) {
                                UserBean user = bean.getUser();
                                tvName.setText(user.getMobile());
                                tvLevel.setText("会员ID：" + user.getId());
                                // The member's rank is shown after a C prefix in the invite-code
                                // view, and the referral count reads as real over total across
                                // tvFenzi and tvFenmu.
                                tvInviteCode.setText("C" + user.getRank());
                                tvFenzi.setText(StringUtils.subZeroAndDot(bean.getChild_count_real()));
                                tvFenmu.setText("/" + StringUtils.subZeroAndDot(bean.getChild_count()));
                                // Each balance is turned into text with + "" before StringUtils
                                // formats it, so the same call takes whatever type the getter
                                // returns.
                                tv_jihuobi.setText(StringUtils.transTwoDouble2(user.getB3() + ""));
                                tv_cache_wallet.setText(StringUtils.transTwoDouble2(user.getB6() + ""));
                                tvBi.setText(StringUtils.transTwoDouble2(user.getB2() + ""));
                                tvBenjin.setText(StringUtils.transTwoDouble2(user.getB5() + ""));
                                tvDongtaiWallet.setText(StringUtils.transTwoDouble2(user.getB0() + ""));
                                GlideUtils.loadCircleImageView(MemberHomeActivity.this, user.getUserLogo(), ivUser, R.mipmap.ic_user);
                                // A null duomibi shows as 0 instead of the word null.
                                tv_duomibi.setText("C币：" + (user.getDuomibi() == null ? "0" : user.getDuomibi()));
                                // Tells the member that after b56 static rounds without new valid
                                // members they cannot queue orders, and how many rounds (lun) they
                                // have so far.
                                tv_jingtai.setText("静态种米" + bean.getB56() + "轮不发展有效会员不可排单，您目前种米" + user.getLun() + "轮");

                                // Six system-wide figures from the reply, b80 to b85: total
                                // members, today's order-queue amount, withdrawal applicants, new
                                // members, withdrawal amount and order-queue applicants.
                                tv80.setText("系统会员总数：" + bean.getB80());
                                tv81.setText("今日申请排单总金额：" + bean.getB81());
                                tv82.setText("今日申请提现人数：" + bean.getB82());
                                tv83.setText("今日新增会员：" + bean.getB83());
                                tv84.setText("今日申请提现总金额：" + bean.getB84());
                                tv85.setText("今日申请排单人数：" + bean.getB85());
                                isModify = user.getIsModify();
                                // Replacing the AppHolder member keeps later screens, such as
                                // EditActivity opened from iv_edit, on the data just fetched.
                                AppHolder.getInstence().setMember(user);

                                // b009 and b014 are kept for RiceActivity, which receives them
                                // under the same key names.
                                tiyanRiceId = bean.getB009();
                                riceId = bean.getB014();

                                // Status "1" shows the news marker and "0" hides it; any other
                                // value leaves it as it was.
                                if ("1".equals(bean.getStatus())) {
                                    tv_news.setVisibility(View.VISIBLE);
                                } else if ("0".equals(bean.getStatus())) {
                                    tv_news.setVisibility(View.GONE);
                                }
                            } else if ("006".equals(bean.getCode())) {
                                Utils.toastError(MemberHomeActivity.this, bean.getError());
                                finish();
                            }
                        } else {
                            Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                    }
                }

                @Override
                public void onFailure(String response) {
                    // The failure text is not shown; the user only sees the generic network-error
                    // toast.
                    dismissProgressDialog();
                    Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                }
            });
        }
    }

    @OnClick({R.id.iv_sao, R.id.iv_code, R.id.goodsRqLinear, R.id.iv_user, R.id.iv_edit, R.id.tv_benjin_manage, R.id.tv_dongtai_manage, R.id.tv_bi_manage,
            R.id.tv_ma_manage, R.id.ll_tuijian_guanxi, R.id.ll_complaint, R.id.ll_bonus, R.id.ll_jiaoyi, R.id.rl_register, R.id.rl_active_account, R.id.rl_notice, R.id.rl_zhuli,
            R.id.rl_us, R.id.ll_seed_rice, R.id.ll_collecting_rice, R.id.rl_uncompleted, R.id.rl_change_pwd})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.goodsRqLinear:
                // Tapping the QR overlay hides it again.
                goodsRqLinear.setVisibility(View.GONE);
                break;
            case R.id.iv_edit:
                startActivity(new Intent(this, EditActivity.class).putExtra("data", AppHolder.getInstence().getMember()));
                break;
            case R.id.iv_sao:
                startActivity(new Intent(this, RichScanActivity.class));
                break;
            case R.id.ll_jiaoyi://交易
                intent = new Intent(this, JinChuOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_seed_rice:
                // Depends on isModify from the last getHome reply. A value of 1 asks the server
                // through checkTiyan. A value of 0, which is also the value before the first
                // reply, asks the user to complete the profile with the edit button at the top
                // right. Any other value does nothing.
                if (isModify == 1) {
                    checkTiyan();
                } else if (isModify == 0) {
                    Utils.toastError(MemberHomeActivity.this, "请点击右上角编辑按钮完善用户信息");
                }
                break;
            case R.id.rl_zhuli:
                intent = new Intent(this, BoosterOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collecting_rice://收米
                intent = new Intent(this, RiceActivity.class);
                // Type 1006 opens RiceActivity for collecting rice with riceId as b014, which is
                // null until getHome has answered.
                intent.putExtra("type", 1006);
                intent.putExtra("b014", riceId);
                startActivity(intent);
                break;
            case R.id.ll_complaint://投诉
                intent = new Intent(this, ComplaintManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_register://注册
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tuijian_guanxi://推荐关系
                intent = new Intent(this, RecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_active_account://未激活会员
                intent = new Intent(this, WeiJihuoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bonus://分红
                // CapitalManageActivity is opened with a type extra: 1004 here, 1000 from
                // tv_benjin_manage, 1001 from tv_dongtai_manage, 1002 from tv_bi_manage and 1003
                // from tv_ma_manage.
                intent = new Intent(this, CapitalManageActivity.class);
                intent.putExtra("type", 1004);
                startActivity(intent);
                break;
            case R.id.rl_notice://通告
                intent = new Intent(this, NoticeListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_uncompleted://未完善信息
                intent = new Intent(this, UncompletedUserListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_us://关于我们
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_dongtai_manage://动态钱包管理
                intent = new Intent(this, CapitalManageActivity.class);
                intent.putExtra("type", 1001);
                startActivity(intent);
                break;
            case R.id.tv_benjin_manage:
                intent = new Intent(this, CapitalManageActivity.class);
                intent.putExtra("type", 1000);
                startActivity(intent);
                break;
            case R.id.tv_bi_manage:
                intent = new Intent(this, CapitalManageActivity.class);
                intent.putExtra("type", 1002);
                startActivity(intent);
                break;
            case R.id.tv_ma_manage:
                intent = new Intent(this, CapitalManageActivity.class);
                intent.putExtra("type", 1003);
                startActivity(intent);
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
        }
    }

    /**
     * Asks the server whether the member may buy rice as a trial before opening RiceActivity with
     * type 1005. Reply type "0" goes straight to a normal purchase. Type "1" lets the user choose
     * in a dialog, where Yes adds isTiyan 1 and the trial id b009, and No matches the "0" path.
     * Any other type only dismisses the progress dialog.
     */
    private void checkTiyan() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppHolder.getInstence().getMember().getId());
        // Logs the request body as JSON before it is sent.
        Log.e("---", JsonUtils.mapToJSON(map));
        OkManager.getInstance().doPostForJson("http://api.mall.example/user/checkTiYanNum", map, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    TiYanBean bean = JsonUtils.fromJson(response, TiYanBean.class);

                    if (bean != null) {
                        if ("0".equals(bean.getType())) {
                            Intent intent = new Intent(MemberHomeActivity.this, RiceActivity.class);
                            intent.putExtra("type", 1005);
                            intent.putExtra("isTiyan", 0);
                            intent.putExtra("b014", riceId);
                            startActivity(intent);

                        } else if ("1".equals(bean.getType())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MemberHomeActivity.this);
                            // setCancelable(false) stops Back or a tap outside from closing the
                            // dialog, so one of the two buttons has to be chosen and RiceActivity
                            // always opens.
                            builder.setMessage("是否体验买入")
                                    .setCancelable(false)
                                    .setPositiveButton("是", (dialog, which) -> {
                                        Intent intent = new Intent(MemberHomeActivity.this, RiceActivity.class);
                                        intent.putExtra("type", 1005);
                                        intent.putExtra("isTiyan", 1);
                                        intent.putExtra("b009", tiyanRiceId);
                                        intent.putExtra("b014", riceId);
                                        startActivity(intent);
                                    })
                                    .setNegativeButton("否", (dialog, which) -> {
                                        Intent intent1 = new Intent(MemberHomeActivity.this, RiceActivity.class);
                                        intent1.putExtra("type", 1005);
                                        intent1.putExtra("isTiyan", 0);
                                        intent1.putExtra("b014", riceId);
                                        startActivity(intent1);
                                    });
                            builder.show();
                        }
                    } else {
                        Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse failure shows the same network-error toast as a failed request.
                    Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(MemberHomeActivity.this, "网络错误，请稍候重试");
                // The failure text goes only to the log; the user sees the generic toast above.
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }
}
