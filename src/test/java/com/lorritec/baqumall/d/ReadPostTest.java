package com.lorritec.baqumall.d;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.AmuseDeatilActivity;
import com.lorritec.baqumall.view.activity.QiuGouDetailActivity;
import com.lorritec.baqumall.view.activity.QiugouActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReadPostTest extends AppTest {

    @Test
    public void readPostsAndCommentOnEntertainmentPost() {
        PublishPostTest.signIn();
        QiugouActivity lcl = start(QiugouActivity.class, section(3));
        PublishPostTest.clickRow(PostListsTest.shownList(lcl), 0);
        QiuGouDetailActivity detail = start(QiuGouDetailActivity.class, nextStarted());
        waitFor(() -> !text(detail, R.id.pinXiang_tv_title).isEmpty());
        assertEquals("广州到迪拜拼箱", text(detail, R.id.pinXiang_tv_title));
        assertEquals("迪拜", text(detail, R.id.pinxiang_tv_receiverPlace));
        assertEquals("200kg", text(detail, R.id.pinxiang_tv_weight));

        QiugouActivity fun = start(QiugouActivity.class, section(4));
        PublishPostTest.clickRow(PostListsTest.shownList(fun), 0);
        AmuseDeatilActivity amuse = start(AmuseDeatilActivity.class, nextStarted());
        waitFor(() -> !text(amuse, R.id.yule_tv_title).isEmpty());
        assertEquals("Weekend party", text(amuse, R.id.yule_tv_content));
        RecyclerView comments = amuse.findViewById(R.id.commentListRecycler);
        assertEquals(0, comments.getAdapter().getItemCount());
        click(amuse, R.id.commentImg);
        ((EditText) amuse.findViewById(R.id.amuseAddEdit)).setText("Count me in");
        click(amuse, R.id.amuseAddTv);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("Count me in", PostListsTest.rowText(comments, 0, R.id.amuseCommentContent));
    }

    /** The intent LookingActivity builds for a section tile. */
    private static Intent section(int flag) {
        return new Intent(RuntimeEnvironment.getApplication(), QiugouActivity.class).putExtra("flag", flag);
    }
}
