/*
 * Changes the bound phone and the nickname from MyAccountActivity. The phone change needs an SMS
 * code sent to the new number and the login password. A wrong password is refused with the
 * server's message, the right one finishes the form, and the account page shows the new number
 * after resuming. The nickname is first sent for a member id the server does not know, which is
 * refused, and then for the real member.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.view.activity.ChangePhoneActivity;
import com.lorritec.baqumall.view.activity.ChangenikeNameActivity;
import com.lorritec.baqumall.view.activity.MyAccountActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PhoneAndNicknameTest extends SignedInTest {

    @Test
    public void changeTheBoundPhoneWithAnSmsCodeAndTheNickname() {
        signIn();
        ActivityController<MyAccountActivity> screen = open(MyAccountActivity.class);
        MyAccountActivity account = screen.get();
        waitFor(() -> "13800000000".equals(text(account, R.id.myphone)));

        click(account, R.id.rela_phone);
        ChangePhoneActivity phone = goTo(screen, ChangePhoneActivity.class);
        type(phone, R.id.ed_newphone, "13900000002");
        click(phone, R.id.get_code_btn);
        // The test waits for both the code on the server and the app's toast, so the request has
        // completed before the code is typed.
        waitFor(() -> server.lastSmsCode("13900000002") != null && ShadowToast.getLatestToast() != null);
        type(phone, R.id.ed_code, server.lastSmsCode("13900000002"));
        type(phone, R.id.ed_password, "wrong");
        click(phone, R.id.btn_save);
        waitFor(() -> "登录密码错误:Wrong login password".equals(ShadowToast.getTextOfLatestToast())); // the server's message
        assertFalse(phone.isFinishing());
        type(phone, R.id.ed_password, "123456");
        click(phone, R.id.btn_save);
        waitFor(phone::isFinishing);
        // back restarts the account screen, and the new number is expected to appear there
        // afterwards.
        back(screen);
        waitFor(() -> "13900000002".equals(text(account, R.id.myphone)));

        click(account, R.id.rela_nikename);
        ChangenikeNameActivity nickname = goTo(screen, ChangenikeNameActivity.class);
        // The signed-in member is kept aside so it can be restored after the refused save.
        MemberInfo signedIn = AppHolder.getInstance().getMemberInfo();
        AppHolder.getInstance().setMemberInfo(new Gson().fromJson("{\"id\":\"404\"}", MemberInfo.class)); // one the server doesn't know
        type(nickname, R.id.nikename, "小明");
        click(nickname, R.id.btn_save);
        waitFor(() -> "昵称修改失败".equals(ShadowToast.getTextOfLatestToast()));      // refused: nothing changes
        assertFalse(nickname.isFinishing());
        // With the real member restored, the same typed nickname is saved again and must finish
        // the form.
        AppHolder.getInstance().setMemberInfo(signedIn);
        click(nickname, R.id.btn_save);
        waitFor(nickname::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        back(screen);
        // The account page shows the new nickname once it has been resumed.
        waitFor(() -> "小明".equals(text(account, R.id.nikename)));
    }
}
