/*
 * Receives a color picker result for the splash screen. A chosen color is stored in SplashLayout's
 * shared state and tinted over a fresh copy of the source bitmap, which then becomes the view's
 * overlay; cancelling only shows a toast.
 */
package app.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.Toast;

import colorpicker.ColorPickerDialog;
import com.PeldaTro.village.ixvetec.SplashLayout;

public final class ColorPickListener implements ColorPickerDialog.ColorPickedListener {
    public final SplashLayout splashLayout;
    public ColorPickListener(SplashLayout splashLayout) {
        this.splashLayout = splashLayout;
    }
    @Override
    public final void onColorSelected(int i) {
        SplashLayout.selectedColor = i;
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(SplashLayout.selectedColor, PorterDuff.Mode.SRC_ATOP);
        Paint paint = new Paint();
        paint.setColorFilter(porterDuffColorFilter);
        paint.setAlpha(90);
        SplashLayout.splashBitmap = splashLayout.prepareBitmap(SplashLayout.sourceBitmap);
        // The bitmap is drawn onto itself through the SRC_ATOP color filter at alpha 90 of 255,
        // tinting it with the selected color.
        new Canvas(SplashLayout.splashBitmap).drawBitmap(SplashLayout.splashBitmap, 0.0f, 0.0f, paint);
        SplashLayout.splashView.overlayBitmap = SplashLayout.splashBitmap;
        SplashLayout.splashView.drawMatrix.getValues(SplashLayout.splashView.matrixValues);
        SplashLayout.splashView.applyOverlay();
    }
    @Override
    public final void onCancel() {
        Toast.makeText(this.splashLayout.getApplicationContext(), "Action canceled!", 0).show();
    }
}
