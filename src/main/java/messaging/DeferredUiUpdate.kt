/*
 * Runs deferred view work chosen by kind, casting the untyped target and argument to the types
 * that kind expects. The caller must pair kind 0 with a MessageLogView and a message container,
 * and any other kind with a GiftSectionBinding and a list; a mismatch throws ClassCastException
 * when run executes.
 */
package messaging

import chat.ui.res.StringResIds
import app.binding.GiftSectionBinding
import app.feedback.adapter.PromoGiftListAdapter
import messaging.containers.Container
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/**
 * UI work to run later: kind 0 announces the last message entry of a [MessageLogView]
 * for accessibility, any other kind refreshes the gifts of a [GiftSectionBinding].
 */
class DeferredUiUpdate(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val messageLogView = target as MessageLogView
                val lastMessageEntry = argument as Container.MessageContainer
                val announcingView = messageLogView.a
                announcingView.announceForAccessibility(
                    announcingView.getContext()
                        .getString(
                            StringResIds.zuia_new_content_change_accessibility_label,
                            lastMessageEntry.message.b.d
                        )
                )
            }
            else -> {
                val giftSectionBinding = target as GiftSectionBinding
                // Element type is erased at runtime, so only the List itself is checked.
                @Suppress("UNCHECKED_CAST")
                val availableSet = argument as List<Nothing>
                val adapter = giftSectionBinding.recyclerView.getAdapter() as PromoGiftListAdapter
                adapter.gifts = availableSet
                // The whole list is replaced, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
