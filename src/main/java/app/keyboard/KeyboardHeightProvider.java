package app.keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that the keyboard resizes. It
 * reports the height the keyboard covers, or, with the keyboard closed, the screen height the
 * window lacks (a notch or bar) as a value of zero or less.
 */
public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface NotchHeightListener {
        void onNotchHeightChanged(int height);
    }

    public NotchHeightListener listener;
    private final Activity activity;
    private final View popupView;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(NotchHeightListener listener) {
        this.listener = listener;
    }

    /** Shows the popup once the activity's window can hold it. */
    public void start() {
        final View parent = activity.findViewById(android.R.id.content);
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing() && parent.getWindowToken() != null) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }

    public void close() {
        listener = null;
        dismiss();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        int covered = screen.y - visible.bottom;
        if (listener != null) {
            // up to a fifth of the screen is a bar or notch, not a keyboard
            listener.onNotchHeightChanged(covered > screen.y / 5 ? covered : -covered);
        }
    }
}
