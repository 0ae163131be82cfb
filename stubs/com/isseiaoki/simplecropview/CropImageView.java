// Stand-in for SimpleCropView's CropImageView (not served here): a small working replacement. The
// image is fitted into the view; a crop frame over it is moved by dragging inside it and resized
// by dragging a corner (FREE: any ratio, CUSTOM: the ratio of setCustomRatio). rotateImage turns
// the bitmap itself, and getCroppedBitmap returns the bitmap pixels under the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * Only FREE and CUSTOM exist in this stub; the library's CropMode also offers fixed ratios,
     * square and circle modes.
     */
    public enum CropMode { FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private float ratioX = 1, ratioY = 1;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleSize, minFrameSize;
    private int touchMode = NONE;
    private boolean heldLeft, heldTop;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 40 * density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fitFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        fitFrame();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (frame.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        float scale = imageRect.width() / bitmap.getWidth();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) / scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) / scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() / scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() / scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitFrame();
    }

    /** Places the image as FIT_CENTER shows it, and the largest frame of the mode's ratio centred on it. */
    private void fitFrame() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
        float il = getPaddingLeft() + (w - iw) / 2, it = getPaddingTop() + (h - ih) / 2;
        imageRect.set(il, it, il + iw, it + ih);
        float fw = iw, fh = ih;
        if (cropMode == CropMode.CUSTOM) {
            float fit = Math.min(iw / ratioX, ih / ratioY);
            fw = ratioX * fit;
            fh = ratioY * fit;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                heldLeft = Math.abs(x - frame.left) < Math.abs(x - frame.right);
                heldTop = Math.abs(y - frame.top) < Math.abs(y - frame.bottom);
                float cornerX = heldLeft ? frame.left : frame.right, cornerY = heldTop ? frame.top : frame.bottom;
                if (frame.isEmpty()) {
                    touchMode = NONE;
                } else if (Math.abs(x - cornerX) < handleSize && Math.abs(y - cornerY) < handleSize) {
                    touchMode = CORNER;
                } else {
                    touchMode = frame.contains(x, y) ? MOVE : NONE;
                }
                lastX = x;
                lastY = y;
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (touchMode == CORNER) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the held corner to (x, y), the opposite corner staying put, kept on the image and to the ratio. */
    private void resizeTo(float x, float y) {
        float anchorX = heldLeft ? frame.right : frame.left, anchorY = heldTop ? frame.bottom : frame.top;
        float maxW = heldLeft ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = heldTop ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float w = Math.max(minFrameSize, heldLeft ? anchorX - x : x - anchorX);
        float h = Math.max(minFrameSize, heldTop ? anchorY - y : y - anchorY);
        if (cropMode == CropMode.CUSTOM) {
            float ratio = ratioX / ratioY;
            if (w / h > ratio) {
                h = w / ratio;
            } else {
                w = h * ratio;
            }
            float shrink = Math.min(1, Math.min(maxW / w, maxH / h));
            w *= shrink;
            h *= shrink;
        } else {
            w = Math.min(w, maxW);
            h = Math.min(h, maxH);
        }
        float left = heldLeft ? anchorX - w : anchorX, top = heldTop ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handleSize / 12);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        float r = handleSize / 4;
        canvas.drawCircle(frame.left, frame.top, r, paint);
        canvas.drawCircle(frame.right, frame.top, r, paint);
        canvas.drawCircle(frame.left, frame.bottom, r, paint);
        canvas.drawCircle(frame.right, frame.bottom, r, paint);
    }
}
