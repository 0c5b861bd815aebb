/*
 * Forwards path and a "Bearer "-prefixed params to getInstallmentApplicationResult.
 */
package kz.lanvotia.mobile.api

internal suspend fun TechnoApi.requestInstallmentApplicationResult(
    path: String,
    params: String
): Any = service.getInstallmentApplicationResult(path, "Bearer $params")
