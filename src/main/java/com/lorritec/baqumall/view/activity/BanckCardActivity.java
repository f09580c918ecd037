/*
 * Form screen that either adds a bank card or edits one, chosen by the "isChange" boolean intent
 * extra. When editing, init fills the three inputs from a TakeBank extra and keeps its id; in both
 * modes it sets the toolbar title. A save click checks the inputs in order, then calls
 * updateAddress with that id or addorChangeAddress with the logged-in member's id. Both requests
 * run on the io scheduler and deliver on the main thread. On code "000" they post a refresh Intent
 * on EventBus and close the screen.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.TakeBank;
import com.lorritec.baqumall.model.addcartBanck;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BanckCardActivity extends BaseActivity {
    /**
     * The bank name input is an EditText bound to tv_banckname.
     */
    @BindView(R.id.tv_banckname)
    EditText edBanck;
    @BindView(R.id.ed_username)
    EditText eduserName;
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * recAdrId is set only when editing and a TakeBank extra is present; otherwise it stays null
     * and is sent as null by updateAddress.
     */
    private String Title, recAdrId;
    private boolean isChange = false;

    private TakeBank takeBank = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card;
    }


    @Override
    protected void init() {

        isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            //如果是修改银行卡
            Title = getResources().getText(R.string.Edit_bank_card) + "";
            takeBank = (TakeBank) getIntent().getSerializableExtra("TakeBank");
            if (takeBank != null) {
                eduserName.setText(takeBank.getName());
                edCard.setText(takeBank.getCardNumber());
                edBanck.setText(takeBank.getBank());
                recAdrId = takeBank.getId();
            }

        } else {
            Title = getResources().getText(R.string.addbankcard) + "";
        }
        // Of the toolbar callbacks, only the back action does anything: it closes the screen.
        initToolBar(1, Title, new ToolBarClickListener() {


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
            public void searchClick(EditText editText) {

            }


        });
    }

    @Override
    protected void initBundleData() {

    }


    /**
     * Only btn_save has a case in the switch, so clicks on the bank input reach this method and do
     * nothing.
     */
    @OnClick({R.id.tv_banckname, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Checks run as holder name, card number, then bank; the first empty one shows its
                // toast and nothing is sent.
                if (TextUtils.isEmpty(eduserName.getText().toString())) {
                    Utils.toastError(this, "请填写持卡人信息");
                } else if (edCard.getText().toString().isEmpty() || edCard.getText().toString().trim().length() == 0) {
                    Utils.toastError(this, "请填写银行卡号");
                } else if (TextUtils.isEmpty(edBanck.getText().toString())) {
                    Utils.toastError(this, "请填写银行信息");
                } else {
                    if (isChange) {
                        updateAddress(recAdrId);
                    } else {
                        // The new card is tied to the member id taken from holder.
                        addorChangeAddress(holder.getMemberInfo().getId());
                    }

                }
                break;
        }
    }

    /**
     * 添加银行卡
     */
    private void addorChangeAddress(String userId) {
        // The dialog shown here is dismissed in both the success and the error callback.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("cardNumber", edCard.getText().toString());
        map.put("bank", edBanck.getText().toString());
        map.put("name", eduserName.getText().toString());
        RetrofitUtil.Api().addBanck(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<addcartBanck>() {
                    @Override
                    public void accept(addcartBanck addcartAdress) throws Exception {
                        dismissProgressDialog();
                        // Any other code only dismisses the dialog: no message is shown and the
                        // screen stays open for another try.
                        if (TextUtils.equals("000", addcartAdress.getCode())) {
                            Utils.toastError(BanckCardActivity.this, "保存成功");
                            // Subscribers on the default EventBus receive an Intent whose
                            // "refresh" extra is "bankCard".
                            EventBus.getDefault().post(new Intent().putExtra("refresh", "bankCard"));
                            finish();
                        }
                    }
                }, throwable -> {
                    // A network failure closes the dialog and tells the user the card was not saved.
                    dismissProgressDialog();
                    Utils.toastError(BanckCardActivity.this, "保存失败");
                });
    }

    /**
     * 修改银行卡
     */
    private void updateAddress(String id) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The update identifies the card by its own id under the "recAdrId" key and sends no user
        // id.
        map.put("recAdrId", id);
        map.put("cardNumber", edCard.getText().toString());
        map.put("bank", edBanck.getText().toString());
        map.put("name", eduserName.getText().toString());
        RetrofitUtil.Api().updateBanck(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<addcartBanck>() {
                    @Override
                    public void accept(addcartBanck addcartAdress) throws Exception {
                        dismissProgressDialog();
                        if (TextUtils.equals("000", addcartAdress.getCode())) {
                            Utils.toastError(BanckCardActivity.this, "保存成功");
                            EventBus.getDefault().post(new Intent().putExtra("refresh", "bankCard"));
                            finish();
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(BanckCardActivity.this, "保存失败");
                });
    }
}
