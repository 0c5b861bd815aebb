/*
 * Pairs an Android context with the default background coroutine dispatcher.
 */
package app.conversation.list

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class ConversationContext(val context: Context) {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
