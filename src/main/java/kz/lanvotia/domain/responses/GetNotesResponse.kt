package kz.lanvotia.domain.responses

import jq.j_2
import kz.lanvotia.domain.model.notificationcenter.Note

/**
 * Moshi builds GetNotesResponseJsonAdapter from this class; both fields are required in the JSON.
 */
@j_2(generateAdapter = true)
class GetNotesResponse(
    val count: Int,
    val data: List<Note>,
)
