/*
 * Starts the app's LAUNCHER activity the way a launcher would, runs the main looper for a stretch
 * of app time, then prints each visible non-blank text and renders the decor view into a PNG. The
 * package manager finds the launcher from the manifest, so no class name is written in the code;
 * if that class cannot be loaded, a message is printed and the run ends there. findScroller and
 * printTexts both walk the view tree depth first. The first scroller found decides whether the
 * root is laid out taller before it is drawn.
 */
package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (mvn -Pstart test): starts the manifest's LAUNCHER activity under Robolectric,
 * prints the texts on its screen and writes a PNG of the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity matches the manifest's filter for MAIN plus LAUNCHER, limited to this
        // package by setPackage.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        String name = info.activityInfo.name;
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + name + " is not in the build yet.");
            return;
        }
        // Android creates the manifest's providers when the app starts; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.PeldaTro.village.ixvetec.com.squareup.picasso");
        // The same MAIN intent is passed in, so the activity sees what a launcher would give it.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // Two seconds of the app's time, so the grids' thumbnails load as they would on a device.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; texts on the screen:");
        printTexts(root);
        // A scrolling screen is laid out at its whole height, so the PNG shows all of it.
        ViewGroup scroller = findScroller(root);
        if (scroller != null && scroller.getChildAt(0).getHeight() > scroller.getHeight()) {
            // The root grows by the content's overflow. For example, a 1920-tall root with a
            // 1600-tall scroller around 3000 of content is laid out 3320 tall.
            int height = root.getHeight() + scroller.getChildAt(0).getHeight() - scroller.getHeight();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), height);
        }
        // Both sizes are at least 1 because createBitmap rejects a zero width or height, which a
        // root that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static ViewGroup findScroller(View view) {
        // Returns the first ScrollView or NestedScrollView in depth-first order, or null if the
        // tree has none.
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findScroller(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
