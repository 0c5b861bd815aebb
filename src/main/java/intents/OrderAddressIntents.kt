package intents

import android.content.Intent
import app.core.createAddToCalendarIntent
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import network.StringResources

/** The order details' calendar event for its delivery or pickup, under the name the details import. */
object OrderAddressIntents {
    fun createIntent(
        languageResources: StringResources,
        shipping: ShippingEntity,
        start: Long,
        end: Long,
        orderLink: String,
    ): Intent = createAddToCalendarIntent(languageResources, shipping, start, end, orderLink)
}
