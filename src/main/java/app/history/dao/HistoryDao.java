package app.history.dao;

import android.database.Cursor;

import d.s.g_2;
import d.s.i_2;
import d.s.k;
import d.u.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the prepared statements for table t_history and reads single rows back by link.
 */
public final class HistoryDao implements HistoryAccess {
    public final g_2 database;
    public final d.s.c_2<HistoryEntry> insertionAdapter;
    public final d.s.b_2<HistoryEntry> deletionAdapter;
    public final k deleteAllStatement;

    public HistoryDao(g_2 database) {
        this.database = database;
        // Bind positions 1 to 15 follow the column list in c(). Adding or moving a column means
        // renumbering every bind below. A null string is bound as SQL NULL rather than skipped, so
        // every position is always filled.
        insertionAdapter = new d.s.c_2(database) {
            @Override
            public void e(f_2 statement, Object value) {
                HistoryEntry entry = (HistoryEntry) value;
                long id = entry.id;
                // entry.id is a primitive long, so an entry whose id was never set reaches the
                // statement as 0.
                statement.a.bindLong(1, id);
                String imageLink = entry.imageLink;
                if (imageLink == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, imageLink);
                }
                String title = entry.title;
                if (title == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, title);
                }
                String auth = entry.auth;
                if (auth == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, auth);
                }
                String authLink = entry.authLink;
                if (authLink == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, authLink);
                }
                String date = entry.date;
                if (date == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, date);
                }
                String category = entry.category;
                if (category == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, category);
                }
                String categoryLink = entry.categoryLink;
                if (categoryLink == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, categoryLink);
                }
                String from = entry.from;
                if (from == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, from);
                }
                String readCount = entry.readCount;
                if (readCount == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, readCount);
                }
                String replayMumber = entry.replayMumber;
                if (replayMumber == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, replayMumber);
                }
                String aid = entry.aid;
                if (aid == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, aid);
                }
                String link = entry.link;
                if (link == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, link);
                }
                String content = entry.content;
                if (content == null) {
                    statement.a.bindNull(14);
                } else {
                    statement.a.bindString(14, content);
                }
                // insertTime is primitive, so this column is never written as NULL. An unset value
                // is stored as 0.
                long insertTime = entry.insertTime;
                statement.a.bindLong(15, insertTime);
            }

            // OR REPLACE means an insert whose id already exists overwrites that row instead of
            // failing. `from` stays backquoted because it is an SQL keyword.
            @Override
            public String c() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_history` (`id`,`imageLink`,`title`,`auth`,`authLink`,`date`,`category`,`categoryLink`,`from`,`readCount`,`replayMumber`,`aid`,`link`,`content`,`insertTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by id only; the other fields of the entry are ignored. An id that matches no row
        // deletes nothing.
        deletionAdapter = new d.s.b_2(database) {
            @Override
            public void e(f_2 statement, Object value) {
                long id = ((HistoryEntry) value).id;
                statement.a.bindLong(1, id);
            }

            @Override
            public String c() {
                return "DELETE FROM `t_history` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        // Clears every row of t_history, since the statement has no WHERE clause.
        deleteAllStatement = new k(database) {
            @Override
            public String c() {
                return "DELETE FROM t_history";
            }
        };
    }

    public HistoryEntry findByLink(String link) {
        // One argument, compared with equality. If link is null, the comparison NULL = link is
        // never true in SQL, so no row matches and the method returns null.
        i_2 query = i_2.d("SELECT * FROM t_history WHERE ? = link", 1);
        if (link == null) {
            query.k(1);
        } else {
            query.m(1, link);
        }
        database.b();
        Cursor cursor = d.s.m.b_2.a(database, query, false, null);
        HistoryEntry entry;
        try {
            int idIndex = d.l.a.j(cursor, "id");
            int imageLinkIndex = d.l.a.j(cursor, "imageLink");
            int titleIndex = d.l.a.j(cursor, "title");
            int authIndex = d.l.a.j(cursor, "auth");
            int authLinkIndex = d.l.a.j(cursor, "authLink");
            int dateIndex = d.l.a.j(cursor, "date");
            int categoryIndex = d.l.a.j(cursor, "category");
            int categoryLinkIndex = d.l.a.j(cursor, "categoryLink");
            int fromIndex = d.l.a.j(cursor, "from");
            int readCountIndex = d.l.a.j(cursor, "readCount");
            int replayMumberIndex = d.l.a.j(cursor, "replayMumber");
            int aidIndex = d.l.a.j(cursor, "aid");
            int linkIndex = d.l.a.j(cursor, "link");
            int contentIndex = d.l.a.j(cursor, "content");
            int insertTimeIndex = d.l.a.j(cursor, "insertTime");
            // Only the first row is read, and later rows with the same link are ignored. An empty
            // result returns null.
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
            // Runs even when reading throws, so the cursor is closed and the query released on
            // every path.
            cursor.close();
            query.p();
        }
        return entry;
    }
}
