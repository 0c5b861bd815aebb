/*
 * Callback that reports a chosen option as a key and value pair.
 */
package screens.filter.options

interface OnOptionSelectedListener {
    fun onOptionSelected(key: String, value: String)
}
