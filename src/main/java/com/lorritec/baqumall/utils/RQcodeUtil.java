/*
 * Encodes text as a QR code with ZXing: the writer yields a BitMatrix, which is copied pixel by
 * pixel into an ARGB_8888 bitmap. Encoding failures are logged and turn into a null result.
 */
package com.lorritec.baqumall.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class RQcodeUtil {

    /** A black-on-white (at least size x size) QR code of content; null when it cannot be encoded. */
    public static Bitmap getRQcode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-Latin text encode. MARGIN 1 keeps a one-module quiet zone around the
        // code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix may be larger than size when the code needs more modules, so its own
            // width and height are used.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) sits at y * width + x. For example, x 3 and y
                    // 2 in a 100-wide matrix land at 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LLog.e("getRQcode: " + e);
            return null;
        }
    }
}
