/*
 * Rebuilds the loader fragment's navigation arguments from a Bundle. Each key is read only when
 * present; otherwise the field keeps the same default the constructor declares. The companion
 * factory is the only path that reads a Bundle, and it hands every parsed value to the data
 * class's constructor.
 */
package app.checkout.installment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import java.io.Serializable

data class CheckoutElneDorLoaderFragmentArgs(
    val iin: String = "",
    val loanAppId: String? = "",
    val uuid: String? = "",
    val fromOfflineBroker: Boolean = false,
    val notOrderJustVerification: Boolean = false,
    val offer: BrokerOffer? = null,
    val referenceId: String? = "",

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutElneDorLoaderFragmentArgs {
            // The class loader must be set before any read, so that the Parcelable offer can be
            // unmarshalled using this app's classes.
            bundle.classLoader = CheckoutElneDorLoaderFragmentArgs::class.java.classLoader
            // The iin value may not be null: a present key holding null throws, while a missing
            // key yields an empty string.
            val iin = if (bundle.containsKey("iin")) {
                bundle.getString("iin")
                    ?: throw IllegalArgumentException("Argument \"iin\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // A present key that maps to null gives null, but a missing key gives an empty string.
            // For example, no loanAppId key yields "".
            val loanAppId = if (bundle.containsKey("loanAppId")) {
                bundle.getString("loanAppId")
            } else {
                ""
            }
            val uuid = if (bundle.containsKey("uuid")) {
                bundle.getString("uuid")
            } else {
                ""
            }

            val fromOfflineBroker = if (bundle.containsKey("fromOfflineBroker")) {
                bundle.getBoolean("fromOfflineBroker")
            } else {
                false
            }
            val notOrderJustVerification = if (bundle.containsKey("notOrderJustVerification")) {
                bundle.getBoolean("notOrderJustVerification")
            } else {
                false
            }
            val offer: BrokerOffer? = if (bundle.containsKey("offer")) {
                // This checks the declared BrokerOffer type, not the stored value, so once the key
                // exists it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(BrokerOffer::class.java) ||
                    Serializable::class.java.isAssignableFrom(BrokerOffer::class.java)
                ) {
                    // A stored value of some other type fails this cast with a ClassCastException.
                    bundle.get("offer") as BrokerOffer?
                } else {
                    throw UnsupportedOperationException(
                        BrokerOffer::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
            } else {
                null
            }

            val referenceId = if (bundle.containsKey("referenceId")) {
                bundle.getString("referenceId")
            } else {
                ""
            }


            return CheckoutElneDorLoaderFragmentArgs(
                iin = iin,
                loanAppId = loanAppId,
                uuid = uuid,
                offer = offer,
                fromOfflineBroker = fromOfflineBroker,
                referenceId = referenceId,
                notOrderJustVerification = notOrderJustVerification
            )
        }
    }
}
