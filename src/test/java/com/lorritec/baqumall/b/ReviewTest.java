/*
 * Opens goods 1 and checks the review filter buttons' counts and the reviews listed under each
 * filter. The bad filter keeps "Too small", and the photo filter keeps "Good shirt". The photo in
 * the remaining review opens ImagePagerActivity with that one image URL.
 */
package com.lorritec.baqumall.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.photo.ImagePagerActivity;
import com.lorritec.baqumall.view.activity.GoodsInfoActivity;

import org.junit.Test;

public class ReviewTest extends BTest {

    /** A product's reviews with their counts, filtered by type; a review photo opens in the picture viewer. */
    @Test
    public void reviewsByTypeWithPhotos() {
        GoodsInfoActivity goods = GoodsTest.openGoods("1");
        View reviews = goods.findViewById(R.id.goodsInfoCommentLrecycler);
        // All 2 = good 1 + bad 1, and both reviews must be listed before the counts are compared.
        waitFor(() -> text(goods, R.id.goodsInfoCommentRb1).equals("全部 (2)")
                && texts(reviews).contains("Good shirt") && texts(reviews).contains("Too small"));
        assertEquals("好评 (1)", text(goods, R.id.goodsInfoCommentRb2));
        assertEquals("差评 (1)", text(goods, R.id.goodsInfoCommentRb4));
        assertEquals("有图 (1)", text(goods, R.id.goodsInfoCommentRb5));

        click(goods, R.id.goodsInfoCommentRb4);
        waitFor(() -> !texts(reviews).contains("Good shirt"));
        assertTrue(texts(reviews).contains("Too small"));
        click(goods, R.id.goodsInfoCommentRb5);
        // Under the photo filter only "Good shirt" remains, so it is the review carrying the
        // photo.
        waitFor(() -> !texts(reviews).contains("Too small") && texts(reviews).contains("Good shirt"));

        // findViewById returns the first goodsInfoCommentPic in the list, which is the remaining
        // review's photo.
        reviews.findViewById(R.id.goodsInfoCommentPic).performClick();
        Intent viewer = started(ImagePagerActivity.class);
        // The URL is the server's base URL plus the image path, in a one-item array.
        assertArrayEquals(new String[]{server.url() + "/img/review1.png"}, viewer.getStringArrayExtra("image_urls"));
        ImagePagerActivity pictures = start(ImagePagerActivity.class, viewer);
        // "1/1" marks the first of one picture.
        assertTrue(texts(pictures).contains("1/1"));
    }
}
