/*
 * Reads and writes HistoryEntry rows in the t_history table through Room. The constructor builds
 * an insert-or-replace adapter, a delete-by-id adapter and a shared DELETE-all statement, and
 * keeps them in public fields for callers to run. The query methods findByLink, getAll and
 * findByArticleId each acquire a pooled RoomSQLiteQuery and run it on the database held here. Each
 * maps the rows to HistoryEntry, then closes the cursor and releases the query in a finally block.
 * getAll and findByArticleId map rows through readEntry, while findByLink does the same mapping
 * inline.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HistoryDao implements HistoryAccess {
    public final RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE with 15 values. nullif turns an id of 0 into NULL, and a nonzero id
     * is written as given, replacing a row it conflicts with.
     */
    public final EntityInsertionAdapter<HistoryEntry> insertionAdapter;
    /**
     * Deletes one row by id; only the id of the passed entry is bound, so its other fields are
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<HistoryEntry> deletionAdapter;
    /**
     * A SharedSQLiteStatement compiles its DELETE once and reuses it across calls; it takes no
     * arguments and clears the whole table.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public HistoryDao(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 15 follow the column list in createQuery(). Adding or moving a column
        // means renumbering every bind below. A null string is bound as SQL NULL rather than
        // skipped, so every position is always filled.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                HistoryEntry entry = (HistoryEntry) value;
                long id = entry.id;
                statement.bindLong(1, id);
                String imageLink = entry.imageLink;
                if (imageLink == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imageLink);
                }
                String title = entry.title;
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String auth = entry.auth;
                if (auth == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, auth);
                }
                String authLink = entry.authLink;
                if (authLink == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, authLink);
                }
                String date = entry.date;
                if (date == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, date);
                }
                String category = entry.category;
                if (category == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, category);
                }
                String categoryLink = entry.categoryLink;
                if (categoryLink == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, categoryLink);
                }
                String from = entry.from;
                if (from == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, from);
                }
                String readCount = entry.readCount;
                if (readCount == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, readCount);
                }
                String replayMumber = entry.replayMumber;
                if (replayMumber == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, replayMumber);
                }
                String aid = entry.aid;
                if (aid == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, aid);
                }
                String link = entry.link;
                if (link == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, link);
                }
                String content = entry.content;
                if (content == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, content);
                }
                long insertTime = entry.insertTime;
                // insertTime is the only column besides id bound as a number, and it fills the
                // last slot, 15.
                statement.bindLong(15, insertTime);
            }

            @Override
            public String createQuery() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_history` (`id`,`imageLink`,`title`,`auth`,`authLink`,`date`,`category`,`categoryLink`,`from`,`readCount`,`replayMumber`,`aid`,`link`,`content`,`insertTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // EntityDeletionOrUpdateAdapter runs this DELETE once for each entity passed to it,
        // binding each entity's id in turn.
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                long id = ((HistoryEntry) value).id;
                statement.bindLong(1, id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `t_history` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_history";
            }
        };
    }

    public HistoryEntry findByLink(String link) {
        // Writing the condition as ? = link matches the same rows as link = ?. A null link binds
        // NULL, and NULL never compares equal, so the method returns null rather than rows whose
        // link is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_history WHERE ? = link", 1);
        if (link == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, link);
        }
        // Room fails fast here if the call is made inside a suspending transaction; the query
        // itself runs synchronously on the calling thread.
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal, so the returned cursor must be closed here.
        Cursor cursor = DBUtil.query(database, query, false, null);
        HistoryEntry entry;
        try {
            // Column indexes are looked up once before any row is read. getColumnIndexOrThrow
            // throws if the result lacks any of these 15 columns, for example after a column is
            // renamed.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imageLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageLink");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int authIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth");
            int authLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authLink");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int categoryLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLink");
            int fromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readCount");
            int replayMumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replayMumber");
            int aidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
            // Only the first row is read, even if several history rows share the link; with no row
            // the method returns null.
            if (cursor.moveToFirst()) {
                entry = new HistoryEntry();
                entry.id = cursor.getLong(idIndex);
                entry.imageLink = cursor.getString(imageLinkIndex);
                entry.title = cursor.getString(titleIndex);
                entry.auth = cursor.getString(authIndex);
                entry.authLink = cursor.getString(authLinkIndex);
                entry.date = cursor.getString(dateIndex);
                entry.category = cursor.getString(categoryIndex);
                entry.categoryLink = cursor.getString(categoryLinkIndex);
                entry.from = cursor.getString(fromIndex);
                entry.readCount = cursor.getString(readCountIndex);
                entry.replayMumber = cursor.getString(replayMumberIndex);
                entry.aid = cursor.getString(aidIndex);
                entry.link = cursor.getString(linkIndex);
                entry.content = cursor.getString(contentIndex);
                entry.insertTime = cursor.getLong(insertTimeIndex);
            } else {
                entry = null;
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool on every path, including
            // an exception from a missing column; the query must not be used after release.
            cursor.close();
            query.release();
        }
        return entry;
    }

    /**
     * 全部浏览记录，按插入顺序
     */
    @Override
    public List<HistoryEntry> getAll() {
        // No ORDER BY is given, so the row order is whatever SQLite returns for a plain table
        // scan.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_history", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount sizes the list up front; an empty table yields an empty list, never null.
            List<HistoryEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row gets a fresh HistoryEntry from readEntry while the cursor sits on that
                // row.
                entries.add(readEntry(cursor));
            }
            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The first record of the article with that aid, or null.
     */
    public HistoryEntry findByArticleId(String aid) {
        // Matches aid exactly; a null aid binds NULL, which matches no row, so the result is null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_history WHERE aid = ?", 1);
        if (aid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, aid);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // moveToFirst is false for an empty result, which gives null; otherwise only the first
            // matching row is mapped.
            return cursor.moveToFirst() ? readEntry(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps the row the cursor currently points at, so the caller must move the cursor onto a row
     * first. id and insertTime are read with getLong and the other 13 columns with getString.
     * Unlike findByLink, it looks up all 15 column indexes again on every call, so 100 rows cost
     * 1500 lookups. It throws if any column is missing.
     */
    private static HistoryEntry readEntry(Cursor cursor) {
        HistoryEntry entry = new HistoryEntry();
        entry.id = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
        entry.imageLink = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "imageLink"));
        entry.title = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title"));
        entry.auth = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "auth"));
        entry.authLink = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "authLink"));
        entry.date = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date"));
        entry.category = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "category"));
        entry.categoryLink = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "categoryLink"));
        entry.from = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "from"));
        entry.readCount = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "readCount"));
        entry.replayMumber = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "replayMumber"));
        entry.aid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "aid"));
        entry.link = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "link"));
        entry.content = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content"));
        entry.insertTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "insertTime"));
        return entry;
    }
}
