package app.article.parse;

import app.article.model.ContentBean;

import app.common.model.BaseModel;

import app.parser.html.AbstractHtmlParser;

import app.parser.html.ParseCallback;

public final class ContentTask extends AbstractHtmlParser {
    /**
     * ContentParser casts this task's parser to ContentBean, so keep the returned type matching.
     */
    @Override
    public BaseModel createParser() {
        return new ContentBean();
    }

    public ContentTask(String htmlContent, ParseCallback listener) {
        // the callback is not handed on to the base parser
        super(htmlContent, null);
    }
}
