/*
 * Opens the home page's two package lists and its group-buy list in turn, each through the Intent
 * the app started. It checks that each list shows its own goods and that a row opens
 * GoodsInfoActivity in the matching mode. A package row sends goodsId "1" with isFlash true. A
 * group row opens a goods page that shows the group price, group size and the price bought alone.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.FlashActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;
import com.lorritec.baqumall.view.activity.SpellGroupActivity;

import org.junit.Test;

public class FlashTest extends BTest {

    /** The package lists and the group-buy list from the home page, each opening its goods in its mode. */
    @Test
    public void packagesAndGroupBuy() {
        MainActivity main = home();
        click(main, R.id.flashMoreLinear2);
        FlashActivity mallPackages = start(FlashActivity.class, started(FlashActivity.class));
        waitFor(() -> texts(mallPackages).contains("混合坚果"));
        // The mall package list holds the nuts but not the shirt, which belongs to the other
        // package list.
        assertTrue(texts(mallPackages).contains("商城套餐") && !texts(mallPackages).contains("纯棉衬衫"));

        click(main, R.id.flashMoreLinear);
        FlashActivity packages = start(FlashActivity.class, started(FlashActivity.class));
        waitFor(() -> texts(packages).contains("纯棉衬衫"));
        firstRow(packages.findViewById(R.id.flashLRecycler)).findViewById(R.id.flashListCst).performClick();
        Intent flash = started(GoodsInfoActivity.class);
        assertEquals("1", flash.getStringExtra("goodsId"));
        // getBooleanExtra defaults to false, so this passes only if the row set isFlash
        // explicitly.
        assertTrue(flash.getBooleanExtra("isFlash", false));

        click(main, R.id.groupTv);
        SpellGroupActivity group = start(SpellGroupActivity.class, started(SpellGroupActivity.class));
        waitFor(() -> texts(group).contains("碎花连衣裙"));
        firstRow(group.findViewById(R.id.spellGroupLRecycler)).findViewById(R.id.spellGroupCst).performClick();
        GoodsInfoActivity groupGoods = start(GoodsInfoActivity.class, started(GoodsInfoActivity.class));
        waitFor(() -> text(groupGoods, R.id.goodsInfoGroupMoney).equals("￥139.0")   // the goods and group replies come in either order
                && text(groupGoods, R.id.goodsInfoGroupNum).equals("3"));
        // The price bought alone (￥159.0) is checked against the group price ￥139.0 shown on the
        // same page.
        assertEquals("￥159.0", text(groupGoods, R.id.goodsInfoGroupAloneMoney));
    }

    /**
     * Reads adapter position 1, the first goods row as these tests use it, and assumes that row
     * has already been laid out.
     */
    private static android.view.View firstRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(1).itemView;
    }
}
