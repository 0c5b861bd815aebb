package app.conversationcell

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import zendesk.core.ui.android.internal.model.ConversationEntry

/** The support chat's row of one conversation: its last message. */
class ConversationCellView(context: Context) : FrameLayout(context) {
    private val lastMessage = TextView(context).also { addView(it) }

    fun render(item: ConversationEntry.ConversationItem) {
        lastMessage.text = item.lastMessage
    }
}
