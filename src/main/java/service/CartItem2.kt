package service

import kz.lanvotia.domain.responses.GetNotesResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import result.ApiResult

/** The notification centre's notes of the signed-in user (NotesRepositoryImpl's service). */
interface CartItem2 {
    @GET("gnotes/api/v1/notes")
    suspend fun getNotes(@Query("sort") sort: String, @Query("suppress_group") isSuppressGroup: Boolean): ApiResult<GetNotesResponse>

    @DELETE("gnotes/api/v1/notes/{id}")
    suspend fun deleteNote(@Path("id") id: String): ApiResult<Unit>
}
