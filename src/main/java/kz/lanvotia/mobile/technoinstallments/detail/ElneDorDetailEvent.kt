/*
 * Defines the one-time actions the detail screen's view model sends: open a document, show a
 * message, or open a URL.
 */
package kz.lanvotia.mobile.technoinstallments.detail

sealed interface ElneDorDetailEvent {
    data class OpenDocument(
        val fileName: String?,
        val url: String?,
    ) : ElneDorDetailEvent

    data class ShowMessage(
        val message: String,
    ) : ElneDorDetailEvent

    data class OpenUrl(
        val url: String,
    ) : ElneDorDetailEvent
}
