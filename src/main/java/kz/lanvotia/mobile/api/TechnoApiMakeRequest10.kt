/*
 * Forwards path and a "Bearer "-prefixed params to prettierIssuingRequestQuery.
 */
package kz.lanvotia.mobile.api

internal suspend fun TechnoApi.requestPrettierIssuingRequestQuery(
    path: String,
    params: String
): Any = service.prettierIssuingRequestQuery(path, "Bearer $params")
