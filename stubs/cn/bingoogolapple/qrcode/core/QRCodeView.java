// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode), not served. The camera is a device: frames come from QRCodeView.showFrame(Bitmap), which a test or the start command calls to hold a picture in front of the camera; an open view that is spotting shows it, decodes it and tells its Delegate (a decoded frame is used up).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class QRCodeView extends FrameLayout {

    private static final List<QRCodeView> OPEN = new ArrayList<>();
    private static Bitmap frame;

    private final ImageView preview;
    private final Paint rectPaint = new Paint();
    private Delegate delegate;
    private boolean spotting;
    private boolean scanRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4);
        rectPaint.setColor(Color.GREEN);
        setWillNotDraw(false);
    }

    /** Holds a picture in front of the (stand-in) camera of every open view. */
    public static void showFrame(Bitmap bitmap) {
        frame = bitmap;
        for (QRCodeView view : new ArrayList<>(OPEN)) {
            view.onFrame();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (!OPEN.contains(this)) {
            OPEN.add(this);
        }
        onFrame();
    }

    public void stopCamera() {
        OPEN.remove(this);
        spotting = false;
        preview.setImageBitmap(null);
    }

    /** Starts looking for one code; it opens the camera if needed. */
    public void startSpot() {
        spotting = true;
        startCamera();
    }

    public void showScanRect() {
        scanRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void onFrame() {
        if (!OPEN.contains(this)) {
            return;
        }
        preview.setImageBitmap(frame);
        if (spotting && frame != null) {
            // Decoded on a later turn of the main loop, so a delegate set just after startSpot hears of it.
            post(this::decodeFrame);
        }
    }

    private void decodeFrame() {
        Bitmap current = frame;
        if (!spotting || current == null || !OPEN.contains(this)) {
            return;
        }
        String result = processBitmapData(current);
        if (result != null) {
            spotting = false;
            frame = null;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** Returns the text of the code in the bitmap, or null when none is found. */
    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scanRect) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
