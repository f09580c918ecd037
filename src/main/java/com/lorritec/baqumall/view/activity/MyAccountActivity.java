/*
 * Account management screen. initBundleData fetches the member by the id held in holder, stores
 * the result back there and shows the avatar, first name and mobile number. Taps on the rows open
 * the screens that edit each detail. When an event intent carries success "1", the member is
 * fetched again so the edits show on return.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActivity {


    @BindView(R.id.li_head)
    LinearLayout LineHead;
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.nikename)
    TextView nikename;

    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.myphone)
    TextView myphone;
    @BindView(R.id.arrow4)
    ImageView arrow4;
    @BindView(R.id.arrow5)
    ImageView arrow5;
    @BindView(R.id.rela_phone)
    RelativeLayout relaPhone;
    @BindView(R.id.rela_nikename)
    RelativeLayout relaNikename;
    @BindView(R.id.rela_password)
    RelativeLayout relaPassword;
    @BindView(R.id.rela_card)
    RelativeLayout relaCard;
    @BindView(R.id.rala_delivery_address)
    RelativeLayout ralaDeliveryAddress;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void init() {
        // Toolbar style 2 with the account-management title; only the back action is handled, and
        // it closes the screen.
        initToolBar(2, String.valueOf(getResources().getString(R.string.account_managemengt)), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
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

    }

    @Override
    protected void initBundleData() {

        // Needs a member already stored in holder, because that member's id keys the request.
        getMembers(holder.getMemberInfo().getId());

    }

    public void getMembers(String userId) {

        // Both callbacks close this dialog, whether the reply succeeds, returns a failing code or
        // errors.
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitUtil.Api().getMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MembersBean>() {
                    @Override
                    public void accept(MembersBean membersBean) throws Exception {
                        dismissProgressDialog();
                        // Code "000" means success; the returned member replaces the one in
                        // holder, so later reads of holder, including the id used on reload, see
                        // the fresh data.
                        if (TextUtils.equals("000", membersBean.getCode())) {
                            holder.setMemberInfo(membersBean.getData());
                            GlideUtils.loadCircleImageView(MyAccountActivity.this, membersBean.getData().getImg(), userimg, R.drawable.avatar);
                            nikename.setText(membersBean.getData().getFirstname());
                            myphone.setText(membersBean.getData().getMobile());
                        } else {
                            Toast.makeText(MyAccountActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors close the dialog and show the same toast as a failed code.
                        dismissProgressDialog();
                        Toast.makeText(MyAccountActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * rl_register is listed here although no field binds it; its click is wired by id alone.
     */
    @OnClick({R.id.rela_phone, R.id.rela_nikename, R.id.rela_password, R.id.rela_card, R.id.rala_delivery_address, R.id.li_head,R.id.rl_register})
    public void onViewClicked(View view) {
        // Each case builds its intent and starts it; any other id falls to default and nothing
        // starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rela_phone:
                intent = new Intent(MyAccountActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rela_nikename:
                intent = new Intent(MyAccountActivity.this, ChangenikeNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rela_password:
                intent = new Intent(MyAccountActivity.this, ChangePassWordActivity.class).putExtra("Login", "Login");
                startActivity(intent);
                break;
            case R.id.rela_card:
                intent = new Intent(MyAccountActivity.this, TakeBanckCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rala_delivery_address:
                intent = new Intent(MyAccountActivity.this, TakeOverAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.li_head:
                intent = new Intent(MyAccountActivity.this, PersonalActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_register:
                // Opens the member registration screen with login set to 1 and the current member
                // id, read through AppHolder.getInstance() rather than the holder field.
                intent = new Intent(this, com.lorritec.baqumall.member.activity.RegisterActivity.class);
                intent.putExtra("login", 1);
                intent.putExtra("memberId", AppHolder.getInstance().getMemberInfo().getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        // TextUtils.equals treats a missing extra as unequal, so only intents marked success "1"
        // trigger a reload; other events reach only the superclass handling above.
        if (TextUtils.equals("1", intent.getStringExtra("success"))) {
            getMembers(holder.getMemberInfo().getId());
        }
    }
}
