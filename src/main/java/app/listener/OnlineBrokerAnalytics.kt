/*
 * Analytics callbacks for open, close, query change, selection, clear, reset, apply and cancel
 * events.
 */
package app.listener

interface OnlineBrokerAnalytics {

    fun onOpen()

    fun onClose()

    fun onQueryChanged(query: String)

    fun onSelected(position: Int, filterId: String, optionId: String)

    fun onClear()

    fun onReset()

    fun onApply()

    fun onCancel()
}
