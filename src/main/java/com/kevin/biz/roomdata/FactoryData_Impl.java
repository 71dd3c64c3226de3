package com.kevin.biz.roomdata;

import android.content.Context;

import app.article.dao.ArticleAccess;
import app.article.dao.ArticleDao;
import app.data.db.dao.favorite.FavoriteDao;
import app.data.db.dao.favorite.FavoriteItem;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.search.dao.SearchAccess;
import app.search.dao.SearchDao;

import d.s.f_2;
import d.s.h_2;
import d.s.m.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Found by name from FactoryData.create, so renaming or moving this class makes that lookup throw.
 */
public final class FactoryData_Impl extends FactoryData {
  /**
   * The four DAO fields are volatile so the unlocked read in each getter sees a fully built
   * object.
   */
  public volatile FavoriteItem historyDao;

  public volatile HistoryAccess categoryDao;

  public volatile ArticleAccess searchDao;

  public volatile SearchAccess customLinkDao;

  @Override
  public d.u.a.c_2 e(d.s.a configuration) {
    final h_2 _openCallback = new h_2(configuration, new h_2.a(2) {
      @Override
      public void a(d.u.a.b_2 _db) {
        ((d.u.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `t_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageLink` TEXT, `title` TEXT, `auth` TEXT, `authLink` TEXT, `date` TEXT, `category` TEXT, `categoryLink` TEXT, `from` TEXT, `readCount` TEXT, `replayMumber` TEXT, `aid` TEXT, `link` TEXT, `content` TEXT, `insertTime` INTEGER NOT NULL)");
        d.u.a.f.a database = (d.u.a.f.a) _db;
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `t_collect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `link` TEXT, `content` TEXT, `auth` TEXT, `date` TEXT, `insertTime` INTEGER NOT NULL, `category` TEXT, `categoryLink` TEXT)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `t_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `message` TEXT, `searchCount` INTEGER NOT NULL)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `t_haokan_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `searchKey` TEXT, `imageSrc` TEXT)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `t_customLink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `insertTime` INTEGER NOT NULL, `title` TEXT, `link` TEXT, `imageLink` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `t_post_article` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOriginal` INTEGER, `author` TEXT, `from` TEXT, `title` TEXT, `category` TEXT, `insertTime` INTEGER NOT NULL, `content` TEXT)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the fixed-id row instead of failing on its primary key, so
        // rerunning leaves one row.
        database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27dae4d60edbf1215ee7f595fd9ec29e')");
      }

      @Override
      public h_2.b_2 b(d.u.a.b_2 _db) {
        // Capacity equals the column count: 15 here, then 9, 4, 4, 6 and 8. In every column entry
        // the third argument is true exactly for columns declared NOT NULL, and the fourth is 1
        // only for the primary key id.
        final HashMap<String, c_2.a> _columnsHistory = new HashMap<String, c_2.a>(15);
        _columnsHistory.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("imageLink", new c_2.a("imageLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
        _columnsHistory.put("auth", new c_2.a("auth", "TEXT", false, 0, null, 1));
        _columnsHistory.put("authLink", new c_2.a("authLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("date", new c_2.a("date", "TEXT", false, 0, null, 1));
        _columnsHistory.put("category", new c_2.a("category", "TEXT", false, 0, null, 1));
        _columnsHistory.put("categoryLink", new c_2.a("categoryLink", "TEXT", false, 0, null, 1));
        _columnsHistory.put("from", new c_2.a("from", "TEXT", false, 0, null, 1));
        _columnsHistory.put("readCount", new c_2.a("readCount", "TEXT", false, 0, null, 1));
        _columnsHistory.put("replayMumber", new c_2.a("replayMumber", "TEXT", false, 0, null, 1));
        _columnsHistory.put("aid", new c_2.a("aid", "TEXT", false, 0, null, 1));
        _columnsHistory.put("link", new c_2.a("link", "TEXT", false, 0, null, 1));
        _columnsHistory.put("content", new c_2.a("content", "TEXT", false, 0, null, 1));
        _columnsHistory.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        // Empty because no table declares foreign keys or indices. Adding one in SQL needs a
        // matching entry here.
        final HashSet<c_2.b_2> _foreignKeysHistory = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesHistory = new HashSet<c_2.d_2>(0);
        final c_2 _infoHistory = new c_2("t_history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final c_2 _existingHistory = c_2.a(_db, "t_history");
        if (! _infoHistory.equals(_existingHistory)) {
          // The message names the table and its entity class and shows both schemas to locate the
          // difference.
          return new h_2.b_2(false, "t_history(com.kevin.biz.roomdata.history.HistoryData).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, c_2.a> _columnsCollect = new HashMap<String, c_2.a>(9);
        _columnsCollect.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCollect.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
        _columnsCollect.put("link", new c_2.a("link", "TEXT", false, 0, null, 1));
        _columnsCollect.put("content", new c_2.a("content", "TEXT", false, 0, null, 1));
        _columnsCollect.put("auth", new c_2.a("auth", "TEXT", false, 0, null, 1));
        _columnsCollect.put("date", new c_2.a("date", "TEXT", false, 0, null, 1));
        _columnsCollect.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsCollect.put("category", new c_2.a("category", "TEXT", false, 0, null, 1));
        _columnsCollect.put("categoryLink", new c_2.a("categoryLink", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysCollect = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesCollect = new HashSet<c_2.d_2>(0);
        final c_2 _infoCollect = new c_2("t_collect", _columnsCollect, _foreignKeysCollect, _indicesCollect);
        final c_2 _existingCollect = c_2.a(_db, "t_collect");
        if (! _infoCollect.equals(_existingCollect)) {
          return new h_2.b_2(false, "t_collect(com.kevin.biz.roomdata.collect.CollectData).\n"
                  + " Expected:\n" + _infoCollect + "\n"
                  + " Found:\n" + _existingCollect);
        }
        final HashMap<String, c_2.a> _columnsSearch = new HashMap<String, c_2.a>(4);
        _columnsSearch.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsSearch.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsSearch.put("message", new c_2.a("message", "TEXT", false, 0, null, 1));
        _columnsSearch.put("searchCount", new c_2.a("searchCount", "INTEGER", true, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysSearch = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesSearch = new HashSet<c_2.d_2>(0);
        final c_2 _infoSearch = new c_2("t_search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final c_2 _existingSearch = c_2.a(_db, "t_search");
        if (! _infoSearch.equals(_existingSearch)) {
          return new h_2.b_2(false, "t_search(com.kevin.biz.roomdata.search.SearchData).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        final HashMap<String, c_2.a> _columnsHaokanCategory = new HashMap<String, c_2.a>(4);
        _columnsHaokanCategory.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsHaokanCategory.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsHaokanCategory.put("searchKey", new c_2.a("searchKey", "TEXT", false, 0, null, 1));
        _columnsHaokanCategory.put("imageSrc", new c_2.a("imageSrc", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysHaokanCategory = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesHaokanCategory = new HashSet<c_2.d_2>(0);
        final c_2 _infoHaokanCategory = new c_2("t_haokan_category", _columnsHaokanCategory, _foreignKeysHaokanCategory, _indicesHaokanCategory);
        final c_2 _existingHaokanCategory = c_2.a(_db, "t_haokan_category");
        if (! _infoHaokanCategory.equals(_existingHaokanCategory)) {
          return new h_2.b_2(false, "t_haokan_category(com.kevin.biz.roomdata.video.HaokanCategoryData).\n"
                  + " Expected:\n" + _infoHaokanCategory + "\n"
                  + " Found:\n" + _existingHaokanCategory);
        }
        final HashMap<String, c_2.a> _columnsCustomLink = new HashMap<String, c_2.a>(6);
        _columnsCustomLink.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCustomLink.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsCustomLink.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
        _columnsCustomLink.put("link", new c_2.a("link", "TEXT", false, 0, null, 1));
        // Unlike t_history, imageLink here is INTEGER NOT NULL; the entry must follow this table's
        // SQL.
        _columnsCustomLink.put("imageLink", new c_2.a("imageLink", "INTEGER", true, 0, null, 1));
        _columnsCustomLink.put("color", new c_2.a("color", "INTEGER", true, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysCustomLink = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesCustomLink = new HashSet<c_2.d_2>(0);
        final c_2 _infoCustomLink = new c_2("t_customLink", _columnsCustomLink, _foreignKeysCustomLink, _indicesCustomLink);
        final c_2 _existingCustomLink = c_2.a(_db, "t_customLink");
        if (! _infoCustomLink.equals(_existingCustomLink)) {
          return new h_2.b_2(false, "t_customLink(com.kevin.biz.roomdata.customlink.CustomLinkData).\n"
                  + " Expected:\n" + _infoCustomLink + "\n"
                  + " Found:\n" + _existingCustomLink);
        }
        final HashMap<String, c_2.a> _columnsPostArticle = new HashMap<String, c_2.a>(8);
        _columnsPostArticle.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
        // isOriginal is the only INTEGER column that may be null, so its third argument is false.
        _columnsPostArticle.put("isOriginal", new c_2.a("isOriginal", "INTEGER", false, 0, null, 1));
        _columnsPostArticle.put("author", new c_2.a("author", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("from", new c_2.a("from", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("title", new c_2.a("title", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("category", new c_2.a("category", "TEXT", false, 0, null, 1));
        _columnsPostArticle.put("insertTime", new c_2.a("insertTime", "INTEGER", true, 0, null, 1));
        _columnsPostArticle.put("content", new c_2.a("content", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysPostArticle = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d_2> _indicesPostArticle = new HashSet<c_2.d_2>(0);
        final c_2 _infoPostArticle = new c_2("t_post_article", _columnsPostArticle, _foreignKeysPostArticle, _indicesPostArticle);
        final c_2 _existingPostArticle = c_2.a(_db, "t_post_article");
        if (! _infoPostArticle.equals(_existingPostArticle)) {
          return new h_2.b_2(false, "t_post_article(com.kevin.biz.roomdata.postarticle.PostArticleData).\n"
                  + " Expected:\n" + _infoPostArticle + "\n"
                  + " Found:\n" + _existingPostArticle);
        }
        return new h_2.b_2(true, null);
      }
    }, "27dae4d60edbf1215ee7f595fd9ec29e", "5f4c4b5a50d1df5dde3bee3857d26dac");
    final Context context = configuration.b;
    final String name = configuration.c;
    // Checked only after the callback is built, but before a helper exists, so no helper is made
    // for a null context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.u.a.c_2.b_2 _sqliteConfig = new d.u.a.c_2.b_2(context, name, _openCallback);
    final d.u.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the same six tables the create step makes; a new table belongs in both. The maps are
    // empty because no shadow tables or views are declared.
    return new f_2(this, _shadowTablesMap, _viewTables, "t_history","t_collect","t_search","t_haokan_category","t_customLink","t_post_article");
  }

  /**
   * Builds the DAO at most once per instance. Once it is set, callers skip the lock.
   */
  @Override
  public FavoriteItem getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, since another thread may have set it while this one
        // waited; without this, two DAOs could be built.
        if(historyDao == null) {
          historyDao = new FavoriteDao(this);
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
          customLinkDao = new SearchDao(this);
        }
        return customLinkDao;
      }
    }
  }
}
