/*
 * Wraps one nullable Bonus under the JSON key bonus and extends BaseResponse.
 */
package kz.lanvotia.mobile.model.bonus

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class BonusResponse(val bonus: Bonus?): BaseResponse()
