/*
 * Holds a landoffbgActivity so that ActivityLaunchTimer and its ad callback can reach it.
 */
package com.PeldaTro.village.ixvetec;

public final class ActivityCallback implements LandFrameAdapter.LandFrameClickListener {
  public final landoffbgActivity activity;
    public ActivityCallback(landoffbgActivity activity) {
      this.activity = activity;
    }
}
