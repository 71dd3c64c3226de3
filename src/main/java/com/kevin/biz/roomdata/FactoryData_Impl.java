/*
 * Implements FactoryData as a SQLite database of six tables: createOpenHelper gives the framework
 * helper a RoomOpenHelper delegate that creates, drops and validates them, and on each open it
 * records the database and starts the invalidation tracker. createInvalidationTracker watches the
 * same six names and clearAllTables empties them in one transaction, so the table list in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * must change together. Each DAO getter builds its object on the first call under this instance's
 * lock and returns the cached object afterwards.
 */
package com.kevin.biz.roomdata;

import android.content.Context;

import app.article.dao.ArticleAccess;
import app.article.dao.ArticleDao;
import app.data.room.favorite.FavoriteDao;
import app.data.room.favorite.FavoriteDaoImpl;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.search.dao.SearchAccess;
import app.search.dao.SearchDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * FactoryData.create finds this class by reflection, as the enclosing class's simple name plus
 * _Impl in the same package, and calls Class.newInstance. It must keep this name, this package and
 * an accessible no-argument constructor, or create throws its "cannot find implementation" or
 * constructor errors.
 */
public final class FactoryData_Impl extends FactoryData {
  /**
   * Holds a FavoriteDaoImpl once getHistoryDao has run; volatile so a thread reading it outside
   * the lock sees a fully built object.
   */
  public volatile FavoriteDao historyDao;

  /**
   * Holds the HistoryDao built by getCategoryDao; FactoryData.historyDao casts this value back to
   * HistoryDao, which holds while getCategoryDao is its only writer.
   */
  public volatile HistoryAccess categoryDao;

  public volatile ArticleAccess searchDao;

