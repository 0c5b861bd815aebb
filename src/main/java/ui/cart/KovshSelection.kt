package ui.cart

/** A kovsh present chosen in the cart (KovshUI.selectedKovshPresents). */
class KovshSelection {
    companion object {
        val SAMPLE = KovshSelection()
    }
}
