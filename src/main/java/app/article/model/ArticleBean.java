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
    public String authorUrl;
    public String source;
    public String sourceExtra;
    public String date;
    public String content;
    /**
     * 面包屑最后一级：栏目名与栏目链接
     */
    public String category;
    public String categoryLink;
    /**
     * "阅读:N"，由阅读数脚本填入
     */
    public String readCount;
    public String commentCount;
    public String cover;
    public String aid;
    public String url;
    public String nextPageLink;
    public String nextPageText;
    public String commentPage;
    public String commentTitles;
    public String bottomLink;
    /**
     * 相关文章（推荐列表）
     */
    public List<PageInfo> pages = new ArrayList<>();
    /**
     * 深度阅读链接
     */
    public List<StringPairModel> links = new ArrayList<>();
}
