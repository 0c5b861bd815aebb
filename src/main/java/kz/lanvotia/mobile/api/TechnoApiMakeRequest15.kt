/*
 * Forwards path and a "Bearer "-prefixed params to getPaymentsScheduleVTB.
 */
package kz.lanvotia.mobile.api

internal suspend fun TechnoApi.requestPaymentsScheduleVTB(
    path: String,
    params: String
): Any = service.getPaymentsScheduleVTB(path, "Bearer $params")
