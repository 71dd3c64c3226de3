/*
 * Feeds ArticleHtmlParser hand-built article markup and checks the ArticleBean it passes to its
 * callback: the date line, which span becomes the author or the source, and empty paragraphs left
 * out of the content. Every test goes through parse. It wraps the given spans in one page shell
 * with a title and a body of one filled and one empty paragraph.
 */
package app.article.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.article.model.ArticleBean;
import app.callback.SimpleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The article page's information line comes in two layouts: labelled (作者:/来源:) spans read as date,
 * author, source, extra; otherwise span 1 is the source when 来源 appears, else the author.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleHtmlParserTest {

    @Test
    public void unlabelledSpansAreReadByPositionAndEmptyParagraphsDropped() {
        ArticleBean withSource = parse("<span>2021-01-08 10:00</span><span>来源 网络</span><span>转载</span>");
        assertEquals("日期:2021-01-08", withSource.date);
        assertEquals("来源 网络", withSource.source);
        assertEquals("转载", withSource.sourceExtra);
        assertNull(withSource.author);
        assertTrue(withSource.content.contains("<p>正文</p>"));
        assertFalse(withSource.content.contains("<p></p>"));
        // The shell has no pager, so no next page is found.
        assertNull(withSource.nextPage);

        ArticleBean withAuthor = parse("<span>2021-01-08</span><span>某人</span>");
        assertEquals("某人", withAuthor.author);
        assertNull(withAuthor.source);
        assertNull(withAuthor.authorUrl);
    }

    @Test
    public void aDateShorterThanTenCharactersIsKeptWhole() {
        // 2021-1-8 has eight characters, under ten, so none of it is cut before the 日期: prefix.
        ArticleBean bean = parse("<span>2021-1-8</span><span>作者:某人</span><span>来源:网络</span>");
        assertEquals("日期:2021-1-8", bean.date);
        assertEquals("作者:某人", bean.author);
    }

    private static ArticleBean parse(String spans) {
        // A one-element array lets the anonymous callback hand the bean out. It is read as soon as
        // onSuccess returns, so a parser that called back later would leave null here.
        ArticleBean[] parsed = new ArticleBean[1];
        new ArticleHtmlParser(new SimpleCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean bean) {
                parsed[0] = bean;
            }
        }).onSuccess("<html><body><div class=\"c_a_info\"><h1>标题</h1>" + spans
                + "<div class=\"a_detail\"><p>正文</p><p></p></div></div></body></html>");
        return parsed[0];
    }
}
