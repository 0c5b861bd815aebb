package app.db2

import android.database.sqlite.SQLiteStatement
import e9.f_2

class SQLiteStatementWrapper(private val statement: SQLiteStatement): SQLiteProgramWrapper(statement), f_2 {

    /**
     * Returns the row id of the insert and the count of rows changed by the update or delete.
     */
    override fun G0(): Long {
        return statement.executeInsert()
    }

    override fun H(): Int {
        return statement.executeUpdateDelete()
    }
}
