package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.rate.RateRequest

internal suspend fun TechnoApi.makeRequest22(
    data: Any?,
    token: String,
): Any? {
    val params = data as List<*>
    val rate: Int = params[0] as Int
    // A missing or non-String comment becomes null, but rate must be an Int or the cast throws.
    val text: String? = params[1] as? String
    // The pending request is handed back without awaiting it
    return service.submitAppRating("Bearer $token", RateRequest(text, stars = rate))
}
