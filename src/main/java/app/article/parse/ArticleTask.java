package app.article.parse;

import app.article.model.ArticleBean;

import app.common.model.BaseModel;

import app.parser.html.AbstractHtmlParser;

import app.parser.html.ParseCallback;

public final class ArticleTask extends AbstractHtmlParser {

    /**
     * ArticleHtmlParser casts this task's parser to ArticleBean, so keep the returned type
     * matching.
     */
    @Override
    public BaseModel createParser() {
        return new ArticleBean();
    }

    public ArticleTask(String htmlContent, ParseCallback listener) {
        // the callback is not handed on to the base parser
        super(htmlContent, null);
    }

}
