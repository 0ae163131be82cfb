/*
 * Starts a new WingActivity ProcessTask with no string arguments on each click, so repeated clicks
 * execute separate task instances.
 */
package com.PeldaTro.village.ixvetec.activities;

import android.view.View;

public final class WingButtonClickListener implements View.OnClickListener {
    public final WingActivity activity;

    public WingButtonClickListener(WingActivity wingActivity) {
        this.activity = wingActivity;
    }

    public void onClick(View view) {
        this.activity.new ProcessTask().execute(new String[0]);
    }
}
