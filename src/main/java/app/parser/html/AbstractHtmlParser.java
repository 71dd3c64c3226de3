package app.parser.html;

import app.common.model.BaseModel;
import app.core.log.Logger;

public abstract class AbstractHtmlParser<T extends BaseModel>
{
    public ParseCallback<T> listener = null;
    public String htmlContent = null;
    public T parser = null;
    /**
     * The same model as parser and the same listener as listener, under the names some callers
     * read (set together with them in the constructor, never on their own).
     */
    public T bean = null;
    public ParseCallback<T> callback = null;

    public abstract T createParser();

    public AbstractHtmlParser(String htmlContent, ParseCallback<T> listener)
    {
        // With null content, parser, htmlContent and listener all stay null, and createParser is
        // never called.
        if (htmlContent == null)
        {
            Logger.error("AbstractHtmlParser htmlContent is null");
            return;
        }

        // createParser runs during this constructor, before any subclass field initialisers.
        parser = createParser();
        bean = parser;
        this.htmlContent = htmlContent;
        parser.setSourceData(htmlContent);
        this.listener = listener;
        callback = listener;
    }

    public String cleanEntities(String content) {
        // The full &quot; becomes a quote before the partial fragments are stripped. Any & left
        // over is then removed.
        return content.replace("&amp;", "&").replace("&lt;", "<").replace("&quot;", "\"").replace("&q","")
                .replace("&qu","").replace("&quo","").replace("&quot","").replace("quot;","").replace("&am","").replace("&\"","")
                .replace("&","").replace(" uot","").replace(" uo","");
    }


}
