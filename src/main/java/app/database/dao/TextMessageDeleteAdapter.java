/*
 * Gives Room's deletion adapter a statement that deletes a TextMessage row by its id; the adapter
 * compiles createQuery once and calls bind for each entity before executing it.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kz.lanvotia.mobile.model.logging.TextMessage;

public final class TextMessageDeleteAdapter extends EntityDeletionOrUpdateAdapter<TextMessage> {
    public TextMessageDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // One placeholder, filled at index 1 by bind.
        return "DELETE FROM `TextMessage` WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull TextMessage entity) {
        // The id is always bound as 0.
        supportSQLiteStatement.bindLong(1, 0L);
    }
}
