package prefs;

import android.content.SharedPreferences;

/**
 * The "shared_file" preferences, opened once by Getphoto.
 */
public final class AppPreferences {
    public static SharedPreferences sharedPreferences;
}
