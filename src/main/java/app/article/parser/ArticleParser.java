/*
 * Turns the HTML text of an article page into one ArticleContent and reports it through a
 * SimpleCallback. onSuccess wraps the string in an ArticleHtmlParser, parses it with jsoup and
 * walks fixed page regions in a set order: banner links, comment-info item lists, nav links, a
 * topic line, then a picture list. Each region adds into extras or relatedLinks of the same model
 * held in parser.parser. Several regions are required, so a page missing them makes onSuccess
 * throw before the callback runs. onError skips parsing and forwards the request and its exception
 * to the callback.
 */
package app.article.parser;

import app.article.model4.Article;
import app.article.model4.ArticleContent;
import app.callback.SimpleCallback;
import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.home.category.model.CategoryData;
import app.home.recommend.model.RecommendData;
import app.parser.html.ParseCallback;
import app.set.listeners.CommonUtilsKt;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ArticleParser extends RequestCallback {
  /**
   * Receives the finished ArticleContent from onSuccess, and the request with its exception from
   * onError.
   */
  public final SimpleCallback callback;

  public ArticleParser(SimpleCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object object) {
    // The response body must be a String; any other type throws ClassCastException here.
    String htmlContent = (String) object;
    SimpleCallback callback = this.callback;
    ArticleHtmlParser parser = new ArticleHtmlParser(htmlContent, null);
    // jsoup's getElementsByTag also matches the element it is called on, so this yields the body
    // element itself; every later lookup searches under it.
    Element element = CommonUtilsKt.parseHtml(parser.htmlContent).body().getElementsByTag("body").first();
    BaseModel model = parser.parser;
    // Nothing could be filled without a model, so a null parser.parser aborts with a
    // NullPointerException before any region is read.
    if (model == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The body's inner HTML is stored on the model before extraction starts, so the raw source
    // travels with the parsed fields.
    model.setSourceData(element.html());
    final ArticleContent articleContent = (ArticleContent) parser.parser;
    Intrinsics.checkExpressionValueIsNotNull(element, "element");
    Element mainElement = element.getElementById("main");
    Intrinsics.checkExpressionValueIsNotNull(mainElement, "mainElement");
    // Precondition: the page has an element with id main that contains a show_ad block. If either
    // is missing, jsoup returns null and the next call throws NullPointerException. Only the first
    // show_ad block is read.
    ArrayList<Element> aElements = mainElement.getElementsByClass("show_ad").first().select("a");
    Intrinsics.checkExpressionValueIsNotNull(aElements, "bannerElement.select(\"a\")");
    // Each anchor in that block becomes one banner, in page order, taking its title and href
    // attributes and the src of its first img; an anchor without an img throws
    // NullPointerException.
    for (Element bannerElement : aElements) {
      RecommendData.BannerItem bannerItem = new RecommendData.BannerItem();
      bannerItem.title = bannerElement.attr("title");
      bannerItem.link = bannerElement.attr("href");
      bannerItem.imageUrl = bannerElement.getElementsByTag("img").first().attr("src");
      if (articleContent != null) {
        RecommendData recommendData = articleContent.extras;
        if (recommendData != null) {
          ArrayList<RecommendData.BannerItem> banners = recommendData.banners;
          if (banners != null) {
            banners.add(bannerItem);
          }
        }
      }
    }
    // Each div.cmt_info under main is one list of items, and its position decides which list those
    // items join.
    ArrayList<Element> listElements = mainElement.select("div.cmt_info");
    Intrinsics.checkExpressionValueIsNotNull(listElements, "listElements");
    for (Element divElement : listElements) {
      // indexOf gives the block's position, so the first block feeds extras.items and every later
      // block feeds extras.secondItems.
      int index = listElements.indexOf(divElement);
      ArrayList<Element> itemElements = divElement.select("div.fl");
      for(Element itemElement: itemElements) {
        RecommendData.RecommendItem recommendItem = new RecommendData.RecommendItem();
        // Each div.fl must hold at least one anchor; otherwise first() is null and attr throws.
        recommendItem.imageUrl = itemElement.getElementsByTag("a").first().attr("href");
        ArrayList<Element> liElements = itemElement.select("a");
        if (liElements.size() == 3) {
          liElements.get(1).text();
          liElements.get(1).attr("href");
        } else if (liElements.size() == 1) {
          recommendItem.title = itemElement.getElementsByTag("a").first().text();
        }
        // Only items with an img are kept; without one, the item is built but never added to any
        // list.
        Node imgElement = itemElement.select("img").first();
        if (imgElement != null) {
          // The img alt replaces any title taken from a lone anchor above. The text of the last p
          // becomes the message, so an item that has an img but no p throws NullPointerException.
          recommendItem.title = imgElement.attr("alt");
          recommendItem.message = itemElement.select("p").last().text();
          recommendItem.link = imgElement.attr("src");
          ArrayList<Element> otherContent = itemElement.select("strong");
          Intrinsics.checkExpressionValueIsNotNull(otherContent, "otherContent");
          // Strong tags are read by position: the first gives clickCount and the second gives
          // publishTime. For strong texts "35", "x" and "y", the item gets clickCount "35" and
          // publishTime "x".
          for(Element textElement : otherContent) {
            int i = otherContent.indexOf(textElement);
            if (i != 0) {
              if (i != 1) {
                if (i == 2) {
                  textElement.text();
                }
              } else {
                recommendItem.publishTime = textElement.text();
              }
            } else {
              recommendItem.clickCount = textElement.text();
            }
          }
          ArrayList<RecommendData.RecommendItem> targetItems;
          // A null ArticleContent, extras or target list skips the item through continue instead
          // of failing.
          if (index == 0) {
            if (articleContent == null) {
              continue;
            }
            RecommendData recommendData = articleContent.extras;
            if (recommendData == null) {
              continue;
            }
            targetItems = recommendData.items;
            if (targetItems == null) {
              continue;
            }
          } else {
            if (articleContent == null) {
              continue;
            }
            RecommendData recommendData = articleContent.extras;
            if (recommendData == null) {
              continue;
            }
            targetItems = recommendData.secondItems;
            if (targetItems == null) {
              continue;
            }
          }
          targetItems.add(recommendItem);
        }
      }
    }
    // Precondition: an element with class navBox exists; its li entries are the candidate related
    // links.
    ArrayList<Element> navElements = element.getElementsByClass("navBox").first().select("li");
    Intrinsics.checkExpressionValueIsNotNull(navElements, "liElements");
    for (Element liElement : navElements) {
      // Each li must contain an anchor; a missing one leaves aElement null, and whichever branch
      // runs then throws on attr.
      Element aElement = liElement.select("a").first();
      int position = navElements.indexOf(liElement);
      if (position == 0) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.attr("href"), aElement.text());
        }
      } else if (position == 1) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.attr("href"), aElement.text());
        }
      } else if (position == navElements.size() - 1) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.attr("href"), aElement.text());
        }
      } else {
        // Only middle entries reach relatedLinks.items, because the first, the second and the last
        // are taken by the branches above. With 6 li, positions 2, 3 and 4 are added; with 4 li,
        // only position 2; with 3 or fewer, none.
        int size = navElements.size();
        if (2 <= position && size > position && articleContent != null) {
          CategoryData categoryData = articleContent.relatedLinks;
          if (categoryData != null) {
            ArrayList<StringPairModel> items = categoryData.items;
            if (items != null) {
              items.add(new StringPairModel(aElement.attr("href"), aElement.text()));
            }
          }
        }
      }
    }
    // The topic block is optional: every step is null-guarded, so a page without div.line yields
    // an Article with null title, url and imageUrl and an empty sections list.
    Element lineElement = element.select("div.line").first();
    Article topic = new Article();
    Element theElement = lineElement != null ? lineElement.select("a").first() : null;
    topic.title = theElement != null ? theElement.text() : null;
    topic.url = theElement != null ? theElement.attr("href") : null;
    topic.imageUrl = lineElement != null ? lineElement.select("p").text() : null;
    Element comUlElement = lineElement != null ? lineElement.select(".commUl").first() : null;
    ArrayList<Element> topicElements = comUlElement != null ? comUlElement.select("a") : null;
    ArrayList<StringPairModel> sectionList = new ArrayList<>();
    if (topicElements != null) {
      // Each anchor under the first .commUl becomes an (href, text) pair, kept in page order.
      for(Element topicElement : topicElements) {
        sectionList.add(new StringPairModel(topicElement.attr("href"), topicElement.text()));
      }
    }
    // sections is assigned unconditionally, so the topic carries an empty list rather than null
    // when no anchors are found.
    topic.sections = sectionList;
    if (articleContent != null) {
      RecommendData recommendData = articleContent.extras;
      if (recommendData != null) {
        recommendData.topics = topic;
      }
    }
    // Each li under div.com_pic must contain an img and an anchor; selectFirst returns null when
    // either is missing, and the following attr call throws NullPointerException.
    for (Element liElement : element.select("div.com_pic").select("li")) {
      String srcLink = liElement.selectFirst("img").attr("src");
      Intrinsics.checkExpressionValueIsNotNull(srcLink, "imageLink");
      // Relative or template image paths are rebuilt on the image host
      if (!StringsKt.contains(srcLink, "https", false) || StringsKt.contains(srcLink, "member/templets/images", false)) {
        // Example: a value of "/uploads/a/b/c.jpg" after the replace step splits into "",
        // "uploads", "a", "b", "c.jpg". The leading slash makes the empty first segment, so index
        // 1 is the first folder. A value with no slash gives one segment, and get(1) throws
        // IndexOutOfBoundsException.
        List segments = StringsKt.split(CommonUtilsKt.replace(srcLink, "https://www.wenzhangba.com", "", false, 4), new String[]{ "/" }, false, 0);
        String prefix = "https://img.wenzhangba.com";
        String folder = (String) segments.get(1);
        int hashCode = folder.hashCode();
        StringBuilder builder;
        // The folder picks the rebuild. The uploads branch needs the second hash constant and
        // equality with "uploads". The member branch needs the first constant and equality with
        // "member". Any other folder leaves srcLink as the bare host prefix, with its path
        // dropped.
        if (hashCode != -1077769574) {
          if (hashCode != -226643310 || !folder.equals("uploads")) {
            srcLink = "https://img.wenzhangba.com";
          } else {
            // An uploads path starts from the host plus '/', then adds segment 2 and, through
            // StringFormatter.appendAndGet, segments 3 and 4; in the example above those are "a",
            // "b" and "c.jpg".
            builder = new StringBuilder();
            builder.append("https://img.wenzhangba.com");
            builder.append('/');
            prefix = (String) segments.get(2);
            srcLink = builder.append((String) StringFormatter.appendAndGet(builder,
                (String) StringFormatter.appendAndGet(builder, prefix, '/', segments, 3), '/', segments, 4)).toString();
          }
        } else if (!folder.equals("member")) {
          srcLink = "https://img.wenzhangba.com";
        } else {
          // A member path starts an empty builder and passes the plain host prefix and segments 3
          // and 4 to StringFormatter.appendAndGet.
          builder = new StringBuilder();
          srcLink = builder.append((String) StringFormatter.appendAndGet(builder, (String) StringFormatter.appendAndGet(builder, prefix, '/', segments, 3),
              '/', segments, 4)).toString();
        }
      }
      String link = liElement.selectFirst("a").attr("href");
      // title is the whole text of the li, including the text inside its anchor.
      String title = liElement.text();
      // Each picture becomes a map with keys title, imageLink and link, appended to extras.extras
      // in page order.
      HashMap hashMap = new HashMap();
      Intrinsics.checkExpressionValueIsNotNull(title, "title");
      hashMap.put("title", title);
      Intrinsics.checkExpressionValueIsNotNull(srcLink, "imageLink");
      hashMap.put("imageLink", srcLink);
      Intrinsics.checkExpressionValueIsNotNull(link, "link");
      hashMap.put("link", link);
      ArticleContent content = (ArticleContent) parser.parser;
      if (content != null) {
        RecommendData recommendData = content.extras;
        if (recommendData != null) {
          ArrayList extraList = recommendData.extras;
          if (extraList != null) {
            extraList.add(hashMap);
          }
        }
      }
    }
    // The base parser's listener, if one is set, sees the model before the callback does.
    ParseCallback listener = parser.listener;
    if (listener != null) {
      listener.onParsed(parser.parser);
    }
    ArticleContent result = (ArticleContent) parser.parser;
    if (result == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The callback is called last, after every region has been added, so it receives the complete
    // model; a null model throws instead.
    callback.onFailure(result);
  }

  @Override
  public void onError(BaseRequest request, RequestException error) {
    // Errors go to the callback with the original request, and no model is built.
    this.callback.onLoaded(request, error);
  }
}
