/*
 * On click, draws the fragment's wrapper layout into a new bitmap and passes it to a new
 * SaveBitmapTask.
 */
package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

public final class SaveClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;

    @Override
    public void onClick(View view) {
        MirrorFragment fragment;
        AsyncTask task = (fragment = this.fragment).new SaveBitmapTask();
        Bitmap[] bitmaps = new Bitmap[1];
        View wrapperLayout = fragment.wrapperLayout;
        // render the whole mirror layout into a bitmap for saving
        Bitmap bitmap = Bitmap.createBitmap(wrapperLayout.getWidth(), wrapperLayout.getHeight(), Bitmap.Config.ARGB_8888);
        wrapperLayout.draw(new Canvas(bitmap));
        bitmaps[0] = bitmap;
        // Each click builds its own task and its own capture.
        task.execute(bitmaps);
    }

    public SaveClickListener(MirrorFragment fragment) {
        this.fragment = fragment;
    }
}
