/*
 * Waits for SuitBlur's main layout to be measured, stores its height in lastOffset, loads
 * profile.png into originalBitmap, and then calls SuitBlur.scheduleSetup. The file is read from
 * the directory named by the cropfile intent extra when that extra is present, and otherwise from
 * the app's private imageDir. A read failure is printed and leaves originalBitmap as it was.
 */
package app.edit;

import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.PeldaTro.village.ixvetec.SuitBlur;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SuitBlur activity;

    public BitmapLoadLayoutListener(SuitBlur activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so this body runs once; each later layout pass would otherwise reload the
        // bitmap.
        this.activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The measured height is only valid after layout; SuitBlurSetupRunnable reads lastOffset
        // as the height cap.
        this.activity.lastOffset = this.activity.mainLayout.getMeasuredHeight();
        Log.e("TAG", "relative height view tree:==>" + this.activity.lastOffset);
        Log.e("TAG", "isAlive baaar");
        if (this.activity.getIntent().hasExtra("cropfile")) {
            try (FileInputStream in = new FileInputStream(new File(this.activity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
                this.activity.originalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (this.activity.originalBitmap != null) {
                Log.e("TAG", "bitmap height:===>" + this.activity.originalBitmap.getHeight());
                Log.e("TAG", "bitmap width:===>" + this.activity.originalBitmap.getWidth());
            }
        } else {
            // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it does not exist.
            try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(this.activity.getApplicationContext()).getDir("imageDir", 0), "profile.png"))) {
                this.activity.originalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // Called even when the read failed, so originalBitmap may be null at setup.
        SuitBlur.scheduleSetup(this.activity);
    }
}
