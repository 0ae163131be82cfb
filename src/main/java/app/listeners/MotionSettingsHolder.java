/*
 * Holds one final reference to a Motion.Settings object passed at construction.
 */
package app.listeners;

import com.PeldaTro.village.ixvetec.activities.Motion;

public final class MotionSettingsHolder {
    public final Motion.Settings settings;

    public MotionSettingsHolder(Motion.Settings settings) {
        this.settings = settings;
    }
}
