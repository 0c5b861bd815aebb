/*
 * Holds a note count and a note list, read and written by Moshi's generated adapter.
 */
package kz.lanvotia.domain.responses

import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.model.notificationcenter.Note

@JsonClass(generateAdapter = true)
class GetNotesResponse(
    val count: Int,
    val data: List<Note>,
)
