/*
 * Profile screen that loads the current member's details through RetrofitUtil's API and fills text
 * and image views with them. init takes the member id from holder and calls getMembers, which
 * shows a progress dialog, sends the request on an IO thread and handles the result on the main
 * thread. A successful response is also stored back into holder, and the editor view is hidden
 * when the member's enabled value is "0". onEventMainThread reloads the details when an event
 * Intent carries success "1", and onDestroy clears any request still pending.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.face.AuthIDCardActivity_new;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */
public class PersonalActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView Back;
    /**
     * Id used for the first load; reloads read the id from holder again instead of this field.
     */
    String userId;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_mailbox)
    TextView tvMailbox;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_witch)
    TextView tvWitch;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.editor)
    TextView editor;
    private String img;
    /**
     * Holds each getMembers subscription so onDestroy can cancel them; clear disposes them while
     * leaving the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.imgcardfront)
    ImageView imgcardfront;
    @BindView(R.id.imgcardreverse)
    ImageView imgcardreverse;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init() {
        userId = holder.getMemberInfo().getId();
        getMembers(userId);
    }

    @Override
    protected void initBundleData() {

    }


    //获取用户信息
    public void getMembers(String userId) {
        // The dialog is dismissed in both the success and error callbacks, so every completed
        // request closes it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers both callbacks
        // on the main thread, which the view updates below require.
        disposables.add(RetrofitUtil.Api().getMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MembersBean membersBean) -> {
                    dismissProgressDialog();
                    // Only the code "000" counts as success; any other code shows the failure
                    // toast and leaves the views and holder unchanged.
                    if (TextUtils.equals("000", membersBean.getCode())) {

                        // Stored before the views are filled, so later holder reads, such as the
                        // reload in onEventMainThread, see the refreshed member.
                        holder.setMemberInfo(membersBean.getData());

                        GlideUtils.loadCircleImageView(this, membersBean.getData().getImg(), imgAvatar, R.drawable.avatar);
                        tvUserName.setText(membersBean.getData().getFirstname());
                        tvBankCard.setText(membersBean.getData().getCard());
                        // Gender is compared as text via String.valueOf; a value other than "1" or
                        // "0" leaves tvSex showing whatever it had before.
                        if (TextUtils.equals("1", String.valueOf(membersBean.getData().getGender()))) {
                            tvSex.setText("男");
                        } else if (TextUtils.equals("0", String.valueOf(membersBean.getData().getGender()))) {
                            tvSex.setText("女");
                        }
                        tvAge.setText(String.valueOf(membersBean.getData().getAge()));
                        tvCall.setText(membersBean.getData().getMobile());
                        tvBirthday.setText(membersBean.getData().getBirthday());
                        tvMailbox.setText(membersBean.getData().getEmail());
                        tvQq.setText(membersBean.getData().getQq());
                        tvWitch.setText(membersBean.getData().getWeixin());
                        tvArea.setText(membersBean.getData().getArea());

                        GlideUtils.loadImageView(mContext, membersBean.getData().getCardFront(), imgcardfront, R.drawable.id_card_front);
                        GlideUtils.loadImageView(mContext, membersBean.getData().getCardReverse(), imgcardreverse, R.drawable.id_card_reverse);
                        // Only the exact string "0" hides the editor; other values, including
                        // null, leave its visibility untouched, and nothing here makes it visible
                        // again.
                        if("0".equals(membersBean.getData().getEnabled())){//如果是0隐藏编辑按钮
                            editor.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(PersonalActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                }, throwable -> {
                    // Any error, including a failed connection, only closes the dialog and shows
                    // the same failure toast; nothing is retried.
                    dismissProgressDialog();
                    Toast.makeText(PersonalActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }));
    }


    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy cancels a request still in flight, so its callbacks do
        // not touch views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.back,R.id.editor, R.id.tv_area})
    public void onViewClicked(View view) {

        // Only back and editor have actions; any other id that reaches this handler falls to the
        // default case and is ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.editor:
                gotoActivity(AuthIDCardActivity_new.class,true);
                break;
            default:
                break;

        }
    }

    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        // Reloads only when the event's success extra equals "1"; a missing extra gives null,
        // which TextUtils.equals treats as unequal, so such events are ignored.
        if (TextUtils.equals("1", intent.getStringExtra("success"))) {
            getMembers(holder.getMemberInfo().getId());
        }

    }
}
