/*
 * Callback for one action that takes no arguments and returns nothing.
 */
package screens.filter.options

interface OnSimpleActionListener {
    fun onSimpleAction()
}
