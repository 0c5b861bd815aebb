/*
 * Runs, as a Callable returning Unit, a statement held by the search-history DAO, with its single
 * parameter bound to 5, inside one database transaction, and records the work as a Sentry child
 * span when a span is active. The statement is acquired before the transaction begins and released
 * in the outermost finally, so it goes back to the pool even if execution or the transaction
 * fails.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteServicePointsCallable implements Callable<Unit> {
    public final SearchHistoryDaoImpl dao;
    public final int limit;

    public DeleteServicePointsCallable(SearchHistoryDaoImpl searchHistoryDaoImpl) {
        this.dao = searchHistoryDaoImpl;
        // Fixed at 5 and bound to the statement's first parameter on each call; nothing in the
        // shown code changes it.
        this.limit = 5;
    }

    @Override
    @NonNull
    public final Unit call() {
        final ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "kz.lanvotia.mobile.model.database.SearchStoryDao");
        }
        final SharedSQLiteStatement trimStatement = this.dao.trimStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement statement = trimStatement.acquire();
        statement.bindLong(1, this.limit);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success before returning lets endTransaction commit; if
                // executeUpdateDelete throws, this is skipped and endTransaction rolls the change
                // back.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            }
            finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        }
        finally {
            trimStatement.release(statement);
        }
    }
}
