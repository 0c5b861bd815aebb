/*
 * Models each row of a conversation list as one sealed hierarchy: message bubbles of several
 * kinds, a typing indicator, a load-more row, quick replies and a divider. Every row carries a
 * containerId from the base class. Each subclass gives value equality over that id plus its own
 * fields. It does so either as a data class or through hand-written equals, hashCode and toString
 * that follow the same pattern. Most ids come from the caller, the typing indicator always uses
 * one fixed id, and the load-more row draws a random one per instance.
 */
package messaging.containers

import java.util.UUID
import zendesk.lorlavex.android.model.Message
import zendesk.lorlavex.android.model.MessageAction
import zendesk.lorlavex.android.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Subclasses pass their id up to this constructor. Data-class subclasses also keep it as a private
 * id property, so containerId and id hold the same string.
 */
sealed class Container(val containerId: String) {

    companion object {
        /**
         * Every TypingIndicatorContainer passes this value as its id, so all typing indicators
         * share one containerId whatever their avatar.
         */
        const val CONSTANT_TYPING_INDICATOR_ID = "CONSTANT_TYPING_INDICATOR_ID"
    }

    /**
     * The generated equals and hashCode cover id and all nine other constructor values, including
     * message and the nullable receipt.
     */
    data class MessageContainer(
        private val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id) {

        /**
         * Returns a new container with only message replaced and every other value carried over.
         * The result equals the original only when the new message equals the old one.
         */
        fun withMessage(message: Message) = copy(
            message = message
        )
    }

    /**
     * This is a plain class whose equals, hashCode and toString follow the data-class shape by
     * hand, so no copy or component functions exist for it.
     */
    class CarouselContainer(
        id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id) {
        /**
         * Identity short-circuits first. Then the subclass must match and containerId and all nine
         * fields are compared in turn, and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because of this check, a TextMessageContainer with identical field values is never
            // equal to a CarouselContainer.
            if (other !is CarouselContainer) return false

            if (containerId != other.containerId) return false
            if (label != other.label) return false
            if (avatarUrl != other.avatarUrl) return false
            if (direction != other.direction) return false
            if (position != other.position) return false
            if (shape != other.shape) return false
            if (size != other.size) return false
            if (status != other.status) return false
            if (message != other.message) return false
            if (receipt != other.receipt) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are folded in the same order equals compares them, using multiplier 31 and
            // counting a null as 0. Since exactly the compared fields are hashed, equal instances
            // always hash alike. Example: with label and avatarUrl both null, the first three
            // steps give 961 times containerId.hashCode().
            var result = containerId.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + direction.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + shape.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + (receipt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The text labels containerId as id, matching how the data-class subclasses print
            // their private id.
            return "CarouselContainer(id=$containerId, label=$label, avatarUrl=$avatarUrl, direction=$direction, position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
        }
    }

    class FileMessageContainer(
        id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id) {
        /**
         * Size is not a constructor parameter, so every file container reports NORMAL. That adds
         * the same term to every hash.
         */
        val size = MessageSize.NORMAL

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileMessageContainer) return false

