/*
 * Pairs service points config with a stock count, defaulting to none and zero, as a BaseResponse
 * subtype.
 */
package app.productdetails

import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints

data class ServicePointWStock(
    val servicePoints: ServicePoints? = null, val stock: Int = 0
): BaseResponse()