  public volatile SearchAccess customLinkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the first string is the identity hash compared with the row in
    // room_master_table, the second a legacy hash. A change to any table's columns means changing
    // these together with createAllTables and onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each CREATE leave an existing table and its rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageLink` TEXT, `title` TEXT, `auth` TEXT, `authLink` TEXT, `date` TEXT, `category` TEXT, `categoryLink` TEXT, `from` TEXT, `readCount` TEXT, `replayMumber` TEXT, `aid` TEXT, `link` TEXT, `content` TEXT, `insertTime` INTEGER NOT NULL)");
        SupportSQLiteDatabase database = _db;
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_collect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `link` TEXT, `content` TEXT, `auth` TEXT, `date` TEXT, `insertTime` INTEGER NOT NULL, `category` TEXT, `categoryLink` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `message` TEXT, `searchCount` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_haokan_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `searchKey` TEXT, `imageSrc` TEXT)");
        // imageLink is INTEGER NOT NULL in this table but TEXT in t_history; onValidateSchema
        // expects the same types, so the two places must stay in step.
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_customLink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `title` TEXT, `link` TEXT, `imageLink` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `t_post_article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOriginal` INTEGER, `author` TEXT, `from` TEXT, `title` TEXT, `category` TEXT, `insertTime` INTEGER NOT NULL, `content` TEXT)");
        // room_master_table is not dropped, cleared or tracked anywhere in this class; it holds
        // only the identity row written next.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here equals the identity hash given to RoomOpenHelper, and INSERT OR
        // REPLACE keeps one row under the fixed id, so later opens compare against this value.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27dae4d60edbf1215ee7f595fd9ec29e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, so the order of the drops does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `t_history`");
        _db.execSQL("DROP TABLE IF EXISTS `t_collect`");
        _db.execSQL("DROP TABLE IF EXISTS `t_search`");
        _db.execSQL("DROP TABLE IF EXISTS `t_haokan_category`");
        _db.execSQL("DROP TABLE IF EXISTS `t_customLink`");
        _db.execSQL("DROP TABLE IF EXISTS `t_post_article`");
      }

      // Left empty: all creation work happens in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // The opened database is what the DAOs' statements and the invalidation tracker run on.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Starts tracking the tables named in createInvalidationTracker on this handle; onOpen
        // runs on every open, not only the first.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; the first table that differs ends the check, so a report names one table
        // even when several differ.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(15);
        // Arguments are name, declared type, not-null flag and primary-key position; in t_history
        // only id has position 1, and only id and insertTime are not null, matching its CREATE
        // statement.
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("imageLink", new TableInfo.Column("imageLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHistory.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, 1));
        _columnsHistory.put("authLink", new TableInfo.Column("authLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsHistory.put("categoryLink", new TableInfo.Column("categoryLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
        _columnsHistory.put("readCount", new TableInfo.Column("readCount", "TEXT", false, 0, null, 1));
        _columnsHistory.put("replayMumber", new TableInfo.Column("replayMumber", "TEXT", false, 0, null, 1));
        _columnsHistory.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsHistory.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsHistory.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsHistory.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("t_history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "t_history");
        if (! _infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "t_history(com.kevin.biz.roomdata.history.HistoryData).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // t_collect has nine columns; only id and insertTime are not null, as in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsCollect = new HashMap<String, TableInfo.Column>(9);
        _columnsCollect.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCollect.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCollect.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsCollect.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCollect.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, 1));
        _columnsCollect.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCollect.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsCollect.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsCollect.put("categoryLink", new TableInfo.Column("categoryLink", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollect = new TableInfo("t_collect", _columnsCollect, _foreignKeysCollect, _indicesCollect);
        final TableInfo _existingCollect = TableInfo.read(_db, "t_collect");
        if (! _infoCollect.equals(_existingCollect)) {
          return new RoomOpenHelper.ValidationResult(false, "t_collect(com.kevin.biz.roomdata.collect.CollectData).\n"
                  + " Expected:\n" + _infoCollect + "\n"
                  + " Found:\n" + _existingCollect);
        }
        // searchCount is INTEGER NOT NULL both here and in the CREATE, so every t_search row
        // carries a count.
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearch.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsSearch.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsSearch.put("searchCount", new TableInfo.Column("searchCount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("t_search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(_db, "t_search");
        if (! _infoSearch.equals(_existingSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "t_search(com.kevin.biz.roomdata.search.SearchData).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsHaokanCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsHaokanCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHaokanCategory.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsHaokanCategory.put("searchKey", new TableInfo.Column("searchKey", "TEXT", false, 0, null, 1));
        _columnsHaokanCategory.put("imageSrc", new TableInfo.Column("imageSrc", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHaokanCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHaokanCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHaokanCategory = new TableInfo("t_haokan_category", _columnsHaokanCategory, _foreignKeysHaokanCategory, _indicesHaokanCategory);
        final TableInfo _existingHaokanCategory = TableInfo.read(_db, "t_haokan_category");
        if (! _infoHaokanCategory.equals(_existingHaokanCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "t_haokan_category(com.kevin.biz.roomdata.video.HaokanCategoryData).\n"
                  + " Expected:\n" + _infoHaokanCategory + "\n"
                  + " Found:\n" + _existingHaokanCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomLink = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomLink.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCustomLink.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsCustomLink.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCustomLink.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        // imageLink and color are both non-null integers, matching the t_customLink CREATE
        // statement.
        _columnsCustomLink.put("imageLink", new TableInfo.Column("imageLink", "INTEGER", true, 0, null, 1));
        _columnsCustomLink.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomLink = new TableInfo("t_customLink", _columnsCustomLink, _foreignKeysCustomLink, _indicesCustomLink);
        final TableInfo _existingCustomLink = TableInfo.read(_db, "t_customLink");
        if (! _infoCustomLink.equals(_existingCustomLink)) {
          return new RoomOpenHelper.ValidationResult(false, "t_customLink(com.kevin.biz.roomdata.customlink.CustomLinkData).\n"
                  + " Expected:\n" + _infoCustomLink + "\n"
                  + " Found:\n" + _existingCustomLink);
        }
        final HashMap<String, TableInfo.Column> _columnsPostArticle = new HashMap<String, TableInfo.Column>(8);
        _columnsPostArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // isOriginal is a nullable INTEGER, unlike insertTime, so rows may leave it NULL.
        _columnsPostArticle.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", false, 0, null, 1));
        _columnsPostArticle.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsPostArticle.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostArticle = new TableInfo("t_post_article", _columnsPostArticle, _foreignKeysPostArticle, _indicesPostArticle);
        final TableInfo _existingPostArticle = TableInfo.read(_db, "t_post_article");
        if (! _infoPostArticle.equals(_existingPostArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "t_post_article(com.kevin.biz.roomdata.postarticle.PostArticleData).\n"
                  + " Expected:\n" + _infoPostArticle + "\n"
                  + " Found:\n" + _existingPostArticle);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "27dae4d60edbf1215ee7f595fd9ec29e", "5f4c4b5a50d1df5dde3bee3857d26dac");
    // A null context is rejected before any helper is made; the name is passed on unchecked.
    final Context context = configuration.context;
    final String name = configuration.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events from the
    // framework helper reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name).callback(_openCallback).build();
    // The factory chooses the helper type; with the FrameworkSQLiteOpenHelperFactory that
    // FactoryData passes in, the file opens on the first getWritableDatabase or
    // getReadableDatabase call, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty; observers hear only about the six
    // tables named after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_history","t_collect","t_search","t_haokan_category","t_customLink","t_post_article");
  }

  @Override
  public void clearAllTables() {
    // The main-thread check comes before the writable database is fetched, so a rejected call
    // opens nothing.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls all of them back.
      super.beginTransaction();
      // DELETE leaves SQLite's AUTOINCREMENT counters in place, so ids in a cleared table continue
      // from where they were.
      _db.execSQL("DELETE FROM `t_history`");
      _db.execSQL("DELETE FROM `t_collect`");
      _db.execSQL("DELETE FROM `t_search`");
      _db.execSQL("DELETE FROM `t_haokan_category`");
      _db.execSQL("DELETE FROM `t_customLink`");
      _db.execSQL("DELETE FROM `t_post_article`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public FavoriteDao getHistoryDao() {
    // The fast path reads the volatile field without locking; only callers that find it null take
    // the monitor on this instance, which all four getters share.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the monitor; without it two DAOs could be built and one lost.
        if(historyDao == null) {
          historyDao = new FavoriteDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public HistoryAccess getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new HistoryDao(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public ArticleAccess getSearchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          // getSearchDao hands out an ArticleDao; the first call builds it and later calls reuse
          // it.
          searchDao = new ArticleDao(this);
        }
        return searchDao;
      }
    }
  }

  @Override
  public SearchAccess getCustomLinkDao() {
    if (customLinkDao != null) {
      return customLinkDao;
    } else {
      synchronized(this) {
        if(customLinkDao == null) {
          // getCustomLinkDao hands out a SearchDao, cached in the same way as the other three.
          customLinkDao = new SearchDao(this);
        }
        return customLinkDao;
      }
    }
  }
}
