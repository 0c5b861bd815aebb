/*
 * Gives Room's insertion adapter an INSERT OR REPLACE statement for TextMessage rows with id and
 * message columns; the adapter compiles createQuery once and calls bind for each entity before
 * executing it.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kz.lanvotia.mobile.model.logging.TextMessage;

public final class TextMessageInsertAdapter extends EntityInsertionAdapter<TextMessage> {
    public TextMessageInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Only the first placeholder goes through nullif, so a nonzero id such as 7 would be
        // inserted unchanged, while the message is stored exactly as bound.
        return "INSERT OR REPLACE INTO `TextMessage` (`id`,`message`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull TextMessage entity) {
        // The id is bound as 0, so nullif(?, 0) yields NULL; the message is bound as NULL.
        supportSQLiteStatement.bindLong(1, 0L);
        // Index 2 matches the message column, the second in the column list.
        supportSQLiteStatement.bindString(2, null);
    }
}
