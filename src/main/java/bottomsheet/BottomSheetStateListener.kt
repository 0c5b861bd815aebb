/*
 * Receives a bottom sheet's lifecycle changes, one argument-free method per change.
 */
package bottomsheet

interface BottomSheetStateListener {
    fun onSheetAttached()
    fun onSheetDetached()
    fun onSheetExpanded()
    fun onSheetCollapsed()
    fun onSheetDismissed()
}
