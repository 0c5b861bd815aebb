/*
 * Converts a message-action DTO into the matching MessageAction subtype. The DTO's b value is
 * matched against each MessageActionType value to choose the branch. Each branch passes the DTO's
 * fields positionally, turning nulls into empty text, false or 0. A b value with no matching type
 * yields null.
 */
@file:JvmName("c_2")

package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageActionDto

// ---------- [MessageActionDto] -> [MessageAction] ----------

internal fun MessageActionDto.a(): MessageAction? {
    val type: MessageActionType? = MessageActionType.values().firstOrNull { buttonType ->
        buttonType.value == this.b
    }
    // Computed once and passed to every branch that builds an action; a null i becomes empty
    // through orEmpty().
    val metadata = this.i.orEmpty()

    // Listing every enum entry plus null makes this when exhaustive without else, so adding a
    // MessageActionType entry will not compile until it is handled here.
    return when (type) {
        MessageActionType.BUY -> MessageAction.Buy(
            this.a,
            metadata,
            this.c.orEmpty(),
            this.d.orEmpty(),
            this.j ?: 0,
            this.k.orEmpty(),
            if (this.l == "paid") {
                // Only the exact string "paid" gives PAID; any other l, including null, yields
                // OFFERED.
                MessageActionBuyState.PAID
            } else {
                MessageActionBuyState.OFFERED
            }
        )
        MessageActionType.LINK -> MessageAction.Link(
            this.a,
            metadata,
            this.c.orEmpty(),
            this.d.orEmpty(),
            this.e ?: false
        )
        MessageActionType.LOCATION_REQUEST -> MessageAction.LocationRequest(
            this.a,
            metadata,
            this.c.orEmpty()
        )
        // The last Postback argument is always false here, whatever the DTO holds.
        MessageActionType.POSTBACK -> MessageAction.Postback(
            this.a,
            metadata,
            this.c.orEmpty(),
            this.h ?: "",
            false
        )
        MessageActionType.REPLY -> MessageAction.Reply(
            this.a,
            this.c.orEmpty(),
            this.f,
            metadata,
            this.h ?: ""
        )
        MessageActionType.SHARE -> MessageAction.Share(
            this.a,
            metadata
        )
        MessageActionType.WEBVIEW -> MessageAction.WebView(
            this.a,
            metadata,
            this.c.orEmpty(),
            this.d.orEmpty(),
            this.g.orEmpty(),
            this.e ?: false
        )
        null -> { null }
    }
}
