/*
 * Sends path as the bearer credential and params, which must be a String, to getOrderDetails.
 */
package kz.lanvotia.mobile.api

internal suspend fun TechnoApi.requestOrderDetails(
    path: String,
    params: Any
): Any = service.getOrderDetails("Bearer $path", params as String)
