/*
 * Interprets the HTML returned for the article form request and routes it to a SimpleCallback. Two
 * fixed escaped marker strings in the reply select a notice path, which extracts text and calls
 * onTitleChanged. Any other reply is parsed as the form: category options, hidden and text inputs
 * and the textarea name go into an Article, which is then delivered through onFailure. Request
 * errors go to onLoaded.
 */
package app.article.submit;

import app.article.model3.Article;
import app.article.request.ArticleRequest;
import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ArticleFormParser extends RequestCallback {
    public final SimpleCallback callback;

    @Override
    public void onSuccess(Object resulted) {
        String result = (String) resulted;
        Logger.errorWithTag("submitData", String.valueOf(result));

        // First notice: the reply is split on document.write(" and the piece at index 3 is used,
        // so at least three such calls must be present. Every "); is removed and the text before
        // the first </br> becomes the title. For example, Line one</br>Line two"); gives Line one.
        if (result != null && StringsKt.contains(result, "\u60a8\u5c1a\u672a\u8fdb\u884c\u90ae\u4ef6\u771f\u5b9e\u6027\u9a8c\u8bc1", false)) {
            String left = StringsKt.split(result, new String[]{"document.write(\""}, false, 0).get(3);
            List<String> builder = left != null ? StringsKt.split(CommonUtilsKt.replace(left, "\");", "", false, 4), new String[]{"</br>"}, false, 0) : null;
            String title = builder.get(0);
            SimpleCallback a = callback;

            if (a != null) {
                a.onTitleChanged(title);
            }
        } else if (result != null && StringsKt.contains(result, "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6240\u5728\u4f1a\u5458\u7ec4[]\u4eca\u65e5\u53ef\u6295\u7a3f", false)) {
            SimpleCallback a = callback;

            if (a != null) {
                result = CommonUtilsKt.replace(result, "<script>alert(\"", "", false, 4);
                result = CommonUtilsKt.replace(result, "\");</script>", "", false, 4);
                result = CommonUtilsKt.replace(result, "[]", ",", false, 4);

                a.onTitleChanged(result);
            }
        } else {
            SimpleCallback a = callback;

            if (a != null) {
                String string = result;
                // The result callback given to ArticleRequest does nothing; the parsed Article is
                // read back from parser.parser instead.
                ParseCallback parseCallback = new IgnoreResultCallback();
                AbstractHtmlParser parser = new ArticleRequest(string, parseCallback);
                Element document = CommonUtilsKt.parseHtml(parser.htmlContent).body();

                // Form fields are extracted only when the request object has a listener. Either
                // way, parser.parser is delivered at the end.
                if (parser.listener != null) {
                    String name = "select";
                    Element element = document.getElementsByTag("body").first();
                    Logger.errorWithTag("parserDetail", element.html());

                    Object object = parser.parser;
                    Article bean = (Article) object;
                    Intrinsics.checkExpressionValueIsNotNull(bean, "bean");
                    Intrinsics.checkExpressionValueIsNotNull(element, "element");
                    // Only the first select in the body supplies category options. Each option's
                    // value becomes an attachment url and its text becomes the attachment name.
                    ArrayList options = element.getElementsByTag(name).first().getElementsByTag("option");
                    Intrinsics.checkExpressionValueIsNotNull(options, "selectElement.getElementsByTag(\"option\")");

                    // Every category option except the placeholder entry
                    for (Element option : (ArrayList<Element>) options) {
                        String optText = option.text();
                        if (!Intrinsics.areEqual(optText, "请选择栏目...")) {
                            Article.Attachment attachment = new Article.Attachment();
                            attachment.url = option.attr("value");
                            attachment.name = option.text();

                            bean.attachments.add(attachment);
                        }
                    }
                    // bean2 is the same parser.parser object as bean, so the options and the input
                    // fields all end up in one Article.
                    Object inputs = parser.parser;
                    Article bean2 = (Article) inputs;
                    Intrinsics.checkExpressionValueIsNotNull(bean2, "bean");

                    inputs = element.getElementsByTag("input");
                    Intrinsics.checkExpressionValueIsNotNull(inputs, "inputElement");

                    for (Element input : (ArrayList<Element>) inputs) {
                        CommonUtilsKt.validateNotEmpty("type");
                        // Reads the type attribute through the first element that the
                        // type-attribute evaluator collects for this input.
                        String type = CommonUtilsKt.collect(new Evaluator.Attribute("type"), input).first().attr("type");
                        if (type != null) {
                            String parent;
                            // The switch on hashCode picks a case, and each case re-checks with
                            // equals, so a different type with the same hash leaves the input
                            // unused. Types other than hidden and text are ignored.
                            switch (type.hashCode()) {
                                case -1217487446: {
                                    if (!type.equals("hidden")) break;
                                    // Hidden inputs are mapped by name: dopost to title, channelid
                                    // to content, names containing dede_addonfields to tags and
                                    // names containing dede_fieldshash to images. For example,
                                    // name dede_fieldshash with value abc adds abc to images.
                                    if (Intrinsics.areEqual(input.attr("name"), "dopost")) {
                                        bean2.title = input.attr("value");
                                    } else if (Intrinsics.areEqual(input.attr("name"), "channelid")) {
                                        bean2.content = input.attr("value");
                                    } else {
                                        String it = input.attr("name");
                                        Intrinsics.checkExpressionValueIsNotNull(it, "it.attr(\"name\")");
                                        if (StringsKt.contains(it, "dede_addonfields", false)) {
                                            bean2.tags.add(input.attr("value"));
                                        } else {
                                            String fieldName = input.attr("name");
                                            Intrinsics.checkExpressionValueIsNotNull(fieldName, "it.attr(\"name\")");
                                            if (StringsKt.contains(fieldName, "dede_fieldshash", false)) {
                                                bean2.images.add(input.attr("value"));
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 3556653: {
                                    if (!type.equals("text")) break;
                                    parent = input.attr("name");
                                    Intrinsics.checkExpressionValueIsNotNull(parent, "it.attr(\"name\")");
                                    // A text input whose name contains title_ stores its name, not
                                    // its value, in summary. One whose name contains homepage
                                    // stores its value in author.
                                    if (StringsKt.contains(parent, "title_", false)) {
                                        bean2.summary = input.attr("name");
                                    } else {
                                        parent = input.attr("name");
                                        Intrinsics.checkExpressionValueIsNotNull(parent, "it.attr(\"name\")");
                                        if (!StringsKt.contains(parent, "homepage", false)) break;
                                        bean2.author = input.attr("value");
                                    }
                                }
                            }
                        }
                    }
                    // category takes the name attribute of the first textarea under the body
                    // element, not the textarea's text.
                    bean2.category = element.selectFirst("textarea").attr("name");
                }

                Object parsed = parser.parser;
                Article parsedBean = (Article) parsed;
                Intrinsics.checkExpressionValueIsNotNull(parsedBean, "bean");
                // The parsed article is delivered through onFailure whether or not fields were
                // extracted.
                a.onFailure(parsedBean);
            }
        }
    }

    @Override
    public void onError(BaseRequest request, RequestException response) {
        // Request errors are logged and forwarded unchanged to onLoaded.
        Logger.errorWithTag("submitData", String.valueOf(request));
        SimpleCallback a = callback;

        if (a != null) {
            a.onLoaded(request, response);
        }
    }

    public ArticleFormParser(SimpleCallback callback) {
        this.callback = callback;
    }
}
