package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TextMessageDeleteAdapter extends a9.c_2 {
    public TextMessageDeleteAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    @NonNull
    public final String c() {
        // Deletes a single message by its id.
        return "DELETE FROM `TextMessage` WHERE `id` = ?";
    }

    @Override
    public final void e(@NonNull e9.f_2 supportSQLiteStatement, @NonNull Object entity) {
        // The id is always bound as 0.
        supportSQLiteStatement.k1(1, 0L);
    }
}
