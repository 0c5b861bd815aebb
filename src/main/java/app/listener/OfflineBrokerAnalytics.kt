/*
 * Callbacks that report open, close, query, selection, clear and reset events for analytics.
 */
package app.listener

interface OfflineBrokerAnalytics {

    fun onOpen()

    fun onClose()

    fun onQueryChanged(query: String)

    fun onSelected(position: Int, filterId: String, optionId: String)

    fun onClear()

    fun onReset()
}
