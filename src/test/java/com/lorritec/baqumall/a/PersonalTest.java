/*
 * Follows the personal-data path. MyAccountActivity shows the nickname, and PersonalActivity shows
 * the member's fields. Its edit button leads through the ID-check screen AuthIDCardActivity_new to
 * EditorPersonalActivity. There, a photo written to the device's Pictures folder is picked with
 * the image picker for the card front and uploaded, and the area and QQ are changed. A save as an
 * unknown member is refused, while a save as the real member finishes. The reopened
 * PersonalActivity must show the new values, and the server must hold the uploaded bytes at the
 * card-front path.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.face.AuthIDCardActivity_new;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.MemberInfo;
import com.lorritec.baqumall.view.activity.EditorPersonalActivity;
import com.lorritec.baqumall.view.activity.MyAccountActivity;
import com.lorritec.baqumall.view.activity.PersonalActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PersonalTest extends SignedInTest {

    @Test
    public void accountPageShowsThePersonalDataWhichIsEditedAfterTheIdCheck() throws Exception {
        signIn();
        ActivityController<MyAccountActivity> account = open(MyAccountActivity.class);
        waitFor(() -> "Demo".equals(text(account.get(), R.id.nikename)));
        click(account.get(), R.id.li_head);
        PersonalActivity personal = goTo(account, PersonalActivity.class);
        waitFor(() -> "13800000000".equals(text(personal, R.id.tv_call)));
        assertEquals("Demo", text(personal, R.id.tv_userName));
        assertEquals("男", text(personal, R.id.tv_sex));
        assertEquals("广州", text(personal, R.id.tv_area));

        click(personal, R.id.editor);
        // The check screen and the editor are each started from the Intent the previous screen
        // started, which started verifies first.
        AuthIDCardActivity_new check = start(AuthIDCardActivity_new.class, started(AuthIDCardActivity_new.class));
        click(check, R.id.authStart);
        EditorPersonalActivity editor = start(EditorPersonalActivity.class, started(EditorPersonalActivity.class));
        assertEquals("Demo", text(editor, R.id.edit_userName));
        // These bytes go into a file the picker lists, and the last assertion compares them with
        // what the server stored.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Files.write needs the folder to exist, so it is created first.
        pictures.mkdirs();
        Files.write(new File(pictures, "card.png").toPath(), photo); // a photo on this device

        click(editor, R.id.imgcardfront); // the ID card's front: pick the photo, it goes up to the picture store
        Intent pick = started(ImageGridActivity.class);
        // The picker is built straight from the Intent the editor started, so its result can be
        // handed back by hand below.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The picker's views are reached by position: the grid is the second child of the content
        // root, and the last child is the OK button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(row(grid, 0), 0, 0);
        root.getChildAt(root.getChildCount() - 1).performClick(); // OK
        // The picker's result code and Intent are delivered to the editor as if the editor had
        // come back from it.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload's dialog closing is taken as the end of the upload, before the other fields
        // are typed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // uploaded
        type(editor, R.id.edit_area, "深圳");
        type(editor, R.id.edit_qq, "67890");
        MemberInfo signedIn = AppHolder.getInstance().getMemberInfo();
        AppHolder.getInstance().setMemberInfo(new Gson().fromJson("{\"id\":\"404\"}", MemberInfo.class)); // one the server doesn't know
        click(editor, R.id.editor);
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));     // refused: the form stays
        assertFalse(editor.isFinishing());
        // The real member is put back, so the second save must go through and finish the form.
        AppHolder.getInstance().setMemberInfo(signedIn);
        click(editor, R.id.editor);
        waitFor(editor::isFinishing);

        // Saving starts PersonalActivity again, and the new values are read from that fresh
        // screen.
        PersonalActivity shown = start(PersonalActivity.class, started(PersonalActivity.class));
        waitFor(() -> "深圳".equals(text(shown, R.id.tv_area)));
        assertEquals("67890", text(shown, R.id.tv_qq));
        // The stored card-front value is a URL; its path is the key server.upload uses to return
        // the bytes it received.
        assertArrayEquals(photo, server.upload(Uri.parse(AppHolder.getInstance().getMemberInfo().getCardFront()).getPath()));
    }
}
