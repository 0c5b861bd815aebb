/*
 * Gives Room databases two static helpers: one drops every trigger whose name starts with the FTS
 * content-sync prefix, the other runs a prepared RoomSQLiteQuery on the database.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.db

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

object RoomHelpers {

    @JvmStatic
    fun dropFtsSyncTriggers(db: FrameworkSQLiteDatabase) {
        // All names are read and the cursor closed before any trigger is dropped, so the schema is
        // not changed while sqlite_master is still being read.
        val existingTriggers = buildList<String> {
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }
        existingTriggers.forEach { triggerName ->
            if (triggerName.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery): Cursor {
        // Null means the query runs with no cancellation signal.
        return db.query(sqLiteQuery, null)
    }

}
