package app.search.dao;

import d.s.g_2;
import d.s.k;
import d.u.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Insert and delete statements for table t_search, plus a statement that clears it.
 */
public final class SearchDao implements SearchAccess {
    public final g_2 database;
    public final d.s.c_2<SearchEntry> insertionAdapter;
    public final d.s.b_2<SearchEntry> deletionAdapter;
    public final k deleteAllStatement;

    public SearchDao(g_2 database) {
        this.database = database;
        insertionAdapter = new d.s.c_2(database) {
            @Override
            public void e(f_2 statement, Object value) {
                SearchEntry entry = (SearchEntry) value;
                long id = entry.id;
                // Bind order must match the column list in c(): id, insertTime, message,
                // searchCount.
                statement.a.bindLong(1, id);
                long insertTime = entry.insertTime;
                statement.a.bindLong(2, insertTime);
                String message = entry.message;
                if (message == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, message);
                }
                long searchCount = entry.searchCount;
                statement.a.bindLong(4, searchCount);
            }

            // A repeated id replaces the stored row instead of adding a second one.
            @Override
            public String c() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_search` (`id`,`insertTime`,`message`,`searchCount`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new d.s.b_2(database) {
            @Override
            public void e(f_2 statement, Object value) {
                long id = ((SearchEntry) value).id;
                statement.a.bindLong(1, id);
            }

            @Override
            public String c() {
                return "DELETE FROM `t_search` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        // Clears every row of t_search, since the statement has no WHERE clause.
        deleteAllStatement = new k(database) {
            @Override
            public String c() {
                return "DELETE FROM t_search";
            }
        };
    }
}
