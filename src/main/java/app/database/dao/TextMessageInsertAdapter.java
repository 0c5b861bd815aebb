package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

public final class TextMessageInsertAdapter extends a9.c_2 {
    public TextMessageInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    @NonNull
    public final String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid instead of
        // replacing row 0.
        return "INSERT OR REPLACE INTO `TextMessage` (`id`,`message`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public final void e(@NonNull e9.f_2 supportSQLiteStatement, @NonNull Object entity) {
        // The id is bound as 0, so nullif(?, 0) yields NULL; the message is bound as NULL.
        supportSQLiteStatement.k1(1, 0L);
        supportSQLiteStatement.L0(2, null);
    }
}
