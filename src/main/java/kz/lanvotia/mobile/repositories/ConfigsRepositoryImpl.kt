package kz.lanvotia.mobile.repositories

import app.serialization.ResultConverter
import kz.lanvotia.mobile.model.data.LocalDataSource
import app.workhour.WorkHourInfo

class ConfigsRepositoryImpl(private val localDataSource: LocalDataSource) : ResultConverter {
    override suspend fun servicePoints(): List<WorkHourInfo> {
        // One WorkHourInfo per stored point, in source order. Null GUID, name or hours become
        // empty strings, so callers never get null there.
        return localDataSource.getServicePoints().map {
            WorkHourInfo(
                servicePointId = it.servicePointId,
                servicePoint1cGuid = it.servicePoint1cGuid.orEmpty(),
                storeName = it.name.orEmpty(),
                workHours = it.todayWorkHours.orEmpty()
            )
        }
    }
}
