/*
 * Pairs SharedPreferences with a key set; keys is the caller's own set, not a copy.
 */
package app.prefs

import android.content.SharedPreferences

class PreferenceStore(
    val prefs: SharedPreferences,
    keys: LinkedHashSet<String>,
) {
    val keys: MutableSet<String> = keys
}
