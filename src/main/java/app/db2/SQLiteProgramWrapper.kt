/*
 * Exposes an Android SQLiteProgram through the androidx SupportSQLiteProgram interface by
 * forwarding each bind, clear and close call to the wrapped program unchanged.
 */
package app.db2

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * The class is open so the statement wrapper can reuse these binding methods. Indexes follow
 * SQLite's 1-based parameter numbering.
 */
open class SQLiteProgramWrapper(private val delegate: SQLiteProgram): SupportSQLiteProgram {
    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }

    override fun close() {
        delegate.close()
    }
}
