/*
 * Navigation directions from the payment choice screen to the cart broker screen, carrying the
 * chosen PaymentType as the "payment_type" argument.
 */
package app.cart3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.PaymentType

data class ChoosePaymentToCartAction(val paymentType: PaymentType): NavDirections {
	override val actionId
	 get() = R.id.action_choosePaymentFragment_to_cartBrokerFragment
	/**
	 * Builds a new Bundle on every read. It stores paymentType as Parcelable if PaymentType
	 * implements it, otherwise as Serializable (Java enums are Serializable, so they take this
	 * branch), and it throws UnsupportedOperationException if neither applies.
	 */
	override val arguments: Bundle
	 get() = Bundle().apply { if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) putParcelable("payment_type", this@ChoosePaymentToCartAction.paymentType as Parcelable) else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) putSerializable("payment_type", this@ChoosePaymentToCartAction.paymentType as Serializable) else throw UnsupportedOperationException(PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }

	override fun toString(): String = "ActionChoosePaymentFragmentToCartBrokerFragment(paymentType=$paymentType)"
}
