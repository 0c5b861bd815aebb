/*
 * Reads service points from the local data source and maps each one to a WorkHourInfo, keeping
 * their order; an empty source gives an empty list.
 */
package kz.lanvotia.mobile.repositories

import app.serialization.ResultConverter
import kz.lanvotia.mobile.model.data.local.LocalDataSource
import app.workhour.WorkHourInfo

class ConfigsRepositoryImpl(private val localDataSource: LocalDataSource) : ResultConverter {
    override suspend fun servicePoints(): List<WorkHourInfo> {
        return localDataSource.getServicePoints().map {
            // Nullable guid, name and hours fall back to empty strings so WorkHourInfo never
            // receives null, while the id is copied as is.
            WorkHourInfo(
                id = it.service_point_id,
                id1c = it.service_point_1c_guid.orEmpty(),
                name = it.name.orEmpty(),
                workHour = it.work_hours.orEmpty()
            )
        }
    }
}
