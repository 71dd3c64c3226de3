/*
 * Public fields for one t_post_article row; ArticleDao writes original to the isOriginal column.
 */
package app.article.dao;

import java.io.Serializable;

public final class Article implements Serializable {

    public long id;
    public String content;
    public Boolean original;
    public String author;
    public String from;
    public String title;
    public String category;
    public long insertTime;

}
