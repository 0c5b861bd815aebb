/*
 * Wraps an optional list of service points with stock as a BaseResponse subtype; the list defaults
 * to null.
 */
package app.productdetails

import kz.lanvotia.mobile.model.BaseResponse

data class ServicePointWStockList(
    val servicePoints: List<ServicePointWStock>? = null
): BaseResponse()
