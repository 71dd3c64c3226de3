/*
 * Holds one article's text fields plus lists of tags, images and attachments. Each list starts
 * empty rather than null, so callers can add to or iterate over it without a null check. Each
 * attachment pairs a name with a URL.
 */
package app.article.model3;

import app.common.model.BaseModel;

import java.util.ArrayList;

public final class Article extends BaseModel {
    /**
     * 标题
     */
    public String title;
    /**
     * 摘要
     */
    public String summary;
    /**
     * 作者
     */
    public String author;
    /**
     * 内容
     */
    public String content;
    /**
     * 文章类型
     */
    public String category;
    /**
     * 标签
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * 图片
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * 文章附件
     */
    public ArrayList<Attachment> attachments = new ArrayList<>();

    public final static class Attachment extends BaseModel {
        public String name;
        public String url;
    }
}
