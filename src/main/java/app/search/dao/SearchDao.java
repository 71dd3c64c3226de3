/*
 * Creates the Room statements for the t_search table: an insert-or-replace adapter for
 * SearchEntry, a delete-by-id adapter and a shared statement that deletes every row. All three are
 * built in the constructor against the given RoomDatabase and exposed as public fields.
 */
package app.search.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SearchDao implements SearchAccess {
    public final RoomDatabase database;
    /**
     * A nonzero id is written as given and replaces a row it conflicts with. insertTime and
     * searchCount are always bound as numbers, while a null message becomes SQL NULL.
     */
    public final EntityInsertionAdapter<SearchEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<SearchEntry> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public SearchDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                SearchEntry entry = (SearchEntry) value;
                long id = entry.id;
                // Bind order must match the column list in createQuery(): id, insertTime, message,
                // searchCount.
                statement.bindLong(1, id);
                long insertTime = entry.insertTime;
                statement.bindLong(2, insertTime);
                String message = entry.message;
                if (message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, message);
                }
                long searchCount = entry.searchCount;
                // searchCount is an int in SearchEntry and is widened to long for bindLong.
                statement.bindLong(4, searchCount);
            }

            @Override
            public String createQuery() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_search` (`id`,`insertTime`,`message`,`searchCount`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Binds only the entry's id, so deleting needs no other field set.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                long id = ((SearchEntry) value).id;
                statement.bindLong(1, id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `t_search` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_search";
            }
        };
    }
}
