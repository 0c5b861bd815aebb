package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.m2_2;
import io.sentry.o0_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the history trim statement with a fixed bound of 5 inside one transaction and returns Unit,
 * so it can be handed to a suspending Room call.
 */
public final class DeleteServicePointsCallable implements Callable {
    public final SearchHistoryDaoImpl dao;
    public final int limit;

    public DeleteServicePointsCallable(SearchHistoryDaoImpl searchHistoryDaoImpl) {
        this.dao = searchHistoryDaoImpl;
        this.limit = 5;
    }

    @Override
    @NonNull
    public final Object call() {
        final o0_2 parentSpan = m2_2.c();
        o0_2 span = null;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "kz.lanvotia.mobile.model.database.SearchStoryDao");
        }
        final SharedSQLiteStatement trimStatement = this.dao.trimStatement;
        final RoomDatabase database = this.dao.database;
        final e9.f_2 statement = trimStatement.a();
        // The single placeholder of the trim statement is bound to the limit; changing the limit
        // changes how many rows the statement keeps or removes.
        statement.k1(1, this.limit);
        try {
            database.c();
            try {
                statement.H();
                database.p();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            }
            finally {
                database.k();
                if (span != null) {
                    span.f();
                }
            }
        }
        finally {
            // The shared statement is released even when the transaction throws, so the next
            // caller can acquire it again.
            trimStatement.d(statement);
        }
    }
}
