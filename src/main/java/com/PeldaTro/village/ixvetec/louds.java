package com.PeldaTro.village.ixvetec;

import android.app.Activity;

import app.edit.RateDialog;

/**
 * The rate-the-app popup: shows RateDialog unless the user has already rated (RateDialog writes
 * "is_rated_2" into the "Veevshot" preferences for 4 or 5 stars).
 */
public class louds {
    public void getRatingpopup(Activity activity) {
        if (!activity.getSharedPreferences("Veevshot", 0).getBoolean("is_rated_" + 2, false)) {
            new RateDialog(activity).show();
        }
    }
}
