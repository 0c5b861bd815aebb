/*
 * Carries the SMS request's penalty and registration status, both required and non-null when
 * decoded.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass
import kz.lanvotia.auth.domain.usecases.RegisterStatus

@JsonClass(generateAdapter = true)
public class RequestSMSResponse(
    public val penalty: Long,
    public val registerStatus: RegisterStatus
)
