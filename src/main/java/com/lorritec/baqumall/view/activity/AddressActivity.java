/*
 * Lets the user add a new delivery address or edit an existing one. init reads the "isChange"
 * extra. In edit mode it fills the form from the serialized TakeAddress extra, keeps its id, and
 * looks up that address's country name. Tapping the country field opens a popup that fetches the
 * country list and stores the picked id in countryId. The save button validates the text fields,
 * then sends an update keyed by recAdrId or an add keyed by the member id. On a "000" reply, an
 * Intent carrying "refresh" is posted on the EventBus and the screen closes; the initial country
 * lookup is held in disposables and cleared in onDestroy.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.CountryData;
import com.lorritec.baqumall.model.TakeAddress;
import com.lorritec.baqumall.model.addcartAdress;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ItemCountryAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址 -》添加或编辑界面
 */
public class AddressActivity extends BaseActivity {

    /**
     * Shows the chosen country's name; tapping it opens the country popup through onViewClicked.
     */
    @BindView(R.id.tv_county)
    TextView tvCounty;
    /**
     * Holds the zip code, sent as "zip" on save.
     */
    @BindView(R.id.mailbox)
    EditText Mailbox;
    @BindView(R.id.ed_contact)
    EditText edContact;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_adress)
    EditText edAdress;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Toolbar title, picked in init from the edit or add string resource depending on isChange.
     */
    private String Title;
    /**
     * True only when the intent carries "isChange"=true; on save it routes to updateAddress
     * instead of addorChangeAddress.
     */
    private boolean isChange = false;
    /**
     * Set only in edit mode when a TakeAddress was passed; otherwise it stays null.
     */
    private String recAdrId;//收获地址id
    /**
     * Set only when the user picks an entry in the popup; while it is null, both save requests
     * leave "countryId" out of the map, including in edit mode where the stored country is only
     * displayed.
     */
    private String countryId;//国家地址id
    private TakeAddress mTakeAddress = null;
    private CustomPopWindow mListPopWindow;
    /**
     * Replaced by each fetched country list, whether fetched by the popup or by getCountryList.
     */
    private List<CountryData.DataBean> countryDatas = new ArrayList<>();
    private ItemCountryAdapter itemCountryAdapter;
    /**
     * Holds only the lookup started by getCountryList, so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {

        // A missing extra defaults to false, which means add mode.
        isChange = getIntent().getBooleanExtra("isChange", false);

        if (isChange) {
            Title = (String) getResources().getText(R.string.edit_address);
            // May be null; the form then stays empty and recAdrId stays null.
            mTakeAddress = (TakeAddress) getIntent().getSerializableExtra("TakeAddress");
            if (mTakeAddress != null) {
                edContact.setText(mTakeAddress.getReceiveName());//收货人
                // Concatenating with "" turns the zip into text for setText, whatever type getZip
                // returns.
                Mailbox.setText("" + mTakeAddress.getZip());//邮编
                edPhone.setText(mTakeAddress.getMobile());//联系电话
                edAdress.setText(mTakeAddress.getReceiveAddress());//详细地址
                recAdrId = mTakeAddress.getId();//根据Id更新地址

            }
        } else {
            Title = (String) getResources().getText(R.string.add_address);
        }



        // Only the return callback acts, closing the screen; the other toolbar callbacks do
        // nothing here.
        initToolBar(2, Title, new ToolBarClickListener() {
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

        // The stored address only holds a country id, so the list is fetched to show that
        // country's name in tvCounty.
        if(mTakeAddress!=null){
            getCountryList();
        }

    }




    @OnClick({R.id.btn_save, R.id.tv_county})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Fields are checked in order: name, phone, zip, address, and the first empty one
                // shows a toast and stops the save. Phone and address count whitespace-only text
                // as empty because they are trimmed; name and zip are empty only when they have no
                // characters at all.
                if (TextUtils.isEmpty(edContact.getText().toString())) {
                    Utils.toastError(this, "请填写收货人");
                } else if (edPhone.getText().toString().isEmpty() || edPhone.getText().toString().trim().length() == 0) {
                    Utils.toastError(this, "请填写联系电话");

                } else if (TextUtils.isEmpty(Mailbox.getText().toString())) {
                    Utils.toastError(this, "请填写邮编");

                } else if (edAdress.getText().toString().trim().equals("") || edAdress.getText().toString().trim().length() == 0) {
                    Utils.toastError(this, "请选择配送地址");

                } else {
                    //保存操作
                    if (isChange == true) {
                        updateAddress(recAdrId);//更新收获地址
                    } else {
                        // A new address is tied to the logged-in member's id taken from holder.
                        addorChangeAddress(holder.getMemberInfo().getId());//会员Id
                    }
                }


                break;
            case R.id.tv_county:
                showPopListView();
                break;
        }
    }

    /**
     * 添加收获地址
     *
     * @param userId 会员id
     */
    private void addorChangeAddress(String userId) {
        // Sends the field texts untrimmed, as typed. Both result handlers dismiss the progress
        // dialog shown here.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//会员id
        map.put("receiveAddress", edAdress.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        map.put("zip", Mailbox.getText().toString());
        map.put("receiveName", edContact.getText().toString());
        if (countryId != null) {
            map.put("countryId", countryId);//国家id
        }

        RetrofitUtil.Api().addAdress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<addcartAdress>() {
                    @Override
                    public void accept(addcartAdress response) throws Exception {
                        dismissProgressDialog();
                        // Only code "000" counts as success; any other code just closes the
                        // dialog, with no message, and the screen stays open.
                        if (TextUtils.equals("000", response.getCode())) {
                            // The Intent is used as an EventBus event object whose
                            // "intent"="refresh" extra tells subscribers to reload their address
                            // data.
                            Intent it = new Intent();
                            it.putExtra("intent", "refresh");
                            EventBus.getDefault().post(it);
                            Utils.toastError(AddressActivity.this, "保存成功");
                            finish();
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(AddressActivity.this, "保存失败");
                });


    }

    /**
     * 修改配送地址
     *
     * @param id 收货地址id
     */
    private void updateAddress(String id) {
        // Same flow as addorChangeAddress, but the record is identified by "recAdrId" instead of
        // "userId".
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("recAdrId", id);
        map.put("receiveAddress", edAdress.getText().toString());
        map.put("mobile", edPhone.getText().toString());
        map.put("zip", Mailbox.getText().toString());
        map.put("receiveName", edContact.getText().toString());
        if (countryId != null) {
            map.put("countryId", countryId);//国家id
        }

        RetrofitUtil.Api().updateAdress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<addcartAdress>() {
                    @Override
                    public void accept(addcartAdress response) throws Exception {
                        dismissProgressDialog();
                        if (TextUtils.equals("000", response.getCode())) {
                            Intent it = new Intent();
                            it.putExtra("intent", "refresh");
                            EventBus.getDefault().post(it);
                            Utils.toastError(AddressActivity.this, "保存成功");
                            finish();
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(AddressActivity.this, "保存失败");
                });


    }

    /**
     * 国家列表选择
     */
    private void showPopListView() {
        // A fresh view and request are made on every tap. The popup is shown at once, offset 20
        // pixels below tvCounty, and its list fills when the response arrives.
        final View countryContentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleCountryData(countryContentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(countryContentView)
                .create();
        mListPopWindow.showAsDropDown(tvCounty, 0, 20);

    }

    @SuppressLint("CheckResult")
    private void handleCountryData(View countryContentView) {
        // Each popup opening starts a new country request, and its result is bound to the
        // RecyclerView of that popup's view.
        RecyclerView recyclerView = (RecyclerView) countryContentView.findViewById(R.id.recyclerView);
        RetrofitUtil.Api().getCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryData -> {
                    if (countryData.isSuccess()) {
                        //获取数据成功
                        countryDatas = countryData.getData();
                        itemCountryAdapter = new ItemCountryAdapter(R.layout.list_item, countryDatas);
                        recyclerView.setAdapter(itemCountryAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        // mListPopWindow is assigned by showPopListView right after this method
                        // returns, so it is set before this main-thread callback can run.
                        itemCountryAdapter.setOnItemClickListener((adapter, view, position) -> {
                            //item选中
                            CountryData.DataBean bean = (CountryData.DataBean) adapter.getData().get(position);
                            countryId = bean.getId();
                            // A local language of "zh" shows the Chinese name; any other value
                            // shows the English name.
                            if (TextUtils.equals(Store.getLanguageLocal(mContext),"zh")){
                                tvCounty.setText(bean.getName());//中文站显示
                            } else {
                                tvCounty.setText(bean.getNameEng());//英文站显示
                            }

                            mListPopWindow.dissmiss();
                        });
                    }
                }, throwable -> {
                    Utils.toastError(AddressActivity.this, "获取国家列表失败");
                });
    }


    /**
     * 国家列表
     */
    private void getCountryList() {
        // Finds the entry whose id equals the stored address's countryId and shows its name. If
        // nothing matches, tvCounty is left unchanged; the loop does not stop at the first hit, so
        // with duplicate ids the last match wins.
        showProgressDialog();
        disposables.add(RetrofitUtil.Api().getCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryData -> {
                    dismissProgressDialog();
                    if (countryData.isSuccess()) {
                        countryDatas = countryData.getData();
                        for (CountryData.DataBean bean : countryDatas) {
                            if (TextUtils.equals(bean.getId(), mTakeAddress.getCountryId())) {
                                if (TextUtils.equals(Store.getLanguageLocal(mContext),"zh")){
                                    tvCounty.setText(bean.getName());//中文站显示
                                } else {
                                    tvCounty.setText(bean.getNameEng());//英文站显示
                                }
                            }
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(AddressActivity.this, "获取国家列表失败");
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending lookup keeps its callback from touching views after the activity
        // is gone.
        disposables.clear();
        super.onDestroy();
    }
}
