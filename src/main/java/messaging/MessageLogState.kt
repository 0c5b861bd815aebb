package messaging

import messaging.containers.Container
import messaging.containers.MessagingTheme
import ui.form.listeners.DisplayedField

/**
 * State of the message log: what it displays and how.
 *
 * @param messageLogEntryList the list of containers to be displayed
 * @param shouldScrollToBottom indicates if we should scroll to bottom
 * @param mapOfDisplayedFields Map<String, [DisplayedField]> of the displayed fields
 * @param shouldAnnounceMessage indicates if we should announce a message to TalkBack
 * @param shouldSeeLatestViewVisible indicates if we should "see latest" view visible
 * @param showPostbackErrorBanner indicates if we should show the error banner
 * @param postbackErrorText String that holds the error message to show in the banner
 * @param messagingTheme [MessagingTheme]
 */
data class MessageLogState(
    val messageLogEntryList: List<Container> = emptyList(),
    val shouldScrollToBottom: Boolean = false,
    val mapOfDisplayedFields: MutableMap<String, DisplayedField> = mutableMapOf(),
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
)
