/*
 * Callbacks for a search query being edited, submitted, or cleared.
 */
package screens.filter.options

interface OnQueryListener {
    fun onQueryChanged(text: String)
    fun onQuerySubmit(text: String)
    fun onQueryCleared()
}