            if (containerId != other.containerId) return false
            if (label != other.label) return false
            if (avatarUrl != other.avatarUrl) return false
            if (direction != other.direction) return false
            if (position != other.position) return false
            if (shape != other.shape) return false
            // This check always passes between two file containers, since both have size NORMAL.
            if (size != other.size) return false
            if (status != other.status) return false
            if (message != other.message) return false
            if (receipt != other.receipt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = containerId.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + direction.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + shape.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + (receipt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FileMessageContainer(id=$containerId, label=$label, avatarUrl=$avatarUrl, direction=$direction, position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
        }
    }

    class FormMessageContainer(
        id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id) {
        /**
         * As with file containers, size is fixed to NORMAL, so it never separates two form
         * containers in equals or hashCode.
         */
        val size = MessageSize.NORMAL

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FormMessageContainer) return false

            if (containerId != other.containerId) return false
            if (label != other.label) return false
            if (avatarUrl != other.avatarUrl) return false
            if (direction != other.direction) return false
            if (position != other.position) return false
            if (shape != other.shape) return false
            if (size != other.size) return false
            if (status != other.status) return false
            if (message != other.message) return false
            if (receipt != other.receipt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = containerId.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + direction.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + shape.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + (receipt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output always shows size=NORMAL, because the value cannot be set for this type.
            return "FormMessageContainer(id=$containerId, label=$label, avatarUrl=$avatarUrl, direction=$direction, position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
        }
    }

    /**
     * There is no size field here, so the generated equality covers id and the eight remaining
     * values.
     */
    data class ImageMessageContainer(
        private val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id)

    /**
     * Only avatarUrl is a constructor property, so the generated equals compares avatarUrl alone.
     * That stays consistent with the hashCode below because containerId is the same constant in
     * every instance.
     */
    data class TypingIndicatorContainer(val avatarUrl: String) : Container(CONSTANT_TYPING_INDICATOR_ID) {

        override fun hashCode(): Int {
            // Example: two indicators with the same avatarUrl are equal, and both hash to 31 times
            // the constant's hash plus the URL's hash.
            return 31 * containerId.hashCode() + avatarUrl.hashCode()
        }

        override fun toString(): String {
            return "TypingIndicatorContainer(id=$containerId, avatarUrl=$avatarUrl)"
        }
    }

    /**
     * Each instance gets a fresh random UUID as its id. Two LoadMore rows built separately with
     * the same status therefore differ in containerId and compare unequal.
     */
    class LoadMore(val status: LoadMoreStatus) : Container(UUID.randomUUID().toString()) {

        val failedRetryText: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadMore) return false

            // The id is compared before status, so a status difference is only examined once the
            // ids already match.
            if (containerId != other.containerId) return false
            if (failedRetryText != other.failedRetryText) return false

            return status == other.status
        }

        override fun hashCode(): Int {
            var result = containerId.hashCode()
            result = 31 * result + (failedRetryText?.hashCode() ?: 0)
            // Status is folded in last, mirroring the final comparison in equals.
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "LoadMore(id=$containerId, failedRetryText=$failedRetryText, status=$status)"
        }
    }

    /**
     * Equality covers id and replies. List equality compares elements in order, so the same
     * replies in a different order make the containers unequal.
     */
    data class QuickReply(
        private val id: String, val replies: List<MessageAction.Reply>
    ) : Container(id)

    /**
     * Equality and hashing cover id, text and type. Two dividers with the same text but a
     * different log type are not equal.
     */
    data class MessagesDivider(
        private val id: String, val text: String, val type: MessageLogType
    ) : Container(id)

    /**
     * Holds the same ten values as CarouselContainer, size included, with hand-written members
     * following the same pattern.
     */
    class TextMessageContainer(
        id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : Container(id) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A container of any other subclass is rejected here even when all its field values
            // match.
            if (other !is TextMessageContainer) return false

            if (containerId != other.containerId) return false
            if (label != other.label) return false
            if (avatarUrl != other.avatarUrl) return false
            if (direction != other.direction) return false
            if (position != other.position) return false
            if (shape != other.shape) return false
            if (size != other.size) return false
            if (status != other.status) return false
            if (message != other.message) return false
            if (receipt != other.receipt) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash uses the same field order and null-as-0 rule as equals, so any two
            // containers that equals accepts produce the same hash.
            var result = containerId.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + direction.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + shape.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + (receipt?.hashCode() ?: 0)
            return result
        }

        /**
         * containerId is printed under the name id, like in the other bubble types.
         */
        override fun toString(): String {
            return "TextMessageContainer(id=$containerId, label=$label, avatarUrl=$avatarUrl, direction=$direction, position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
        }
    }
}
