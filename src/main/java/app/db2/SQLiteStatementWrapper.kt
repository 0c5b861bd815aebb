/*
 * Lets one framework SQLiteStatement serve as an androidx SupportSQLiteStatement: binding comes
 * from the base wrapper, and each execution call is forwarded here.
 */
package app.db2

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SQLiteStatementWrapper(private val statement: SQLiteStatement): SQLiteProgramWrapper(statement), SupportSQLiteStatement {

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun execute() {
        statement.execute()
    }

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
