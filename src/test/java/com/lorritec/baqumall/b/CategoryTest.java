/*
 * Walks the category flows from the home screen: the Categories tab opens a top category in
 * SearchThirdActivity, where a sibling category swaps the goods shown; the supermarket entry opens
 * ClassifyActivity, whose subcategory row and picture open goods lists; the materials entry opens
 * MaterialsActivity. Each step reads the Intent the app started through BTest.started, which
 * checks its target class. The test then starts that screen from the same Intent, so its extras
 * carry over. MainActivity is kept alive throughout, so later clicks go back to it without running
 * home() again.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.ClassifyActivity;
import com.lorritec.baqumall.view.activity.MaterialsActivity;
import com.lorritec.baqumall.view.activity.SearchGoodsActivity;
import com.lorritec.baqumall.view.activity.SearchThirdActivity;

import org.junit.Test;

public class CategoryTest extends BTest {

    /** The Categories tab and a category's goods with its siblings; the mall and materials category pages. */
    @Test
    public void categories() {
        MainActivity main = home();
        click(main, R.id.classifyRadioBtn);
        View tab = main.findViewById(R.id.materialsRecycler);
        // The tab's list fills from a reply, so its first image exists only once that reply has
        // been bound.
        waitFor(() -> tab.findViewById(R.id.materialsImg) != null);
        tab.findViewById(R.id.materialsImg).performClick(); // the first: 服装
        Intent clothing = started(SearchThirdActivity.class);
        // The tab passes the category under "pid", while the materials page later passes it under
        // "catId".
        assertEquals("1", clothing.getStringExtra("pid"));
        SearchThirdActivity third = start(SearchThirdActivity.class, clothing);
        RecyclerView siblings = third.findViewById(R.id.seachThirdRecycler);
        // Waiting for both the two sibling rows and the first category's goods makes sure both
        // replies are in before scrolling the list.
        waitFor(() -> siblings.getAdapter().getItemCount() == 2 && texts(third).contains("纯棉衬衫"));
        siblings.scrollToPosition(1);
        // A RecyclerView only has a view holder for a position after a layout pass, so the scroll
        // must be followed by this wait.
        waitFor(() -> siblings.findViewHolderForAdapterPosition(1) != null);
        View womenswear = siblings.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(womenswear).contains("女装"));
        womenswear.findViewById(R.id.roundImg).performClick();
        // Checking that the shirt is gone as well as that the dress is shown proves the list was
        // replaced rather than appended to.
        waitFor(() -> texts(third).contains("碎花连衣裙") && !texts(third).contains("纯棉衬衫"));

        click(main, R.id.homeRadioBtn);
        click(main, R.id.supermarketTv);
        ClassifyActivity market = start(ClassifyActivity.class, started(ClassifyActivity.class));
        waitFor(() -> texts(market).contains("零食"));
        // in() finds the deepest view group whose shown texts include 零食 and clicks that row's
        // classifyChildConstraint.
        in(market.findViewById(R.id.classifyRecycler), "零食", R.id.classifyChildConstraint).performClick();
        SearchThirdActivity snacks = start(SearchThirdActivity.class, started(SearchThirdActivity.class));
        waitFor(() -> texts(snacks).contains("混合坚果"));
        // The snack list must not carry goods from the tea goods used elsewhere.
        assertTrue(!texts(snacks).contains("铁观音"));
        market.findViewById(R.id.classifyPic).performClick();
        assertEquals("2", started(SearchGoodsActivity.class).getStringExtra("catId"));

        click(main, R.id.materialsTv);
        MaterialsActivity materials = start(MaterialsActivity.class, started(MaterialsActivity.class));
        waitFor(() -> materials.findViewById(R.id.materialsImg) != null);
        materials.findViewById(R.id.materialsImg).performClick();
        // Same target as the Categories tab, but the id arrives as "catId" rather than "pid".
        assertEquals("1", started(SearchThirdActivity.class).getStringExtra("catId"));
    }
}
