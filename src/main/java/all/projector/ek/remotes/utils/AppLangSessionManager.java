/*
 * Reads the language code stored under "language" in the "AppLang" preferences file; this class
 * only reads it.
 */
package all.projector.ek.remotes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's chosen language, kept in SharedPreferences.
 */
public class AppLangSessionManager {
    private final SharedPreferences pref;

    public AppLangSessionManager(Context context) {
        // MODE_PRIVATE keeps the file readable by this app alone.
        pref = context.getSharedPreferences("AppLang", Context.MODE_PRIVATE);
    }

    /** The stored language code; "en" until one is stored. */
    public String getLanguage() {
        return pref.getString("language", "en");
    }
}
