// Stands in for the support chat SDK's message layout kinds (zendesk.messaging:messaging-android,
// refused here): who wrote a message, its place in a group and the bubble's shape.
package zendesk.core.ui.android.internal.model

enum class MessageDirection { INBOUND, OUTBOUND }

enum class MessagePosition { STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM }

enum class MessageShape { STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM }
