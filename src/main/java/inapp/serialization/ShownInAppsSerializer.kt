/*
 * Declares converting a string-to-Long map of shown in-apps to a string and back, and serializing
 * a handled in-app string.
 */
package inapp.serialization

internal interface ShownInAppsSerializer {

    fun serializeToShownInAppsString(shownInAppsMap: MutableMap<String, Long>): String

    fun deserializeToShownInAppsMap(shownInAppsString: String): MutableMap<String, Long>

    fun serializeToInAppHandledString(inAppHandledMap: String): String

}
