/*
 * Adapts a four-argument Kotlin function into an Android SQLiteDatabase.CursorFactory, so each
 * cursor the database asks for is built by that function.
 */
package app.db2

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class FunctionCursorFactory(
    private val function: Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
): SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // All four arguments pass through unchanged, nulls included.
        return function.invoke(db, masterQuery, editTable, query)
    }
}
