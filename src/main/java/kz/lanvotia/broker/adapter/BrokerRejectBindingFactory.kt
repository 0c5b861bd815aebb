/*
 * Builds ItemBrokerRejectBinding by inflating the reject row unattached and looking up six child
 * views by id in a fixed order. Before each lookup, missingId is moved to the id about to be
 * searched. When a lookup returns null, control falls out of the nested checks and the exception
 * names exactly the id that failed. The root must be a ConstraintLayout, and each child must match
 * the type it is cast to.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import kz.lanvotia.mobile.broker.R
import databinding.ItemBrokerRejectBinding
import androidx.viewbinding.ViewBindings
import android.view.View

object BrokerRejectBindingFactory : Function2<LayoutInflater, ViewGroup, ItemBrokerRejectBinding> {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemBrokerRejectBinding {
        val view = layoutInflater.inflate(R.layout.item_broker_reject, root, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.bank
        // findChildViewById returns null for an absent id, and the nullable casts pass that null
        // on. A view of the wrong type still throws ClassCastException.
        val bank = ViewBindings.findChildViewById<View>(view, R.id.bank) as TextView?
        if (bank != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
            if (icon != null) {
                missingId = R.id.info
                val info = ViewBindings.findChildViewById<View>(view, R.id.info) as TextView?
                if (info != null) {
                    missingId = R.id.logo
                    val logo = ViewBindings.findChildViewById<View>(view, R.id.logo) as ImageView?
                    if (logo != null) {
                        missingId = R.id.rejectContainer
                        val rejectContainer = ViewBindings.findChildViewById<View>(view, R.id.rejectContainer) as MaterialCardView?
                        if (rejectContainer != null) {
                            missingId = R.id.rejectedText
                            val rejectedText = ViewBindings.findChildViewById<View>(view, R.id.rejectedText) as TextView?
                            if (rejectedText != null) {
                                // The root is cast only after all six children have been found.
                                return ItemBrokerRejectBinding(
                                    view as ConstraintLayout,
                                    bank,
                                    icon,
                                    info,
                                    logo,
                                    rejectContainer,
                                    rejectedText
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if bank, icon and info are found but logo is not, missingId is R.id.logo,
        // and getResourceName gives its full package:id/logo name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
