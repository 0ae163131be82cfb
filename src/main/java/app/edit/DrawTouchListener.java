/*
 * Pans the splash view's image or paints strokes on it from touch input, keeping all gesture state
 * in fields of the wrapped SplashView. Each event goes to the scale detector and is mapped to
 * image coordinates. A down starts a gesture, a move either translates drawMatrix or extends the
 * stroke and the magnifier, and an up paints the path onto the image canvas and records it in
 * SplashLayout.strokes.
 */
package app.edit;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.village.ixvetec.SplashLayout;
import com.PeldaTro.village.ixvetec.SplashView;

import drawing.Stroke;

import java.util.ArrayList;

public final class DrawTouchListener implements View.OnTouchListener {
    public final SplashView splashView;
    public DrawTouchListener(SplashView splashView1) {
        this.splashView = splashView1;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.splashView.scaleDetector.onTouchEvent(motionEvent);
        this.splashView.pointerCount = motionEvent.getPointerCount();
        this.splashView.touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
        // Touch position mapped into image coordinates
        PointF pointF = this.splashView.touchPoint;
        float[] values = this.splashView.matrixValues;
        // Inverts the cached matrix: entries 2 and 0 are x translation and scale, and 5 and 4 are
        // the y ones. With translation 100 and scale 2, a touch at x 300 maps to image x 100. In
        // this listener only the up branch in touchMode 1 refreshes this cache.
        splashView.imageX = (pointF.x - values[2]) / values[0];
        PointF pointF2 = this.splashView.touchPoint;
        float[] values2 = this.splashView.matrixValues;
        splashView.imageY = (pointF2.y - values2[5]) / values2[4];
        int action = motionEvent.getAction();
        // Raw codes: 6 pointer up, 0 down, 1 up, 2 move. The action is not masked, so a later
        // finger lifting (262 for index 1) matches none of the branches.
        if (action != 6) {
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {

                        // Pans when touchMode is 1 or 3 or no stroke was started on down;
                        // otherwise the move extends the stroke.
                        if ((this.splashView.touchMode == 1 || this.splashView.touchMode == 3) || !this.splashView.drawing) {
                            // Translates only if this event and the previous one each had one
                            // finger, so leaving a pinch does not make the image jump. lastPoint
                            // is updated either way, so the next delta starts from here.
                            if (this.splashView.lastPointerCount == 1 && this.splashView.pointerCount == 1) {
                                this.splashView.drawMatrix.postTranslate(this.splashView.touchPoint.x - this.splashView.lastPoint.x, this.splashView.touchPoint.y - this.splashView.lastPoint.y);
                            }
                            this.splashView.lastPoint.set(this.splashView.touchPoint.x, this.splashView.touchPoint.y);
                        } else {

                            this.splashView.cursorPath.reset();
                            this.splashView.cursorPath.moveTo(this.splashView.touchPoint.x, this.splashView.touchPoint.y);
                            // The brush outline is drawn in screen units, so its radius is half
                            // the brush size scaled by viewScale.
                            this.splashView.cursorPath.addCircle(this.splashView.touchPoint.x, this.splashView.touchPoint.y, (SplashView.viewScale * splashView.brushSize) / 2.0f, Path.Direction.CW);

                            this.splashView.points.add(new PointF(splashView.imageX, splashView.imageY));
                            this.splashView.imagePath.lineTo(splashView.imageX, splashView.imageY);
                            this.splashView.screenPath.lineTo(this.splashView.touchPoint.x, this.splashView.touchPoint.y);
                            this.splashView.buildDrawingCache();
                            // With no drawing cache, createBitmap throws NullPointerException; the
                            // catch logs it so the move still completes.
                            try {
                                // Magnified area around the finger
                                Bitmap it = Bitmap.createBitmap(this.splashView.getDrawingCache());
                                this.splashView.zoomCanvas.drawRect(this.splashView.zoomRect, splashView.zoomClearPaint);
                                // Clears zoomRect, then scales a 200 by 200 pixel square centred
                                // on the finger from the cache copy into it.
                                this.splashView.zoomCanvas.drawBitmap(it, new Rect(((int) this.splashView.touchPoint.x) - 100, ((int) this.splashView.touchPoint.y) - 100, ((int) this.splashView.touchPoint.x) + 100, ((int) this.splashView.touchPoint.y) + 100), this.splashView.zoomRect, splashView.zoomPaint);

                                this.splashView.destroyDrawingCache();
                            } catch (NullPointerException nullPointerException) {
                                nullPointerException.printStackTrace();
                            }

                            // The condition reduces to this: showZoom becomes true only when it
                            // was false, x is at most 0 and y is at least zoomLimitY. Every other
                            // case sets it false.
                            if ((!(this.splashView.touchPoint.x > 0.0f) && !(this.splashView.touchPoint.y > 0.0f) && this.splashView.showZoom) || !(this.splashView.touchPoint.x <= 0.0f) || !(this.splashView.touchPoint.y >= splashView.zoomLimitY) || this.splashView.showZoom) {
                                this.splashView.showZoom = false;
                            } else {
                                this.splashView.showZoom = true;
                            }
                        }
                    }
                } else {

                    if (this.splashView.touchMode == 1) {
                        this.splashView.drawMatrix.getValues(this.splashView.matrixValues);
                    }
                    // Less than 3 pixels of travel on both axes from the down point counts as a
                    // tap and triggers the view's click handling.
                    if ((int) Math.abs(this.splashView.touchPoint.y - this.splashView.downPoint.y) < 3 && (int) Math.abs(this.splashView.touchPoint.x - this.splashView.downPoint.x) < 3) {
                        this.splashView.performClick();
                    }

                    if (this.splashView.drawing) {
                        // The canvas draws in image coordinates, so the paint drops the screen
                        // scaling set on down: unscaled width, blur radius 15 and an identity
                        // shader matrix.
                        this.splashView.brushPaint.setStrokeWidth(this.splashView.brushSize);
                        this.splashView.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                        this.splashView.brushPaint.getShader().setLocalMatrix(new Matrix());

                        this.splashView.drawCanvas.drawPath(this.splashView.imagePath, this.splashView.brushPaint);
                    }
                    SplashLayout.strokes.add(new Stroke(this.splashView.points));
                    this.splashView.cursorPath.reset();
                    this.splashView.imagePath.reset();
                    this.splashView.screenPath.reset();
                    this.splashView.drawing = false;
                }
            } else {
                // The live preview paint is scaled to the screen: with brushSize 20 and viewScale
                // 1.5 the width is 30 and the blur radius 22.5, and the shader follows drawMatrix.
                this.splashView.brushPaint.setStrokeWidth(this.splashView.brushSize * SplashView.viewScale);
                this.splashView.brushPaint.setMaskFilter(new BlurMaskFilter(15.0f * SplashView.viewScale, BlurMaskFilter.Blur.NORMAL));
                this.splashView.brushPaint.getShader().setLocalMatrix(this.splashView.drawMatrix);
                this.splashView.lastPoint.set(this.splashView.touchPoint);
                this.splashView.downPoint.set(this.splashView.lastPoint);
                if (!(this.splashView.touchMode == 1 || this.splashView.touchMode == 3)) {
                    this.splashView.drawing = true;
                }
                this.splashView.cursorPath.reset();
                this.splashView.cursorPath.moveTo(this.splashView.touchPoint.x, this.splashView.touchPoint.y);
                this.splashView.cursorPath.addCircle(this.splashView.touchPoint.x, this.splashView.touchPoint.y, (splashView.brushSize * SplashView.viewScale) / 2.0f, Path.Direction.CW);
                this.splashView.points = new ArrayList<>();
                this.splashView.points.add(new PointF(splashView.imageX, splashView.imageY));
                this.splashView.imagePath.moveTo(splashView.imageX, splashView.imageY);
                this.splashView.screenPath.moveTo(this.splashView.touchPoint.x, this.splashView.touchPoint.y);
            }
        } else if (this.splashView.touchMode == 2) {
            this.splashView.touchMode = 0;
        }
        this.splashView.lastPointerCount = this.splashView.pointerCount;
        this.splashView.setImageMatrix(this.splashView.drawMatrix);
        this.splashView.invalidate();
        return true;
    }
}
