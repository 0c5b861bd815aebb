/*
 * Forwards path and a "Bearer "-prefixed params to createIssuingRequestVTB. The body must be an
 * IssueLoanRequest, or the cast throws.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest

internal suspend fun TechnoApi.requestCreateIssuingRequestVTB(
    path: String,
    params: String,
    body: Any
): Any = service.createIssuingRequestVTB(path, "Bearer $params", body as IssueLoanRequest)
