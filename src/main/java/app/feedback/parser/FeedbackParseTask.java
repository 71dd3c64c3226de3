/*
 * Carries fetched HTML for parsing; createParser returns an empty FeedbackList, the type
 * FeedbackParser casts the task's parser field to before filling it.
 */
package app.feedback.parser;

import app.common.model.BaseModel;
import app.feedback.bean.FeedbackList;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

public final class FeedbackParseTask extends AbstractHtmlParser {
    public FeedbackParseTask(String htmlContent, ParseCallback listener) {
        super(htmlContent, null);
    }

    @Override
    public BaseModel createParser() {
        BaseModel parser = new FeedbackList();
        return parser;
    }

}
