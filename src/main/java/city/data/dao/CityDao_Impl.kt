/*
 * Implements CityDao on a Room database for the city table. Writes go through an insertion adapter
 * that binds each CityRoom into a twelve-column INSERT OR REPLACE. Deletes reuse one shared DELETE
 * statement, and reads map every cursor row of SELECT * back into a CityRoom. All three suspend
 * functions hand a Callable to CoroutinesRoom.execute, and both writes run inside an explicit
 * transaction. Only the delete is traced as a Sentry child span.
 */
package city.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import city.data.entity.GeoPosition
import io.sentry.Sentry
import io.sentry.SpanStatus
import kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class CityDao_Impl(
    `__db`: RoomDatabase,
) : CityDao {
    /**
     * Database that every query, transaction and statement in this class runs against.
     */
    @JvmField
    val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertCities call; its bind order defines how
     * CityRoom fields map to columns.
     */
    @JvmField
    val __insertAdapterOfCityRoom: EntityInsertionAdapter<CityRoom>

    /**
     * Reusable DELETE statement; each use must acquire it and later release it, as deleteAllCities
     * does.
     */
    @JvmField
    val __deleteStatementOnDeleteAllCities: SharedSQLiteStatement

    init {
        this.__db = `__db`
        this.__insertAdapterOfCityRoom = object : EntityInsertionAdapter<CityRoom>(`__db`) {
                // OR REPLACE makes a row that conflicts on a unique key replace the stored row
                // instead of aborting the batch.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `city` (`cityId`,`countryId`,`cityName`,`lastUpdate`,`cityCode`,`cityMagentoId`,`isActive`,`slug`,`title`,`geoIpTitle`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

                // Binds one CityRoom to the twelve placeholders in the column order of
                // createQuery, so index n must stay the nth listed column. Nullable fields become
                // SQL NULL, while columns 1, 6 and 8 are bound directly as non-null strings.
                override fun bind(statement: SupportSQLiteStatement, value: CityRoom) {
                    statement.bindString(1, value.cityId)
                    val _tmpCountryId: String? = value.countryId
                    if (_tmpCountryId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, _tmpCountryId)
                    }
                    val _tmpCityName: String? = value.cityName
                    if (_tmpCityName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, _tmpCityName)
                    }
                    val _tmpLastUpdate: String? = value.lastUpdate
                    if (_tmpLastUpdate == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmpLastUpdate)
                    }
                    val _tmpCityCode: String? = value.cityCode
                    if (_tmpCityCode == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, _tmpCityCode)
                    }
                    statement.bindString(6, value.cityMagentoId)
                    // Booleans are stored as integers: true binds 1, false binds 0 and null binds
                    // NULL, which getAllCities decodes back.
                    val _tmp: Int? = value.isActive?.let { if (it) 1 else 0 }
                    if (_tmp == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmp.toLong())
                    }
                    statement.bindString(8, value.slug)
                    val _tmpTitle: String? = value.title
                    if (_tmpTitle == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, _tmpTitle)
                    }
                    val _tmpGeoIpTitle: String? = value.geoIpTitle
                    if (_tmpGeoIpTitle == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, _tmpGeoIpTitle)
                    }
                    // A null geoPosition leaves both latitude and longitude NULL, and getAllCities
                    // then reads the position back as null.
                    val _tmpLatitude: Double? = value.geoPosition?.latitude
                    if (_tmpLatitude != null) {
                        statement.bindDouble(11, _tmpLatitude)
                    } else {
                        statement.bindNull(11)
                    }
                    val _tmpLongitude: Double? = value.geoPosition?.longitude
                    if (_tmpLongitude != null) {
                        statement.bindDouble(12, _tmpLongitude)
                    } else {
                        statement.bindNull(12)
                    }
                }
            }
        // Lets the DELETE be compiled once and reused through acquire and release instead of being
        // recompiled on each call.
        this.__deleteStatementOnDeleteAllCities = object : SharedSQLiteStatement(__db) {
                public override fun createQuery(): String = "DELETE FROM city"
            }
    }

    /**
     * Suspends until the whole list is written in a single transaction; an empty list commits an
     * empty transaction.
     */
    public override suspend fun insertCities(cities: ArrayList<CityRoom>): Unit = CoroutinesRoom.execute(__db,
        true, object : Callable<Unit> {
        override public fun call() {
            __db.beginTransaction()
            try {
                __insertAdapterOfCityRoom.insert(cities)
                // Success is marked only after every row is inserted. An exception from any row
                // skips this line, and endTransaction then rolls back the whole batch: a failure
                // on the third of five cities leaves none of them stored.
                __db.setTransactionSuccessful()
            } finally {
                // Runs on success and on failure, so the transaction is always closed; it commits
                // only if setTransactionSuccessful was reached.
                __db.endTransaction()
            }
        }
    })

    /**
     * Empties the city table inside a transaction and records the delete as a Sentry child span
     * when a span is active.
     */
    public override suspend fun deleteAllCities(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit>
            {
        override public fun call() {
            // Traces the statement as a child of the current Sentry span, if any.
            val _span = Sentry.getSpan()
            // With no active span, _span is null and every span call below is skipped through the
            // safe calls.
            val _childSpan = _span?.startChild("db.sql.room", "kz.lanvotia.mobile.feature.city.data.room.dao.CityDao")
            // Acquired before the transaction so that the outer finally can return it even if
            // beginTransaction or the delete throws.
            val _stmt: SupportSQLiteStatement = __deleteStatementOnDeleteAllCities.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    // OK is set only after a successful delete; on failure the span is still
                    // finished below, but with no status.
                    _childSpan?.setStatus(SpanStatus.OK)
                } finally {
                    __db.endTransaction()
                    // Ends the span after the transaction closes, whether the delete succeeded or
                    // threw.
                    _childSpan?.finish()
                }
            } finally {
                // Releasing in the outer finally frees the shared statement for the next
                // deleteAllCities call, whatever the outcome.
                __deleteStatementOnDeleteAllCities.release(_stmt)
            }
        }
    })

    /**
     * Reads every city row and rebuilds each CityRoom; an empty table yields an empty list.
     */
    public override suspend fun getAllCities(): List<CityRoom> {
        val _sql: String = "SELECT * FROM city"
        // Zero arguments because the query has no placeholders; the pooled query is released in
        // the finally below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Passing a signal lets cancellation of the calling coroutine cancel the running query.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        // false: this read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CityRoom>> {
            override public fun call(): List<CityRoom> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Indexes are resolved by name once, before the loop, because SELECT * fixes
                    // no column order; a missing column throws here rather than partway through
                    // the rows.
                    val _cursorIndexOfCityId: Int = getColumnIndexOrThrow(_cursor, "cityId")
                    val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_cursor, "countryId")
                    val _cursorIndexOfCityName: Int = getColumnIndexOrThrow(_cursor, "cityName")
                    val _cursorIndexOfLastUpdate: Int = getColumnIndexOrThrow(_cursor, "lastUpdate")
                    val _cursorIndexOfCityCode: Int = getColumnIndexOrThrow(_cursor, "cityCode")
                    val _cursorIndexOfCityMagentoId: Int = getColumnIndexOrThrow(_cursor, "cityMagentoId")
                    val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
                    val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfGeoIpTitle: Int = getColumnIndexOrThrow(_cursor, "geoIpTitle")
                    val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
                    val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
                    // Sized to the row count so that adding rows never has to grow the list.
                    val _result: MutableList<CityRoom> = ArrayList<CityRoom>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: CityRoom
                        val _tmpCityId: String
                        // Columns 1, 6 and 8 are read without a NULL check, matching their
                        // non-null properties and the unconditional binds on insert.
                        _tmpCityId = _cursor.getString(_cursorIndexOfCityId)
                        val _tmpCountryId: String?
                        if (_cursor.isNull(_cursorIndexOfCountryId)) {
                            _tmpCountryId = null
                        } else {
                            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId)
                        }
                        val _tmpCityName: String?
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null
                        } else {
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName)
                        }
                        val _tmpLastUpdate: String?
                        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                            _tmpLastUpdate = null
                        } else {
                            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate)
                        }
                        val _tmpCityCode: String?
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode)
                        }
                        val _tmpCityMagentoId: String
                        _tmpCityMagentoId = _cursor.getString(_cursorIndexOfCityMagentoId)
                        val _tmpIsActive: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
                        }
                        // Any non-zero integer decodes to true and 0 decodes to false; a stored 1
                        // gives true and NULL gives null.
                        _tmpIsActive = _tmp?.let { it ->
                            it != 0
                        }
                        val _tmpSlug: String
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpGeoIpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfGeoIpTitle)) {
                            _tmpGeoIpTitle = null
                        } else {
                            _tmpGeoIpTitle = _cursor.getString(_cursorIndexOfGeoIpTitle)
                        }
                        val _tmpGeoPosition: GeoPosition?
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpGeoPosition = null
                        } else {
                            val _tmpLatitude: Double
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
                            _tmpGeoPosition = GeoPosition(_tmpLatitude, _tmpLongitude)
                        }
                        _item = CityRoom(cityId = _tmpCityId, countryId = _tmpCountryId,
                            cityName = _tmpCityName, lastUpdate = _tmpLastUpdate,
                            cityCode = _tmpCityCode, cityMagentoId = _tmpCityMagentoId,
                            isActive = _tmpIsActive, geoPosition = _tmpGeoPosition, slug = _tmpSlug,
                            title = _tmpTitle, geoIpTitle = _tmpGeoIpTitle)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed and the pooled query released even if a column lookup
                    // or a row read throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
