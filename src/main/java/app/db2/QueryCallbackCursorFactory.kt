/*
 * Builds framework SQLite cursors after binding a SupportSQLiteQuery's arguments onto the compiled
 * query, so the database runs it with those values.
 */
package app.db2

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class QueryCallbackCursorFactory(private val queryCallback: SupportSQLiteQuery): SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // Binding has to happen before the cursor is created, and a null query throws here.
        queryCallback.bindTo(SQLiteProgramWrapper(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
