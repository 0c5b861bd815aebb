/*
 * Starts an instalment application; a request of any type other than CreateApplicationRequest
 * makes the cast throw.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest

internal fun TechnoApi.createApplication(
    instalmentId: String,
    cookie: String,
    requestFlat: Any?
) = service.createInstallmentApplication(
    instalmentId,
    "Bearer $cookie",
    requestFlat as CreateApplicationRequest
)
