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
import app.request.f_2;
import b.k.a.a.h.d_2;
import kotlin.support.h_2;
import i.b.l.i_2;
import i.b.l.n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a fetched article page into an ArticleContent: banners, two recommend lists, related
 * category links, a topic block and picture extras.
 */
public final class ArticleParser extends d_2 {
  public final SimpleCallback callback;

  public ArticleParser(SimpleCallback callback) {
    this.callback = callback;
  }

  /**
   * Receives the response body as a String; any other type fails the cast.
   */
  @Override
  public void c(Object object) {
    String htmlContent = (String) object;
    SimpleCallback callback = this.callback;
    ArticleHtmlParser parser = new ArticleHtmlParser(htmlContent, null);
    // Every lookup below reads from under the page body element.
    i_2 element = CommonUtilsKt.parseHtml(parser.htmlContent).Q().G("body").a();
    BaseModel model = parser.parser;
    // A missing model aborts with an exception before anything is filled in.
    if (model == null) {
      h_2.d();
      throw null;
    }
    model.setSourceData(element.H());
    // articleContent is the same object as parser.parser, so each add below lands in the returned
    // result.
    final ArticleContent articleContent = (ArticleContent) parser.parser;
    h_2.b(element, "element");
    i_2 mainElement = element.E("main");
    h_2.b(mainElement, "mainElement");
    // Each link inside the ad block becomes one banner, in page order.
    ArrayList<i_2> aElements = mainElement.F("show_ad").a().N("a");
    h_2.b(aElements, "bannerElement.select(\"a\")");
    for (i_2 bannerElement : aElements) {
      RecommendData.BannerItem bannerItem = new RecommendData.BannerItem();
      bannerItem.title = bannerElement.b("title");
      bannerItem.link = bannerElement.b("href");
      bannerItem.imageUrl = bannerElement.G("img").a().b("src");
      // A banner is dropped without notice if any holder on the path is null.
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
    // The first div.cmt_info block feeds items; every later block feeds secondItems.
    ArrayList<i_2> listElements = mainElement.N("div.cmt_info");
    h_2.b(listElements, "listElements");
    for (i_2 divElement : listElements) {
      int index = listElements.indexOf(divElement);
      ArrayList<i_2> itemElements = divElement.N("div.fl");
      for(i_2 itemElement: itemElements) {
        RecommendData.RecommendItem recommendItem = new RecommendData.RecommendItem();
        recommendItem.imageUrl = itemElement.G("a").a().b("href");
        ArrayList<i_2> liElements = itemElement.N("a");
        if (liElements.size() == 3) {
          liElements.get(1).P();
          liElements.get(1).b("href");
        } else if (liElements.size() == 1) {
          recommendItem.title = itemElement.G("a").a().P();
        }
        n imgElement = itemElement.N("img").a();
        // Entries without an img are skipped entirely, whatever else they contain.
        if (imgElement != null) {
          recommendItem.title = imgElement.b("alt");
          recommendItem.message = imgElement.b("src");
          recommendItem.link = itemElement.N("p").c().P();
          ArrayList<i_2> otherContent = itemElement.N("strong");
          h_2.b(otherContent, "otherContent");
          // strong tags are positional: the first is the click count, the second the publish time.
          for(i_2 textElement : otherContent) {
            int i = otherContent.indexOf(textElement);
            if (i != 0) {
              if (i != 1) {
                if (i == 2) {
                  textElement.P();
                }
              } else {
                recommendItem.publishTime = textElement.P();
              }
            } else {
              recommendItem.clickCount = textElement.P();
            }
          }
          ArrayList<RecommendData.RecommendItem> targetItems;
          // index 0 is the first cmt_info block; all later blocks share secondItems.
          if (index == 0) {
            if (articleContent == null) {
              // continue moves on to the next itemElement, so this item is dropped.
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
    // Only nav positions from 2 up to the next-to-last are stored in relatedLinks.
    ArrayList<i_2> navElements = element.F("navBox").a().N("li");
    h_2.b(navElements, "liElements");
    for (i_2 liElement : navElements) {
      i_2 aElement = liElement.N("a").a();
      int position = navElements.indexOf(liElement);
      if (position == 0) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.b("href"), aElement.P());
        }
      } else if (position == 1) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.b("href"), aElement.P());
        }
      } else if (position == navElements.size() - 1) {
        if (articleContent != null && articleContent.relatedLinks != null) {
          new StringPairModel(aElement.b("href"), aElement.P());
        }
      } else {
        int size = navElements.size();
        // With six li entries this admits positions 2, 3 and 4; with three or fewer, none.
        if (2 <= position && size > position && articleContent != null) {
          CategoryData categoryData = articleContent.relatedLinks;
          if (categoryData != null) {
            ArrayList<StringPairModel> items = categoryData.items;
            if (items != null) {
              items.add(new StringPairModel(aElement.b("href"), aElement.P()));
            }
          }
        }
      }
    }
    // The topic block is optional. Without div.line every field is null and sections is empty.
    i_2 lineElement = element.N("div.line").a();
    Article topic = new Article();
    i_2 theElement = lineElement != null ? lineElement.N("a").a() : null;
    topic.title = theElement != null ? theElement.P() : null;
    topic.url = theElement != null ? theElement.b("href") : null;
    topic.imageUrl = lineElement != null ? lineElement.N("p").f() : null;
    i_2 comUlElement = lineElement != null ? lineElement.N(".commUl").a() : null;
    ArrayList<i_2> topicElements = comUlElement != null ? comUlElement.N("a") : null;
    ArrayList<StringPairModel> sectionList = new ArrayList<>();
    if (topicElements != null) {
      for(i_2 topicElement : topicElements) {
        sectionList.add(new StringPairModel(topicElement.b("href"), topicElement.P()));
      }
    }
    // sections is never null after parsing, though it may be empty.
    topic.sections = sectionList;
    if (articleContent != null) {
      RecommendData recommendData = articleContent.extras;
      if (recommendData != null) {
        recommendData.topics = topic;
      }
    }
    // Each picture li becomes a map with title, imageLink and link keys.
    for (i_2 liElement : element.N("div.com_pic").e("li")) {
      String srcLink = liElement.O("img").b("src");
      h_2.b(srcLink, "imageLink");
      // Relative or template image paths are rebuilt on the image host
      if (!f.n.h_2.a(srcLink, "https", false, 2) || f.n.h_2.a(srcLink, "member/templets/images", false, 2)) {
        List segments = f.n.h_2.h(CommonUtilsKt.replace(srcLink, "https://www.wenzhangba.com", "", false, 4), new String[]{ "/" }, false, 0, 6);
        String prefix = "https://img.wenzhangba.com";
        // Segment 1 is taken as the top folder; a list with fewer than two segments throws.
        String folder = (String) segments.get(1);
        int hashCode = folder.hashCode();
        StringBuilder builder;
        // The hash test only pre-filters and equals decides. Any other folder collapses the link
        // to the bare image host.
        if (hashCode != -1077769574) {
          if (hashCode != -226643310 || !folder.equals("uploads")) {
            srcLink = "https://img.wenzhangba.com";
          } else {
            // uploads paths are rebuilt on the image host from the later segments.
            builder = new StringBuilder();
            builder.append("https://img.wenzhangba.com");
            builder.append('/');
            prefix = (String) segments.get(2);
            srcLink = builder.append((String) b.c.a.a.a.A(builder,
                (String) b.c.a.a.a.A(builder, prefix, '/', segments, 3), '/', segments, 4)).toString();
          }
        } else if (!folder.equals("member")) {
          srcLink = "https://img.wenzhangba.com";
        } else {
          builder = new StringBuilder();
          srcLink = builder.append((String) b.c.a.a.a.A(builder, (String) b.c.a.a.a.A(builder, prefix, '/', segments, 3),
              '/', segments, 4)).toString();
        }
      }
      String link = liElement.O("a").b("href");
      String title = liElement.P();
      HashMap hashMap = new HashMap();
      h_2.b(title, "title");
      hashMap.put("title", title);
      h_2.b(srcLink, "imageLink");
      hashMap.put("imageLink", srcLink);
      h_2.b(link, "link");
      hashMap.put("link", link);
      // The content is re-read from the parser on each pass, and a null holder drops the entry.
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
    ParseCallback listener = parser.listener;
    if (listener != null) {
      listener.onParsed(parser.parser);
    }
    ArticleContent result = (ArticleContent) parser.parser;
    // A null result aborts with an exception instead of reaching the callback.
    if (result == null) {
      h_2.d();
      throw null;
    }
    callback.onFailure(result);
  }

  /**
   * Passes the request and its error through to callback unchanged.
   */
  @Override
  public void a(f_2 request, b.k.a.a.i.a error) {
    this.callback.onLoaded(request, error);
  }
}
