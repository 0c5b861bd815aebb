/*
 * Counts the optional packet and the selected techno and insurance services, adds up their prices,
 * and wraps the total as Idle when it equals EMPTY or as Success otherwise.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.Packet
import result.Result2
import technoservices.TechnoServicesInfo
import selection.SelectedServices
import util.orZero

/** Counts the selected packet and techno services and sums their prices. */
internal fun servicesCountAndSum(packet: Packet?, selection: SelectedServices): Result2<TechnoServicesInfo> {
    var count = 0
    var sum = 0

    // Each present item adds one to the count. For example, a packet priced 5000 plus a techno
    // service priced 2000 gives count 2 and sum 7000.
    packet?.let {
        count++
        sum += it.price.orZero()
    }
    selection.technoService?.let {
        count++
        sum += it.price.orZero()
    }
    selection.insuranceService?.let {
        count++
        sum += it.price.orZero()
    }

    val info = TechnoServicesInfo(count, sum)
    // Equality with EMPTY decides the case, so the caller gets Idle rather than a Success with an
    // empty total.
    return if (info == TechnoServicesInfo.EMPTY) {
        Result2.Idle()
    } else {
        Result2.Success(info)
    }
}
