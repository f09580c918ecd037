/*
 * Sends the member's feedback text to the server. A tap on the withdrawCash button reads the
 * EditText and calls getShoucang, which posts the text as question and the member id as createBy.
 * On code "000" it shows a success toast and closes the screen; any other code shows the server's
 * message and keeps the screen open. A network error only dismisses the dialog and logs the
 * message.
 */
package com.lorritec.baqumall.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class YijianFankuiActivity extends BaseActivity {

    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.withdrawCash)
    Button withdrawCash;


    private String title = "";
    private String userId = "";
    /**
     * Last text read from the input when the button was tapped.
     */
    private String editdtr = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_yijian_fankui;
    }

    @Override
    protected void init() {
        title = (String) getResources().getText(R.string.Feedback);
        // The member id is read once here and sent as createBy with every submission.
        userId = holder.getMemberInfo().getId();
        initToolBar(1, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                YijianFankuiActivity.this.finish();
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

    }

    /**
     * The text goes out exactly as typed, empty or not.
     */
    public void getShoucang(String editdtr) {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("question", editdtr);
        map.put("createBy", userId);

        RetrofitUtil.Api().setQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        dismissProgressDialog();
                        // Comparing from the literal side keeps a null code from throwing; it just
                        // counts as failure.
                        if ("000".equals(commonBean.getCode())) {
                            Toast.makeText(YijianFankuiActivity.this, "意见反馈成功!!", Toast.LENGTH_SHORT).show();
                            // Closing only on success leaves the typed text in place after a
                            // rejection.
                            finish();
                        } else {
                            Toast.makeText(YijianFankuiActivity.this, commonBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, throwable -> {
                    // The user sees no toast on a network error; only the log records it.
                    dismissProgressDialog();
                    LLog.d(throwable.getMessage());
                });

    }

    @OnClick(R.id.withdrawCash)
    public void onViewClicked(View view) {
        // withdrawCash is the only bound id, so this is the only case.
        switch (view.getId()) {
            case R.id.withdrawCash:
                editdtr = editFeedback.getText().toString();
                getShoucang(editdtr);
                break;
        }
    }
}
