/*
 * Supplies Room with a pooled, parameterless statement that deletes every row of the
 * service_points table; callers acquire it, execute it and release it.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllServicePointsStatement extends SharedSQLiteStatement {
    public DeleteAllServicePointsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM service_points";
    }
}
