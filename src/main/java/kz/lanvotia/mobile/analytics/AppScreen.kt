/*
 * Serializable description of a screen visit: the required screen plus an optional element, search
 * query, categories and string payload.
 */
package kz.lanvotia.mobile.analytics

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppScreen(
    val screen: Screen,
    val screenElement: ScreenElement? = null,
    val searchQuery: String? = null,
    val categories: List<String>? = null,
    val payload: Map<String, String>? = null
) : Serializable
