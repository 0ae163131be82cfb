/*
 * Builds a confirmation popup from the exit layout with the delete question, stores it on the
 * activity, wires its two buttons and shows it centred over mainLayout. The Yes handler receives
 * only the activity and mode 0, while No just dismisses this popup.
 */
package app.edit;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PeldaTro.village.ixvetec.R;
import com.PeldaTro.village.ixvetec.VideoPlayerActivity;

/**
 * Delete button of VideoPlayerActivity: asks in a popup; Yes runs DeleteOrResetClickListener
 * (mode 0), which deletes the video and goes back, No only closes the popup.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public DeleteClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View content = LayoutInflater.from(activity).inflate(R.layout.exit, null);
        ((TextView) content.findViewById(R.id.textView)).setText(R.string.do_u_want_to_dlt);
        // The last argument makes the popup focusable, so it takes focus from the activity while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Stored on the activity, which is the only object besides mode 0 handed to
        // DeleteOrResetClickListener.
        activity.popupWindow = popupWindow;
        content.findViewById(R.id.button).setOnClickListener(new DeleteOrResetClickListener(activity, 0));
        content.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.mainLayout, Gravity.CENTER, 0, 0);
    }
}
