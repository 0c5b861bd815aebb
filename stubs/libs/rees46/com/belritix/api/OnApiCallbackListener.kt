// Stands in for the REES46 SDK's request callback (com.rees46:rees46-sdk, not available here):
// the SDK answers each request once, with onSuccess(body) or onError(status, message).
package com.belritix.api

import org.json.JSONObject

abstract class OnApiCallbackListener {
    open fun onSuccess(responseObj: JSONObject?) {}

    open fun onError(statusCode: Int, message: String?) {}
}
