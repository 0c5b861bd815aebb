package kz.lanvotia.ui.utils.extensions

import result.ApiResult

/** The user-facing text of [result]'s failure (null when it did not fail). */
fun parseErrorMessage(result: ApiResult<*>?): String? = result?.parseErrorMessage()
