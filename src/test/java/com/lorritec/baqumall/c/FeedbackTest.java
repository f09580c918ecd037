/*
 * Submits feedback from the two feedback screens in turn and checks that each one confirms with a
 * toast and closes itself. The second screen first sends empty text, which leaves it open with a
 * refusal toast, and then sends real content.
 */
package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.FeedBackActivity;
import com.lorritec.baqumall.view.activity.YijianFankuiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends Shopper {

    @Test
    public void feedbackSentFromBothForms() {
        openSignedIn();
        FeedBackActivity feedBack = start(FeedBackActivity.class);
        ((EditText) feedBack.findViewById(R.id.failureContentEdit)).setText("Please add dark mode");
        click(feedBack, R.id.takeup);
        waitFor(feedBack::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        YijianFankuiActivity fankui = start(YijianFankuiActivity.class);
        click(fankui, R.id.withdrawCash); // empty: the server refuses it
        // The toast follows the reply, so the test polls for it instead of reading it right after
        // the click.
        waitFor(() -> "请填写内容:Enter your feedback".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) fankui.findViewById(R.id.edit_feedback)).setText("Faster delivery please");
        click(fankui, R.id.withdrawCash);
        waitFor(fankui::isFinishing);
        assertEquals("意见反馈成功!!", ShadowToast.getTextOfLatestToast());
    }
}
