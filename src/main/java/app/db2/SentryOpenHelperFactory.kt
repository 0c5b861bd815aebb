/*
 * Supplies androidx open helpers built on the framework implementation and wrapped with Sentry's
 * instrumenting helper, so database operations are traced.
 */
package app.db2

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper

class SentryOpenHelperFactory: SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        with(configuration) {
            // Every configuration field is passed through unchanged.
            return SentrySupportSQLiteOpenHelper
                .create(FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLoss))
        }
    }
}
