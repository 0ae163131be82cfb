package com.PeldaTro.village.ixvetec;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.edit.SharedGalleryState;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FramesEditorsTest extends JobTest {
    static PhotoEditorActivity editor;

    /** From the launcher: the photo in the editor, then the pbg row opens ColorsView on it. */
    static ColorsView openColorsView() throws Exception {
        editor = openEditorFrom(R.id.editphoto);
        editor.runToolRow(3);
        idle();
        return follow(editor, ColorsView.class);
    }

    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Lets timers (the pickers' ad wait) run out. */
    static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a list item once its thumbnail has loaded (the adapters read the item from the loaded view). */
    static void tapLoaded(RecyclerView list, int position) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        waitFor("thumbnail " + position, () -> holder.itemView.getTag() != null);
        holder.itemView.performClick();
        idle();
    }

    /** One touch event through the window, the fingers at window coordinates {x0, y0, x1, y1, ...}. */
    static void touch(Activity screen, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    static int pointerDown(int index) {
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    static float[] centreOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    @Test
    public void homeGridItemOpensColorsViewWithThePhotoOnThatBackground() throws Exception {
        addPhoto("Camera", "photo.png");
        Getphoto home = startHome();
        Fragment page = home.getSupportFragmentManager().getFragments().get(0);
        tapLoaded(page.getView().findViewById(R.id.onrecycler_view3), 1);
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        pickFirstPhoto(gallery);
        PhotoEditorActivity editor = follow(gallery, PhotoEditorActivity.class);
        follow(editor, ColorsView.class);
        assertEquals(300, shown(ColorsView.backImageView).getWidth());
        Bitmap walls62 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.walls62);
        assertTrue(walls62.sameAs(shown(ColorsView.backgroundView)));
    }

    @Test
    public void editorRowsOpenTheOtherFrameEditorsWithThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditorFrom(R.id.editphoto);
        Class<?>[] screens = {ColorsView1.class, landView.class, landframes.class};
        int[] rows = {17, 15, 30};
        for (int i = 0; i < rows.length; i++) {
            editor.runToolRow(rows[i]);
            idle();
            follow(editor, (Class<? extends Activity>) screens[i]);
        }
        assertEquals(300, shown(ColorsView1.backImage).getWidth());
        assertEquals(300, shown(landView.backImage).getWidth());
        assertEquals(300, shown(landframes.backImage).getWidth());
    }

    @Test
    public void photoIsMovedScaledAndRotatedWithTheFingers() throws Exception {
        ColorsView colors = openColorsView();
        View photo = ColorsView.backImageView;
        float[] c = centreOf(photo);
        float x = c[0], y = c[1];
        touch(colors, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            touch(colors, MotionEvent.ACTION_MOVE, x + 6 * i, y + 4 * i);
        }
        touch(colors, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(30, photo.getTranslationX(), 1);
        assertEquals(20, photo.getTranslationY(), 1);
        // Two fingers 40 px apart spread to 80 px and turn a quarter turn.
        touch(colors, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(colors, pointerDown(1), x - 20, y, x + 20, y);
        for (int i = 1; i <= 10; i++) {
            double a = Math.PI / 2 * i / 10, r = 20 + 2 * i;
            touch(colors, MotionEvent.ACTION_MOVE, (float) (x - r * Math.cos(a)), (float) (y - r * Math.sin(a)),
                    (float) (x + r * Math.cos(a)), (float) (y + r * Math.sin(a)));
        }
        assertEquals(2, photo.getScaleX(), 0.2);
        assertEquals(90, photo.getRotation(), 5);
    }

    @Test
    public void backgroundPickerAppliesTheTappedBackgroundAndCloses() throws Exception {
        ColorsView colors = openColorsView();
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        tapLoaded(picker.recyclerView, 3);
        passTime(1000);
        assertTrue(picker.isFinishing());
        Bitmap walls64 = BitmapFactory.decodeResource(colors.getResources(), R.drawable.walls64);
        assertTrue(walls64.sameAs(shown(ColorsView.backgroundView)));
    }

    @Test
    public void lockedBackgroundWithoutAnAdSaysNoInternetAndStaysLocked() throws Exception {
        ColorsView colors = openColorsView();
        Bitmap before = SharedGalleryState.stickerBitmap;
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        tapLoaded(picker.recyclerView, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertSame(before, SharedGalleryState.stickerBitmap);
        assertEquals(View.VISIBLE, picker.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rlock).getVisibility());
    }

    @Test
    @Config(shadows = {FilledAds.Rewarded.class})
    public void watchedRewardUnlocksAndAppliesTheLockedBackground() throws Exception {
        ColorsView colors = openColorsView();
        colors.findViewById(R.id.backgrounds).performClick();
        inneroffbgActivity picker = follow(colors, inneroffbgActivity.class);
        tapLoaded(picker.recyclerView, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(SharedGalleryState.unlockedIds.contains(5));
        assertTrue(picker.isFinishing());
        Bitmap walls66 = BitmapFactory.decodeResource(colors.getResources(), R.drawable.walls66);
        assertTrue(walls66.sameAs(shown(ColorsView.backgroundView)));
    }
}
