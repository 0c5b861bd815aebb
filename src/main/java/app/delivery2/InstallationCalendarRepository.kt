/*
 * Fetches available installation dates as a list of Calendar values wrapped in ApiResult.
 */
package app.delivery2

import result.ApiResult
import java.util.Calendar

interface InstallationCalendarRepository {
    suspend fun fetchAvailableDates(): ApiResult<List<Calendar>>
}
