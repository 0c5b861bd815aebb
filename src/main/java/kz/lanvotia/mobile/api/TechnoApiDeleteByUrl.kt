/*
 * Deletes at the given URL; a null cookie is sent as "Bearer null".
 */
package kz.lanvotia.mobile.api

internal fun TechnoApi.deleteByUrl(
    requestUrl: String,
    cookie: String?
) = service.deleteByUrl(requestUrl, "Bearer $cookie")
