/*
 * Fills the form from the member info in holder. Gender comes from a two-item dialog and the
 * birthday from a date dialog. Tapping either ID-card photo picks one image and uploads it, and
 * the returned URL replaces cardFront or cardReverse. Saving trims every text field and sends the
 * fields, gender and both card URLs as one map through RetrofitUtil's updateMessage on an IO
 * thread. On success it posts an Intent with success "1" on the default EventBus and opens
 * PersonalActivity through gotoActivity; on any failure it shows a toast and stays on this screen.
 */
package com.lorritec.baqumall.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.oss.OssManager;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the personal data that PersonalActivity shows, with the ID-card photos (picked, then
 * uploaded through OssManager). "editor" saves through updateMessage and returns to PersonalActivity.
 */
public class EditorPersonalActivity extends BaseActivity {

    /**
     * Request codes passed to the image picker; onActivityResult uses them to tell which side of
     * the card the picked image is for.
     */
    private static final int PICK_FRONT = 201;
    private static final int PICK_REVERSE = 202;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.editor)
    TextView editor;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.edit_userName)
    EditText editUserName;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.edit_bank_card)
    EditText editBankCard;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.imgcardfront)
    ImageView imgcardfront;
    @BindView(R.id.imgcardreverse)
    ImageView imgcardreverse;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.edit_sex)
    TextView editSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.edit_age)
    EditText editAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.edit_birthday)
    TextView editBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_mailbox)
    TextView tvMailbox;
    @BindView(R.id.edit_mailbox)
    EditText editMailbox;
    @BindView(R.id.rl_mailbox)
    RelativeLayout rlMailbox;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.edit_qq)
    EditText editQq;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.tv_witch)
    TextView tvWitch;
    @BindView(R.id.edit_witch)
    EditText editWitch;
    @BindView(R.id.rl_witch)
    RelativeLayout rlWitch;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;

    /** "1" man, "0" woman, as PersonalActivity reads it. */
    private String gender = "";
    /**
     * Card photo URLs as stored on the member, replaced after a successful upload and sent
     * unchanged on save.
     */
    private String cardFront = "";
    private String cardReverse = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_editor_personal;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        MemberInfo info = holder.getMemberInfo();
        editUserName.setText(info.getFirstname());
        editBankCard.setText(info.getCard());
        // Goes through setGender so the value and the label stay in step; a value other than "1"
        // or "0" keeps the label from the layout but is still sent back on save.
        setGender(String.valueOf(info.getGender()));
        editAge.setText(String.valueOf(info.getAge()));
        editBirthday.setText(info.getBirthday());
        editMailbox.setText(info.getEmail());
        editQq.setText(info.getQq());
        editWitch.setText(info.getWeixin());
        editArea.setText(info.getArea());
        // Null card URLs become "", so the save map never holds null for them.
        cardFront = info.getCardFront() == null ? "" : info.getCardFront();
        cardReverse = info.getCardReverse() == null ? "" : info.getCardReverse();
        GlideUtils.loadImageView(mContext, cardFront, imgcardfront, R.drawable.id_card_front);
        GlideUtils.loadImageView(mContext, cardReverse, imgcardreverse, R.drawable.id_card_reverse);
    }

    private void setGender(String value) {
        gender = value;
        if ("1".equals(value)) {
            editSex.setText("男");
        } else if ("0".equals(value)) {
            editSex.setText("女");
        }
    }

    @OnClick({R.id.back, R.id.editor, R.id.imgcardfront, R.id.imgcardreverse, R.id.edit_sex, R.id.edit_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.editor:
                updateMessage();
                break;
            case R.id.imgcardfront:
                pick(PICK_FRONT);
                break;
            case R.id.imgcardreverse:
                pick(PICK_REVERSE);
                break;
            case R.id.edit_sex:
                new AlertDialog.Builder(mContext)
                        .setItems(new String[]{"男", "女"}, (dialog, which) -> setGender(which == 0 ? "1" : "0"))
                        .show();
                break;
            case R.id.edit_birthday:
                Calendar c = Calendar.getInstance();
                // Opens at today, not at the stored birthday; the dialog's month is zero-based, so
                // (2024, 2, 5) is written as 2024-03-05.
                new DatePickerDialog(mContext, (picker, year, month, day) ->
                        editBirthday.setText(String.format("%04d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private void pick(int requestCode) {
        // Allows a single image on the shared picker instance before opening the grid.
        ImagePicker.getInstance().setSelectLimit(1);
        startActivityForResult(new Intent(mContext, ImageGridActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code with data counts; a cancel or any other result leaves
        // the card unchanged.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
            return;
        }
        // Any request code other than PICK_FRONT is treated as the reverse side.
        boolean front = requestCode == PICK_FRONT;
        // The object key is unique per millisecond and marks the side, such as CARD<millis>F.jpg.
        String key = "CARD" + System.currentTimeMillis() + (front ? "F" : "R") + ".jpg";
        showProgressDialog();
        OssManager.getInstance().init(getApplicationContext(), "oss-cn-hongkong.aliyuncs.com", "baqu", "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET").upload(key, images.get(0).path, url -> {
            dismissProgressDialog();
            // A null URL means the upload failed; the old photo and URL stay, and the dialog has
            // already been closed.
            if (url == null) {
                return;
            }
            if (front) {
                cardFront = url;
                GlideUtils.loadImageView(mContext, url, imgcardfront, R.drawable.id_card_front);
            } else {
                cardReverse = url;
                GlideUtils.loadImageView(mContext, url, imgcardreverse, R.drawable.id_card_reverse);
            }
        });
    }

    private void updateMessage() {
        showProgressDialog();
        // Every key is always sent, so a cleared field overwrites the stored value with empty
        // text.
        Map<String, String> map = new HashMap<>();
        map.put("id", holder.getMemberInfo().getId());
        map.put("firstname", editUserName.getText().toString().trim());
        map.put("card", editBankCard.getText().toString().trim());
        map.put("gender", gender);
        map.put("age", editAge.getText().toString().trim());
        map.put("birthday", editBirthday.getText().toString().trim());
        map.put("email", editMailbox.getText().toString().trim());
        map.put("qq", editQq.getText().toString().trim());
        map.put("weixin", editWitch.getText().toString().trim());
        map.put("area", editArea.getText().toString().trim());
        map.put("cardFront", cardFront);
        map.put("cardReverse", cardReverse);
        // Network work runs on an IO thread and the result is handled on the main thread, where
        // views and dialogs may be touched.
        RetrofitUtil.Api().updateMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateMessage -> {
                    dismissProgressDialog();
                    if (!updateMessage.isSuccess()) {
                        Utils.toastError(EditorPersonalActivity.this, "保存失败");
                        return;
                    }
                    // Subscribers on the default EventBus receive this Intent before
                    // PersonalActivity is opened.
                    EventBus.getDefault().post(new Intent().putExtra("success", "1"));
                    gotoActivity(PersonalActivity.class, true);
                }, throwable -> {
                    dismissProgressDialog();
                    Utils.toastError(EditorPersonalActivity.this, "保存失败");
                    LLog.d(throwable.getMessage());
                });
    }
}
