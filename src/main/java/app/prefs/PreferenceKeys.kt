/*
 * Holds one process-wide, insertion-ordered set of preference key strings, shared by all callers.
 */
package app.prefs

object PreferenceKeys {
    val keys: LinkedHashSet<String> = LinkedHashSet()
}
