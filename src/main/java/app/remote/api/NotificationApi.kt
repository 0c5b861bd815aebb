/*
 * Declares a paged notifications fetch that returns groups wrapped in ApiResult.
 */
package app.remote.api

import kz.lanvotia.superapp.data.models.NotificationGroupResponse
import retrofit2.http.GET
import retrofit2.http.Query
import result.ApiResult

interface NotificationApi {

    /**
     * Retrofit leaves out the source parameter when it is null, and markAsRead is sent as true or
     * false.
     */
    @GET("gnotes/api/v1/notifications")
    suspend fun getNotifications(
        @Query("mark_as_read") markAsRead: Boolean,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("source") source: String?
    ): ApiResult<List<NotificationGroupResponse>>
}
