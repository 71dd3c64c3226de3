/*
 * Builds the two Room adapters that write Article objects into the t_post_article table. One
 * inserts a row or replaces a conflicting one, and the other rewrites the row whose id matches.
 * Each adapter pairs the SQL from createQuery() with a bind() that fills its numbered placeholders
 * from the Article fields, so the two methods must stay in step. Both adapters are created once in
 * the constructor against the given RoomDatabase and kept in public fields for callers to run.
 */
package app.article.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ArticleDao implements ArticleAccess {
    public final RoomDatabase database;
    /**
     * Runs the INSERT OR REPLACE statement. nullif on the first placeholder turns an id of 0 into
     * NULL, while a nonzero id such as 42 is written as given and replaces a row it conflicts
     * with.
     */
    public final EntityInsertionAdapter<Article> insertionAdapter;
    /**
     * Runs the UPDATE OR ABORT statement, which takes nine values: the eight column values, then
     * the id again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Article> updateAdapter;

    public ArticleDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Article article = (Article) value;
                long id = article.id;
                statement.bindLong(1, id);
                // isOriginal is stored as an integer with three states: a null Boolean binds SQL
                // NULL, true binds 1 and false binds 0.
                Boolean original = article.original;
                Integer originalValue;
                if (original == null) {
                    originalValue = null;
                } else {
                    originalValue = original.booleanValue() ? 1 : 0;
                }
                if (originalValue == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer 0 or 1 is widened to long because bindLong takes only long
                    // values.
                    long originalLong = originalValue.intValue();
                    statement.bindLong(2, originalLong);
                }
                String author = article.author;
                if (author == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, author);
                }
                String from = article.from;
                if (from == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, from);
                }
                String title = article.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                String category = article.category;
                if (category == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, category);
                }
                // insertTime is bound at position 7, before content at 8. This follows the column
                // order in createQuery(), not the field order of Article.
                long insertTime = article.insertTime;
                statement.bindLong(7, insertTime);
                String content = article.content;
                if (content == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, content);
                }
            }

            @Override
            public String createQuery() {
                //id 为 0 时由数据库自动生成
                return "INSERT OR REPLACE INTO `t_post_article` (`id`,`isOriginal`,`author`,`from`,`title`,`category`,`insertTime`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // The update binds the same fields in the same order as the insert at positions 1 to 8, so
        // a change to one bind() has to be repeated in the other.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Article article = (Article) value;
                long id = article.id;
                statement.bindLong(1, id);
                Boolean original = article.original;
                Integer originalValue;
                if (original == null) {
                    originalValue = null;
                } else {
                    originalValue = original.booleanValue() ? 1 : 0;
                }
                if (originalValue == null) {
                    statement.bindNull(2);
                } else {
                    long originalLong = originalValue.intValue();
                    statement.bindLong(2, originalLong);
                }
                String author = article.author;
                if (author == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, author);
                }
                String from = article.from;
                if (from == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, from);
                }
                String title = article.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                String category = article.category;
                if (category == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, category);
                }
                long insertTime = article.insertTime;
                statement.bindLong(7, insertTime);
                String content = article.content;
                if (content == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, content);
                }
                //WHERE 条件中的 id
                long whereId = article.id;
                statement.bindLong(9, whereId);
            }

            @Override
            public String createQuery() {
                // Setting id to the same value it is matched on leaves the key unchanged, and an
                // Article whose id matches no row updates nothing. OR ABORT makes a constraint
                // violation fail this statement and undo its own changes, without rolling back
                // earlier statements of an enclosing transaction.
                return "UPDATE OR ABORT `t_post_article` SET `id` = ?,`isOriginal` = ?,`author` = ?,`from` = ?,`title` = ?,`category` = ?,`insertTime` = ?,`content` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }
}
