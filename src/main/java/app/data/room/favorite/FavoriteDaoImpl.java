/*
 * Implements FavoriteDao by hand against Room's helper classes. The insertion adapter binds each
 * FavoriteEntry to a replacing insert; insert runs it inside a transaction and copies the
 * generated row ids back into the entries. getAll reads every row through a pooled query and maps
 * the columns back onto new entries. The bind indexes and column names must match the table layout
 * described on FavoriteEntry.
 */
package app.data.room.favorite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Statements for table t_customLink.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FavoriteEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<FavoriteEntry> deletionAdapter;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<FavoriteEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteEntry entry) {
                // Bind positions 1 to 6 follow the column order in the INSERT. Null strings need
                // bindNull because bindString does not take null.
                statement.bindLong(1, entry.id);
                statement.bindLong(2, entry.time);
                if (entry.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.title);
                }
                if (entry.url == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.url);
                }
                statement.bindLong(5, entry.iconRes);
                statement.bindLong(6, entry.color);
            }

            // INSERT OR REPLACE makes an entry with a nonzero id overwrite the row with that id
            // instead of failing.
            @Override
            public String createQuery() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_customLink` (`id`,`insertTime`,`title`,`link`,`imageLink`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Binds only the id, the single parameter of its DELETE statement.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteEntry entry) {
                statement.bindLong(1, entry.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `t_customLink` WHERE `id` = ?";
            }
        };
    }

    @Override
    public void insert(FavoriteEntry... entries) {
        // Room rejects this blocking call while a suspending transaction is open on the current
        // thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // the new rows' ids go back to the entries, so the links shown can be deleted by id
            long[] ids = insertionAdapter.insertAndReturnIdsArray(entries);
            // Ids come back in the same order as the entries. An entry inserted with id 0
            // therefore gets its generated id, and a replaced row keeps the id it had.
            for (int i = 0; i < ids.length; i++) {
                entries[i].id = ids[i];
            }
            // Marking success before endTransaction is what commits the rows. If the insert
            // throws, this line is skipped and endTransaction rolls them back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FavoriteEntry> getAll() {
        // Acquires a query with zero bind arguments from Room's pool; it is returned in the
        // finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_customLink", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The cursor's row count sizes the list exactly. An empty table gives an empty list,
            // never null.
            List<FavoriteEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FavoriteEntry entry = new FavoriteEntry();
                entry.id = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
                entry.time = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "insertTime"));
                entry.title = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title"));
                entry.url = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "link"));
                // The imageLink column holds the icon resource id, so it is read as an int.
                entry.iconRes = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "imageLink"));
                entry.color = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "color"));
                entries.add(entry);
            }
            return entries;
        } finally {
            // Closes the cursor and returns the query to the pool even if a column lookup throws.
            cursor.close();
            query.release();
        }
    }
}
