/*
 * Empty interface that ArticleDao implements; it declares no methods.
 */
package app.article.dao;

public interface ArticleAccess {}
