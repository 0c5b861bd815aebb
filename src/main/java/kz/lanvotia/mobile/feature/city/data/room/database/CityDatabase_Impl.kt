/*
 * Opens, creates and checks the SQLite file behind CityDatabase, and clears it on request.
 * createOpenHelper gives RoomOpenHelper a delegate plus an identity hash; RoomOpenHelper compares
 * the stored version with 2 and the stored hash with that value, then calls the table creation,
 * migration, validation and open hooks. onOpen records the connection and starts the invalidation
 * tracker, which observes only the city table. One CityDao instance is built on first use and
 * shared by all cityDao calls.
 */
package kz.lanvotia.mobile.feature.city.data.room.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import city.data.dao.CityDao
import city.data.dao.CityDao_Impl
import java.util.Collections

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ConstPropertyName", "RedundantVisibilityModifier")
class CityDatabase_Impl : CityDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single DAO.
   */
  private val _cityDao: Lazy<CityDao> = lazy {
    CityDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 given to the delegate must equal the @Database version, or opens will take the
    // migration path against a mismatched schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Nullability and the primary key mirror CityRoom; latitude and longitude come from its
        // embedded geoPosition. Any change here must also be made in onValidateSchema, or every
        // open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`cityId` TEXT NOT NULL, `countryId` TEXT, `cityName` TEXT, `lastUpdate` TEXT, `cityCode` TEXT, `cityMagentoId` TEXT NOT NULL, `isActive` INTEGER, `slug` TEXT NOT NULL, `title` TEXT, `geoIpTitle` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`cityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row, whose hash is compared on later
        // opens to detect a changed schema under the same version.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '719c5743a0f6e5e3ee7156a5c76f42d5')")
      }

      // Used when the schema is rebuilt destructively; registered callbacks are notified after the
      // table is dropped.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `city`")
        // mCallbacks is null when no callbacks were registered, so each hook checks before
        // looping.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the tracker set up before user callbacks run, so they can
        // query a fully opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column gives name, type, NOT NULL flag, primary key position (1 only for cityId, 0
        // otherwise) and default value.
        val _columnsCity: HashMap<String, TableInfo.Column> = HashMap(12)
        _columnsCity.put("cityId", TableInfo.Column("cityId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("countryId", TableInfo.Column("countryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("cityName", TableInfo.Column("cityName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("lastUpdate", TableInfo.Column("lastUpdate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("cityCode", TableInfo.Column("cityCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("cityMagentoId", TableInfo.Column("cityMagentoId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("isActive", TableInfo.Column("isActive", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("slug", TableInfo.Column("slug", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("geoIpTitle", TableInfo.Column("geoIpTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCity: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCity: TableInfo = TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity)
        // Reads the real column, foreign key and index layout from SQLite; equality needs all
        // three to match.
        val _existingCity: TableInfo = read(db, "city")
        if (!_infoCity.equals(_existingCity)) {
          // A false result makes the open fail with this message showing the expected table beside
          // the found one.
          return RoomOpenHelper.ValidationResult(false, """
              |city(kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom).
              | Expected:
              |""".trimMargin() + _infoCity + """
              |
              | Found:
              |""".trimMargin() + _existingCity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "719c5743a0f6e5e3ee7156a5c76f42d5", "61e372851d5539c94f54f9ecf433a2bf")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory in the configuration picks the SQLite implementation; this class only supplies
    // name and callback.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views exist, so changes are tracked only on the city table.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "city")
  }

  public override fun clearAllTables() {
    // Disk work is refused on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Rows are deleted rather than the table dropped, so the schema and identity row survive.
      _db.execSQL("DELETE FROM `city`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs after endTransaction because VACUUM fails inside a transaction; if an outer
      // transaction is still open, VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // CityDao declares no type converters, hence the empty list.
    _typeConvertersMap.put(CityDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are declared, so an empty list is returned.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun cityDao(): CityDao = _cityDao.value
}
