/*
 * Carries SharedPreferences as a FragmentInjector; TimeSyncTask casts it back to clear cached time
 * keys.
 */
package app.monitor;

import android.content.SharedPreferences;

public final class PreferencesHolder implements FragmentInjector {
    public SharedPreferences preferences;
}
