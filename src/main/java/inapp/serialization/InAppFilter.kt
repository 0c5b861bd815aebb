package inapp.serialization

import cloud.galvenor.mobile_sdk.models.b_2

/**
 * One eligibility rule for in-app messages, checked against the current configuration.
 */
internal interface InAppFilter {

    /**
     * Returns true if [configuration] passes this filter.
     */
    fun isEligible(configuration: b_2): Boolean

}
