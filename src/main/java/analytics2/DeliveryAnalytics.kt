/*
 * Turns cart delivery UI callbacks into analytics events. Each handler builds one named EventData
 * and passes it to the held LanvotiaAnalytics tracker. Most handlers send a fixed event name with
 * no attributes. A few add a category_name attribute, and the filter handler builds that value
 * from its flags.
 */
package analytics2

import analytics.LanvotiaAnalytics
import analytics.event.EventData
import app.cart.CartMerchantCallbacks
import kz.lanvotia.domain.models.cartui.MerchantType

class DeliveryAnalytics(val lanvotiaAnalytics: LanvotiaAnalytics) : CartMerchantCallbacks {
    /**
     * The chosen option string is sent unchanged as the category_name attribute.
     */
    override fun onQueryChanged(option: String) {
        lanvotiaAnalytics.track(
            EventData(
                event = "delivery_pickpoint_option_click",
                attributes = mapOf("category_name" to option)
            )
        )
    }

    /**
     * Sent with no attributes, like the other fixed-name events in this class.
     */
    override fun onOpen() {
        lanvotiaAnalytics.track(EventData(event = "delivery_pickpoint_list_open"))
    }

    override fun onRefresh() {
        lanvotiaAnalytics.track(EventData(event = "delivery_pickpoint_confirmed"))
    }

    override fun onSubmit() {
        lanvotiaAnalytics.track(EventData(event = "delivery_courier_date_postponed"))
    }

    /**
     * This sends the same delivery_pickpoint_select event as onDismiss; only the category_name
     * value tells them apart, on_map here and from_list there.
     */
    override fun onClose() {
        lanvotiaAnalytics.track(
            EventData(
                event = "delivery_pickpoint_select",
                attributes = mapOf("category_name" to "on_map")
            )
        )
    }

    /**
     * Joins the names of the flags that are set, in the fixed order storez, pvz,
     * hideShowcaseGoods, with commas, and sends the result as one category_name.
     */
    override fun onFiltersChanged(store: Boolean, pvz: Boolean, hideShowcaseGoods: Boolean) {
        var categoryName = ""

        if (store) {
            categoryName += "storez"
        }

        if (pvz) {
            // A comma is added only when an earlier name is already present, so the string never
            // starts with one; store=true, pvz=false, hideShowcaseGoods=true gives
            // storez,hideShowcaseGoods.
            if (categoryName.isNotBlank()) categoryName += ","
            categoryName += "pvz"
        }

        if (hideShowcaseGoods) {
            if (categoryName.isNotBlank()) categoryName += ","
            categoryName += "hideShowcaseGoods"
        }

        lanvotiaAnalytics.track(
            EventData(
                event = "delivery_pickpoint_apply_filter",
                attributes = mapOf("category_name" to categoryName)
            )
        )
    }

    override fun onDismiss() {
        lanvotiaAnalytics.track(
            EventData(
                event = "delivery_pickpoint_select",
                attributes = mapOf("category_name" to "from_list")
            )
        )
    }

    override fun onReset() {
        lanvotiaAnalytics.track(EventData(event = "delivery_pickpoint_adress_preexist"))
    }

    /**
     * The merchant callbacks track events only for the LANVOTIA merchant type, and other types
     * are ignored.
     */
    override fun onMerchantExpanded(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_courier_address_added"))
        }
    }

    override fun onMerchantCollapsed(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_courier_adress_preexist"))
        }
    }

    override fun onMerchantPinned(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_courier_address_map"))
        }
    }

    override fun onMerchantSelected(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_courier_date_changed"))
        }
    }

    override fun onMerchantHidden(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_recipient_preexist"))
        }
    }

    override fun onMerchantRemoved(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_other_recipient_click"))
        }
    }

    override fun onMerchantDeselected(merchantType: MerchantType) {
        if (merchantType == MerchantType.LANVOTIA) {
            lanvotiaAnalytics.track(EventData(event = "delivery_other_recipient_added"))
        }
    }
}
