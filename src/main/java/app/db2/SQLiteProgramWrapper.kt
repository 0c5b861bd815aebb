package app.db2

import android.database.sqlite.SQLiteProgram
import e9.d_2

/**
 * Each bind call maps to the same-index bind on the wrapped program.
 */
open class SQLiteProgramWrapper(private val delegate: SQLiteProgram): d_2 {
    override fun E1(index: Int) {
        delegate.bindNull(index)
    }

    override fun k1(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * The argument order is value first and index second, unlike the other bind methods; the index
     * is passed first to the delegate.
     */
    override fun C1(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    override fun L0(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun o1(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun close() {
        delegate.close()
    }
}
