/*
 * Tracks heights reported by KeyboardHeightProvider in the private APP_EDITOR preferences and
 * passes keyboard height to an open TextEditFragment. A value at or below zero counts as a notch
 * report and is saved negated as height_of_notch. A positive value is added to the saved notch
 * height. That sum is posted to the fragment through KeyboardHeightRunnable and saved as
 * height_of_keyboard.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.keyboard.KeyboardHeightProvider;
import app.mirror.KeyboardHeightRunnable;
import app.mirror.TextEditFragment;
import com.PeldaTro.village.ixvetec.activities.PhotoEditorActivity;

public final class PhotoEditorNotchListener implements KeyboardHeightProvider.NotchHeightListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorNotchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotchHeightChanged(int i) {
        // Example: a report of -24 stores height_of_notch as 24, and a report of 0 stores 0.
        if (i <= 0) {
            SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("height_of_notch", -i);
            edit.apply();
            return;
        }
        // When no text editor fragment is open, positive values are neither posted nor saved.
        TextEditFragment textEditFragment = activity.textEditFragment;
        if (textEditFragment != null) {
            // If no notch height was saved yet, the default -1 is added, so a report of 800 gives
            // 799.
            int i2 = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_notch", -1) + i;
            // A Handler built with no arguments uses the current thread's looper, so the fragment
            // update runs on a later pass of that loop.
            new Handler().post(new KeyboardHeightRunnable(textEditFragment, i2));
            Context applicationContext = activity.getApplicationContext();
            // This repeats the sum computed above, so the stored keyboard height equals the value
            // sent to the fragment.
            int i3 = i + activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_notch", -1);
            SharedPreferences sharedPreferences2 = applicationContext.getSharedPreferences("APP_EDITOR", 0);
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            edit2.putInt("height_of_keyboard", i3);
            edit2.apply();
        }
    }
}
