/*
 * Declares the cart's merchant and search screen events for a listener to implement: expand,
 * collapse, select, deselect, hide, pin and remove for a merchant type, plus query, filter, reset,
 * submit, open, close, refresh and dismiss. onFilterClicked is the only member with a body; it
 * unpacks a Bundle and forwards it to onFiltersChanged.
 */
package app.cart

import kz.lanvotia.domain.models.cartui.MerchantType

interface CartMerchantCallbacks {
    fun onMerchantExpanded(selectedMerchantType: MerchantType)
    fun onMerchantCollapsed(selectedMerchantType: MerchantType)
    fun onMerchantSelected(selectedMerchantType: MerchantType)
    fun onMerchantDeselected(selectedMerchantType: MerchantType)
    fun onMerchantHidden(selectedMerchantType: MerchantType)
    fun onMerchantPinned(selectedMerchantType: MerchantType)
    fun onMerchantRemoved(selectedMerchantType: MerchantType)
    fun onQueryChanged(query: String)
    /**
     * Receives the three filter flags; when reached through onFilterClicked, any key missing from
     * the Bundle arrives here as false.
     */
    fun onFiltersChanged(isBadge1: Boolean, isBadge2: Boolean, isBadge3: Boolean)
    /** The stores' filter sheet's Apply (CheckoutMapFilterFragment): its choice, reported as a filter change. */
    fun onFilterClicked(filters: android.os.Bundle) =
        onFiltersChanged(filters.getBoolean("FILTER_STORE"), filters.getBoolean("FILTER_PICKUP_POINT"), filters.getBoolean("FILTER_SHOW_CASE"))
    fun onReset()
    fun onSubmit()
    fun onOpen()
    fun onClose()
    fun onRefresh()
    fun onDismiss()
}
