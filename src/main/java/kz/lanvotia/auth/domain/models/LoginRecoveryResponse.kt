/*
 * Recovery result with a login and a timeout, either of which may be null.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRecoveryResponse(val login: String?, val timeout: Long?)
