/*
 * Fetches instalment loan conditions; a non-Int productId makes the cast throw.
 */
package kz.lanvotia.mobile.api

internal fun TechnoApi.getLoanConditions(
    instalmentId: String,
    cookie: String,
    productId: Any?
) = service.getLoanConditions(
    instalmentId,
    "Bearer $cookie",
    productId as Int
)
