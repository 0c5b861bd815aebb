/*
 * Sends path with params as its orderId query value, and body as the bearer credential.
 */
package kz.lanvotia.mobile.api

internal suspend fun TechnoApi.requestSubmitByUrl(
    path: String,
    params: Any,
    body: String
): Any = service.submitByUrl("$path?orderId=${params as String}", "Bearer $body")
