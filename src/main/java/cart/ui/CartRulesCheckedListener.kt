/*
 * Persists the cart-rules checkbox under CART_RULES_AGREE and keeps the order button's state
 * matching the box.
 */
package cart.ui

import android.widget.CompoundButton

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

import app.binding.ProductListBinding
import app.core.AppPreferences

class CartRulesCheckedListener(
    val sharedPrefManger: AppPreferences,
    val binding: ProductListBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The write is asynchronous through apply; if edit() gives null, nothing is stored but the
        // button still updates.
        sharedPrefManger.preferences.edit()?.let {
            it.putBoolean("CART_RULES_AGREE", isChecked)
            it.apply()
        }

        // Checked enables ordering, unchecked disables it, so the button tracks every toggle.
        if (isChecked) binding.emptyState.buttonOrder.state = PdsButton.State.Enabled
        else binding.emptyState.buttonOrder.state = PdsButton.State.Disabled
    }
}
