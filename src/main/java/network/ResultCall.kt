/*
 * Ties a wrapped call to the serializer that its callback uses for error bodies.
 */
package network

import result.ApiResult
import retrofit2.Call
import app.snackbar.Serializer

internal class ResultCall<R>(
    proxy: Call<R>,
    val serializer: Serializer
) : DelegatingCall<R, ApiResult<R>>(proxy)
