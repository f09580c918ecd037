/*
 * Edits the member's nickname, which is kept as firstname on the member info in holder. init shows
 * the current firstname as the field's hint, or the nickname label when it is empty. Tapping save
 * with non-empty text calls changeNickname, which sends id and firstname and handles the reply.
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
import com.lorritec.baqumall.model.updateMessage;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangenikeNameActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.nikename)
    EditText Nikename;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_changenike_name;
    }

    @Override
    protected void init() {
        // Style 1 toolbar whose back arrow only closes the screen; the other callbacks are empty.
        initToolBar(1, String.valueOf(getResources().getString(R.string.nickname)),new ToolBarClickListener() {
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

      if(TextUtils.isEmpty(holder.getMemberInfo().getFirstname())){
            Nikename.setHint(String.valueOf(getResources().getString(R.string.nickname)));

        }else{
            Nikename.setHint(holder.getMemberInfo().getFirstname());
        }
    }

    @Override
    protected void initBundleData() {

    }
    private void changeNickname() {
        showProgressDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", holder.getMemberInfo().getId());
        map.put("firstname", Nikename.getText().toString());
        // On a reply that the server took the change, the typed text becomes the local
        // firstname, success=1 is posted on the EventBus, and the screen closes.
        RetrofitUtil.Api().updateMessage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<updateMessage>() {
            @Override
            public void accept(updateMessage updateMessage) throws Exception {
                // A reply is judged only by isSuccess(); a rejection closes the dialog and toasts
                // failure without touching the stored name.
                if (!updateMessage.isSuccess()) {
                    dismissProgressDialog();
                    Utils.toastError(ChangenikeNameActivity.this, "昵称修改失败");
                    return;
                }
                Utils.toastError(ChangenikeNameActivity.this, "昵称修改成功");
                dismissProgressDialog();
                // The stored firstname comes from the field text as it is now, not from anything
                // in the reply, and the hint is updated to match.
                holder.getMemberInfo().setFirstname(ChangenikeNameActivity.this.Nikename.getText().toString());
                Nikename.setHint(ChangenikeNameActivity.this.Nikename.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("success", "1");
                EventBus.getDefault().post(intent);
                ChangenikeNameActivity.this.finish();
            }
        }, throwable -> {
            // On error the dialog is closed, a message is shown and the screen stays open.
            dismissProgressDialog();
            Utils.toastError(ChangenikeNameActivity.this, "昵称修改失败");
        });
    }
    /**
     * Taps on the nickname field itself fall through the switch and do nothing.
     */
    @OnClick({R.id.btn_save, R.id.nikename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Empty text is ignored with no message; whitespace-only text is sent.
                if (!TextUtils.isEmpty(Nikename.getText().toString())) {
                    changeNickname();
                }
                break;
        }
    }
}
