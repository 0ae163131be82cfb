/*
 * Reshapes the image around each sticker on the GL thread, queued by the dialog's seek bar. Each
 * pass restores the filter and then applies six deforms per sticker, three on each side. These are
 * repeated abs(steps) times, pushing the sides inward for positive steps and outward for negative
 * ones.
 */
package app.mirror;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import sticker.Sticker;

public final class DeformStickerRunnable implements Runnable {
    public final BeautyDialog host;
    public final float offsetX, offsetY;
    public final int steps;

    public DeformStickerRunnable(BeautyDialog host, int steps, float startX,
                          float startY) {
        this.host = host;
        this.steps = steps;
        this.offsetX = startX;
        this.offsetY = startY;
    }

    @Override
    public void run() {
        if (host.deformFilter != null) {
            // The restore happens before any deform of this pass.
            host.deformFilter.restore();

            for (Sticker sticker : (List<Sticker>) (List) host.editorView.getStickers()) {
                final PointF center = sticker.center;
                RectF in = new RectF();
                RectF mappedRect = new RectF();
                mappedRect.set(0, 0, sticker.getWidth(), sticker.getHeight());
                // Maps the sticker's own bounds through its matrix to get its rectangle in view
                // coordinates.
                sticker.matrix.mapRect(in, mappedRect);

                // Integer division: a radius of 45 gives 22, and this is how far each point is
                // pushed.
                int halfR = sticker.radius / 2;

                // Three sample points per side: the top corner, a point a quarter of the way down,
                // and the vertical middle. For example, with left 100 and centre x 300, leftMidX
                // is 200 and centerLeftX is 150.
                float leftMidX = (in.left + center.x) / 2;
                float centerLeftX = in.left + (leftMidX - in.left) / 2;
                float centerY = (in.bottom + in.top) / 2;
                float centerTopY = in.top + (centerY - in.top) / 2;
                float rightMidX = (center.x + in.right) / 2;
                float centerRightX = in.right - (in.right - rightMidX) / 2;

                for (int i = 0; i < Math.abs(steps); ++i) {
                    // Positive steps move right-side points left and left-side points right,
                    // toward the centre; negative steps reverse both. Strength rises from 0.002 at
                    // the top corners to 0.007 at mid height.
                    if (steps > 0) {
                        host.deformFilter.forwardDeform(in.right, in.top, in.right - halfR, in.top, offsetY, offsetX, sticker.radius, 0.002f);
                        host.deformFilter.forwardDeform(centerRightX, centerTopY, centerRightX - halfR, centerTopY, offsetY, offsetX, sticker.radius, 0.005f);
                        host.deformFilter.forwardDeform(rightMidX, centerY, rightMidX - halfR, centerY, offsetY, offsetX, sticker.radius, 0.007f);

                        host.deformFilter.forwardDeform(in.left, in.top, in.left + halfR, in.top, offsetY, offsetX, sticker.radius, 0.002f);
                        host.deformFilter.forwardDeform(centerLeftX, centerTopY, centerLeftX + halfR, centerTopY, offsetY, offsetX, sticker.radius, 0.005f);
                        host.deformFilter.forwardDeform(leftMidX, centerY, leftMidX + halfR, centerY, offsetY, offsetX, sticker.radius, 0.007f);
                    } else {
                        host.deformFilter.forwardDeform(in.right, in.top, in.right + halfR, in.top, offsetY, offsetX, sticker.radius, 0.002f);
                        host.deformFilter.forwardDeform(centerRightX, centerTopY, centerRightX + halfR, centerTopY, offsetY, offsetX, sticker.radius, 0.005f);
                        host.deformFilter.forwardDeform(rightMidX, centerY, rightMidX + halfR, centerY, offsetY, offsetX, sticker.radius, 0.007f);

                        host.deformFilter.forwardDeform(in.left, in.top, in.left - halfR, in.top, offsetY, offsetX, sticker.radius, 0.002f);
                        host.deformFilter.forwardDeform(centerLeftX, centerTopY, centerLeftX - halfR, centerTopY, offsetY, offsetX, sticker.radius, 0.005f);
                        host.deformFilter.forwardDeform(leftMidX, centerY, leftMidX - halfR, centerY, offsetY, offsetX, sticker.radius, 0.007f);
                    }
                }
            }
        }
    }
}
