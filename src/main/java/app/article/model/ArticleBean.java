/*
 * Holds one parsed article as plain public fields. Several values are stored twice under a second
 * name (authorInfo, publishTime, shortTitle, readCount), so each reader can use the name it
 * expects. Every field must be filled in both places. The two lists start empty rather than null,
 * so callers can iterate them without a check. It extends BaseModel, which makes it Serializable,
 * so it can be passed as an Intent extra.
 */
package app.article.model;

import app.common.detail.PageInfo;
import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情：ArticleHtmlParser 从文章页读出，详情页显示，也作为 Intent 参数传给深度阅读页。
 */
public final class ArticleBean extends BaseModel {
    public String title;
    public String titleLink;
    public String author;
    /**
     * 作者空间的链接；authorInfo 与它相同，作者一栏据此打开作者的文章列表
     */
    public String authorUrl;
    public String authorInfo;
    public String source;
    public String sourceExtra;
    /**
     * "日期:yyyy-MM-dd"；publishTime 与它相同
     */
    public String date;
    public String publishTime;
    public String content;
    /**
     * 面包屑最后一级：栏目名与栏目链接；shortTitle 与栏目名相同，显示在标题栏
     */
    public String category;
    public String categoryLink;
    public String shortTitle;
    /**
     * "阅读:N"，由阅读数脚本填入；readCount 与它相同
     */
    public String summary;
    public String readCount;
    public String commentCount;
    public String coverImage;
    public String aid;
    public String articleId;
    public String url;
    public String nextPage;
    public String nextPageText;
    public String commentPage;
    public String commentTitles;
    public String bottomLink;
    /**
     * 相关文章（推荐列表）
     */
    public List<PageInfo> recommendList = new ArrayList<>();
    /**
     * 深度阅读链接
     */
    public List<StringPairModel> talviNiaList = new ArrayList<>();
}
