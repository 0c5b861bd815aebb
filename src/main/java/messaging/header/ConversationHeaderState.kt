/*
 * Immutable header look; all defaults are empty or null, and copy() derives changed states.
 */
package messaging.header

import android.net.Uri

data class ConversationHeaderState(
    val title: String = "",
    val description: String? = null,
    val imageUrl: Uri? = null,
    val backgroundColor: Int? = null,
    val statusBarColor: Int? = null,
    val titleColor: Int? = null,
    val backButtonColor: Int? = null
)
