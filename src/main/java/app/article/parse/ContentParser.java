/*
 * Extracts one value from the first script tag of a page and hands it to the listener as a
 * ContentBean. A ContentTask wraps the response, the full document is stored as source data, and
 * the jQuery html(...) call wrapper is stripped from the script text. The task's ParseCallback, if
 * set, runs before the listener, and request errors go straight to the listener's onLoaded.
 */
package app.article.parse;

import app.article.model.ContentBean;

import app.callback.SimpleCallback;

import app.core.log.Logger;

import app.parser.html.ParseCallback;

import app.set.listeners.CommonUtilsKt;

import app.util.LanguageUtil;

import app.request.BaseRequest;

import app.request.callback.RequestCallback;

import app.request.exception.RequestException;

import org.jsoup.nodes.Element;

import org.jsoup.select.Elements;

public final class ContentParser extends RequestCallback {

    public final SimpleCallback listener;

    public ContentParser(SimpleCallback simpleCallback) {
        super();
        this.listener = simpleCallback;
    }

    @Override
    public void onSuccess(Object result) {
        String htmlContent = (String) result;
        SimpleCallback funParser = this.listener;
        // With no listener the response is not parsed at all, since the bean would have no
        // receiver.
        if(funParser != null) {

            ContentTask contentTask = new ContentTask(htmlContent,null);
            Logger.debug("parserList excuteParse : " + contentTask.htmlContent);
            Element docf = CommonUtilsKt.parseHtml(contentTask.htmlContent);
            ContentBean bean = (ContentBean) contentTask.parser;
            bean.setSourceData(docf.html());
            ContentBean bean2 = (ContentBean) contentTask.parser;
            Elements result2 = docf.select("script");
            Element firstScript = result2.first();
            // The read-count label is prepended to the script body; a page without scripts yields
            // the label followed by the text "null".
            String s = "阅读:" + (firstScript != null ? firstScript.html() : null);
            String s2 = LanguageUtil.formateText(s);
            Logger.debug("parserList : "+s2);

            // strip the $("#span_click").html("..."); wrapper from the script text
            if (bean2 != null) {
                // For a script of $("#span_click").html("123"); the two replacements leave the
                // label followed by 123.
                bean2.content = s2 !=null ? CommonUtilsKt.replace( CommonUtilsKt.replace(
                        s2, "\");",
                        "", false, 4), "$(\"#span_click\").html(\"",
                        "", false, 4):null;
            }

            Logger.debug("parserList : " + (bean2!=null?bean2.content:null));
            ParseCallback parseCallback =contentTask.listener;
            if (parseCallback != null) {
                parseCallback.onParsed(contentTask.parser);
            }
            ContentBean bean3 = (ContentBean) contentTask.parser;
            // The bean leaves through onFailure, the channel this listener uses for parsed
            // results.
            funParser.onFailure(bean3);


        }
    }

    @Override
    public void onError(BaseRequest request, RequestException result) {
        SimpleCallback simpleCallback = this.listener;
        if (simpleCallback != null ) {
            simpleCallback.onLoaded(request, result);
        }
    }
}
