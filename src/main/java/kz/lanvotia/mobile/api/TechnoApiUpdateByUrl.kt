/*
 * Sends the update call to requestUrl; a null cookie is sent as "Bearer null".
 */
package kz.lanvotia.mobile.api

internal fun TechnoApi.updateByUrl(
    requestUrl: String,
    cookie: String?
) = service.updateByUrl(requestUrl, "Bearer $cookie")
