/*
 * IOException carrying an ApiResponse; its message is the response message, or null.
 */
package kz.lanvotia.mobile.api

import api.ApiResponse
import java.io.IOException

class TechnoApiException(val response: ApiResponse?) : IOException(response?.message)
