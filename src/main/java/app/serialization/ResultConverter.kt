package app.serialization

import app.workhour.WorkHourInfo

interface ResultConverter {
    /**
     * The stores' work hours as ConfigsRepositoryImpl reads them from the stored service points.
     */
    suspend fun servicePoints(): List<WorkHourInfo>
}
