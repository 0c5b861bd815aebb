/*
 * Accepts only ReceiverAdapterModel items and ignores the list and position.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel

internal val ReceiverAdapterPredicate = { item: Any?, _: List<Any>, _: Int ->
    item is ReceiverAdapterModel
}
