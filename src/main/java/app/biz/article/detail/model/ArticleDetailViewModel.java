/*
 * Loads an article page by page into LiveData for the detail screen, then its comments and reply
 * count, and records it in reading history. loadArticlePage normalises article.url, derives the
 * aid from its last path segment and fetches the HTML. Each successful page either seeds
 * primaryPage or is appended to it, and while the parsed bean names a nextPage the method rewrites
 * the url and calls itself. When no next page remains it calls loadComments and loadReplyCount,
 * which post to replies and replyCount. saveArticle reads primaryPage (or fallbackPage) and, on
 * TaskExecutor, deletes any old history row for the aid and inserts a fresh one.
 */
package app.biz.article.detail.model;

import android.app.Application;

import app.callback.SimpleCallback;
import app.ui.base.PageViewModel;
import app.common.detail.PageInfo;
import app.core.log.Logger;
import app.util2.AppUtils;
import app.util2.TaskExecutor;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryEntry;
import app.feedback.bean.FeedbackList;
import app.feedback.parser.FeedbackParser;
import app.article.model.ArticleBean;
import app.article.model.ContentBean;
import app.article.parse.ArticleHtmlParser;
import app.article.parse.ContentParser;
import app.set.listeners.CommonUtilsKt;
import app.http.HttpClient;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;

import com.kevin.biz.roomdata.FactoryData;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Callers must set article before loadArticlePage. The loading methods change that PageInfo in
 * place (url, aid, content, articleId), so its holder sees each update through the same object.
 */
public final class ArticleDetailViewModel extends PageViewModel {
    /**
     * Written by saveArticle from the saved bean's aid; the history lookup uses this value.
     */
    public String articleId;
    public PageInfo article;
    /**
     * Holds the first page's bean. Later pages are merged into this same object rather than
     * replacing it, so a non-null value marks a load as a continuation.
     */
    public final MutableLiveData<ArticleBean> primaryPage = new MutableLiveData<>();
    /**
     * Used only as saveArticle's source when primaryPage has no value; nothing in this class sets
     * it.
     */
    public final MutableLiveData<ArticleBean> fallbackPage = new MutableLiveData<>();
    /**
     * Set TRUE after each page that parses successfully, and FALSE on an article request error.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<String> toast = new MutableLiveData<>();
    public final MutableLiveData<ContentBean> replies = new MutableLiveData<>();
    /**
     * Comment count as returned by the first feedback page in loadReplyCount.
     */
    public final MutableLiveData<String> replyCount = new MutableLiveData<>();

    /**
     * The names the screen uses: pageInfo is the article's PageInfo (the screen sets it and points
     * article at the same object), articleUrl the url the article was opened with (the history
     * key); the LiveData names below are the same LiveData as above.
     */
    public PageInfo pageInfo;
    public String articleUrl;
    public final MutableLiveData<ArticleBean> articleLiveData = primaryPage;
    public final MutableLiveData<ArticleBean> cachedArticleLiveData = fallbackPage;
    public final MutableLiveData<ArticleBean> fallbackLiveData = fallbackPage;
    public final MutableLiveData<ContentBean> contentLiveData = replies;
    public final MutableLiveData<Boolean> stateLiveData = loadingState;
    public final MutableLiveData<Boolean> readyLiveData = loadingState;
    /**
     * Nothing reports a reload or an error apart from loadingState (FALSE); these stay unset.
     */
    public final MutableLiveData<Boolean> reloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    public final void loadArticle() {
        loadArticlePage();
    }

    public final void requestPage(String aid, String page) {
        loadComments(aid, page);
    }

    public final void refresh() {
        loadReplyCount();
    }

    /**
     * The image (the article's first) is kept with the reading-history record.
     */
    public final void loadCoverImage(String imageUrl) {
        saveArticle(imageUrl);
    }

    /**
     * str is an image url to keep with the record; null leaves imageLink unset. Without a loaded
     * page, every bean-derived field is null and the lookup runs with a null aid.
     */
    public final void saveArticle(String str) {
        ArticleBean d2 = this.primaryPage.getValue();
        if (d2 == null) {
            d2 = this.fallbackPage.getValue();
        }
        // History rows are keyed by the article id (aid) of the bean being saved.
        this.articleId = d2 != null ? d2.aid : null;
        String currentArticleId = this.articleId;
        Application application = AppUtils.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "AppUtil.getContext()");
        // Double-checked lazy creation of the FactoryData singleton under the class lock. The same
        // pattern is repeated in the insert task and in SaveCollectionTask, so whichever runs
        // first builds the one instance.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.create(application);
                }
            }
        }
        FactoryData b2 = FactoryData.instance;
        HistoryAccess m;
        HistoryEntry existing;
        if (b2 != null && (m = b2.historyAccess()) != null) {
            // The lookup runs synchronously on the calling thread; only the delete and the insert
            // are deferred to TaskExecutor.
            existing = ((HistoryDao) m).findByArticleId(currentArticleId);
        } else {
            existing = null;
        }
        final HistoryEntry historyEntry = new HistoryEntry();
        historyEntry.auth = d2 != null ? d2.author : null;
        historyEntry.category = d2 != null ? d2.category : null;
        if (str != null) {
            if (!StringsKt.contains(str, "http", false)) {
                str = StringFormatter.concat("https:", str);
            }
            historyEntry.imageLink = str;
        }
        historyEntry.authLink = d2 != null ? d2.authorUrl : null;
        historyEntry.title = d2 != null ? d2.title : null;
        historyEntry.from = d2 != null ? d2.source : null;
        // The history link is the url the screen opened, not article.url, which loadArticlePage
        // may have rewritten to a later page.
        historyEntry.link = this.articleUrl;
        historyEntry.categoryLink = d2 != null ? d2.categoryLink : null;
        historyEntry.content = d2 != null ? d2.content : null;
        historyEntry.replayMumber = d2 != null ? d2.commentCount : null;
        historyEntry.readCount = d2 != null ? d2.readCount : null;
        historyEntry.aid = d2 != null ? d2.aid : null;
        historyEntry.date = d2 != null ? d2.publishTime : null;
        historyEntry.insertTime = System.currentTimeMillis();
        // The delete is submitted before the insert. With an executor that runs tasks in order,
        // the aid therefore ends up with one row carrying the new insertTime.
        if (existing != null) {
            SaveCollectionTask saveCollectionTask = new SaveCollectionTask(existing);
            TaskExecutor.executor.execute(saveCollectionTask);
        }
        Runnable insertTask = new Runnable() {
            @Override
            public final void run() {
                Application application1 = AppUtils.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application1, "AppUtil.getContext()");
                if (FactoryData.instance == null) {
                    synchronized (FactoryData.class) {
                        if (FactoryData.instance == null) {
                            FactoryData.instance = FactoryData.create(application1);
                        }
                    }
                }
                FactoryData factoryData = FactoryData.instance;
                if (factoryData != null) {
                    HistoryAccess access = factoryData.historyAccess();
                    if (access != null) {
                        HistoryEntry[] entries = {historyEntry};
                        HistoryDao dao = (HistoryDao) access;
                        // insert the new record inside a transaction
                        dao.database.assertNotSuspendingTransaction();
                        dao.database.beginTransaction();
                        try {
                            // If the insert throws, setTransactionSuccessful is skipped and
                            // endTransaction in the finally block rolls the transaction back.
                            dao.insertionAdapter.insert(entries);
                            dao.database.setTransactionSuccessful();
                        } finally {
                            dao.database.endTransaction();
                        }
                    }
                }
                // The event is posted after the insert attempt. It is also posted when the factory
                // or DAO was unavailable, because it sits outside those null checks.
                app.parser.article.ArticleHtmlParser event = new app.parser.article.ArticleHtmlParser();
                EventBus.getDefault().post(event);
            }
        };
        TaskExecutor.executor.execute(insertTask);
    }

    /**
     * str is the aid and str2 the comment page; a null argument is left out of the query. Errors
     * are ignored, so replies keeps its previous value on failure.
     */
    public final void loadComments(String str, String str2) {
        Logger.debug("parserList excuteParse : 加载评论信息 " + str);
        SimpleCallback simpleCallback = new SimpleCallback<ContentBean>() {
            @Override
            public void onError(BaseRequest baseRequest, RequestException e) {
            }

            @Override
            public void onSuccess(ContentBean contentBean) {
                replies.setValue(contentBean);
            }
        };
        HashMap hashMap = new HashMap();
        if (str != null) {
            hashMap.put("aid", str);
        }
        if (str2 != null) {
            hashMap.put("page", str2);
        }
        HttpClient.request("plus/feedback_ajax.php?dopost=getlist&", hashMap).execute(new ContentParser(simpleCallback));
    }

    /**
     * Fetches one page of article.url, and through its callback chains the following pages.
     * Nothing happens when article or its url is null.
     */
    public final void loadArticlePage() {
        PageInfo pageInfo = this.article;
        String str = null;
        if (pageInfo == null || (str = pageInfo.url) == null) {
            return;
        }
        // Any url not starting with the site's base address gets that address prepended; for
        // example "/a/123.html" becomes base + "/a/123.html".
        if (str != null && !CommonUtilsKt.startsWith(str, "https://www.wenzhangba.com", false, 2)) {
            PageInfo pageInfo2 = this.article;
            if (pageInfo2 != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("https://www.wenzhangba.com");
                PageInfo pageInfo3 = this.article;
                sb.append(pageInfo3 != null ? pageInfo3.url : null);
                pageInfo2.url = sb.toString();
            }
        }
        PageInfo pageInfo4 = this.article;
        if (pageInfo4 != null) {
            String str3 = pageInfo4.url;
            if (str3 == null) {
                str3 = "";
            } else {
                // The aid is the last path segment without ".html", so "base/a/123.html" gives
                // "123". A url with no slash is kept whole, including its ".html".
                String[] split = str3.split("/");
                String str4 = split[0];
                if (split.length != 1) {
                    str3 = split[split.length - 1].replace(".html", "");
                }
            }
            pageInfo4.aid = str3;
            // The comment and reply screens read the aid from content.
            pageInfo4.content = str3;
        }
        PageInfo pageInfo5 = this.article;
        String str5 = pageInfo5 != null ? pageInfo5.url : null;
        if (str5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        SimpleCallback<ArticleBean> simpleCallback = new SimpleCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean articleBean) {
                String str;
                // Every page that parses sets TRUE, so observers may see it more than once for a
                // multi-page article.
                MutableLiveData<Boolean> pVar = loadingState;
                if (pVar != null) {
                    pVar.setValue(Boolean.TRUE);
                }
                // The first page is stored as is. article.url takes the bean's url only when that
                // is non-empty; otherwise it keeps the requested one.
                if (primaryPage.getValue() == null) {
                    primaryPage.setValue(articleBean);
                    PageInfo pageInfo = article;
                    if (pageInfo != null) {
                        if (articleBean != null) {
                            str = articleBean.url;
                        } else {
                            str = null;
                        }
                        int i = 0;
                        if (str == null || str.length() == 0) {
                            i = 1;
                        }
                        pageInfo.url = i != 0 ? (article != null ? article.url : null) : articleBean != null ? articleBean.url : null;
                    }
                } else {
                    // Later pages are merged into the first bean. content is appended in fetch
                    // order, nextPage and commentPage take this page's values, and commentPage
                    // becomes null when this page has none.
                    ArticleBean d2 = primaryPage.getValue();
                    if (d2 != null) {
                        StringBuilder sb2 = new StringBuilder();
                        ArticleBean d3 = primaryPage.getValue();
                        sb2.append(d3 != null ? d3.content : null);
                        sb2.append(articleBean != null ? articleBean.content : null);
                        d2.content = sb2.toString();
                    }
                    ArticleBean d4 = primaryPage.getValue();
                    if (d4 != null) {
                        if (articleBean != null) {
                            str = articleBean.nextPage;
                        } else {
                            str = null;
                        }
                        d4.nextPage = str;
                    }
                    ArticleBean d5 = primaryPage.getValue();
                    if (d5 != null) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("");
                        sb3.append(articleBean != null ? articleBean.commentPage : null);
                        d5.commentPage = articleBean != null && articleBean.commentPage != null ? sb3.toString() : null;
                    }
                    MutableLiveData<ArticleBean> pVar2 = primaryPage;
                    // Setting the same object again makes LiveData notify observers, since the
                    // merge above changed the bean without a setValue.
                    pVar2.setValue(pVar2.getValue());
                }
                PageInfo pageInfo2 = article;
                if (pageInfo2 != null) {
                    // aid, content and articleId on article all follow the latest page's aid,
                    // replacing the value derived from the url.
                    pageInfo2.aid = articleBean != null ? articleBean.aid : null;
                    pageInfo2.content = pageInfo2.aid;
                    pageInfo2.articleId = pageInfo2.aid;
                }
                // Only the last page (no nextPage) requests the comment list for its commentPage
                // and the reply count, so a multi-page article loads them once, at the end.
                if ((articleBean != null ? articleBean.nextPage : null) == null) {
                    loadComments(articleBean != null ? articleBean.aid : null, articleBean != null ? articleBean.commentPage : null);
                    loadReplyCount();
                }
                if ((articleBean != null ? articleBean.nextPage : null) != null) {
                    PageInfo pageInfo3 = article;
                    if (pageInfo3 != null) {
                        String str2 = "";
                        String str3 = pageInfo3.url;
                        if (str3 != null) {
                            // follow the next page by replacing the last path segment
                            String[] split = str3.split("/");
                            String str4 = split[0];
                            if (split.length != 1) {
                                // For example, "base/a/123.html" with nextPage "123_2.html"
                                // becomes "base/a/123_2.html". A url without a slash is kept
                                // unchanged.
                                split[split.length - 1] = articleBean.nextPage;
                                StringBuilder sb4 = new StringBuilder();
                                int i2 = 0;
                                for (String next : split) {
                                    sb4.append(next);
                                    if (split.length - 1 != i2) {
                                        sb4.append("/");
                                    }
                                    i2++;
                                }
                                str2 = sb4.toString();
                            } else {
                                str2 = str3;
                            }
                        }
                        // A null url becomes an empty string here, before the next fetch.
                        pageInfo3.url = str2;
                    }
                    // The recursion runs through callbacks, so pages are requested one at a time
                    // and appended in order.
                    loadArticlePage();
                }
            }

            @Override
            public void onError(BaseRequest baseRequest, RequestException e) {
                // An error on any page stops the chain. Pages already merged stay in primaryPage,
                // and comments are not requested.
                MutableLiveData<Boolean> pVar = loadingState;
                if (pVar != null) {
                    pVar.setValue(Boolean.FALSE);
                }
            }
        };
        // The parameter map is empty; the page is requested with fixed browser-style headers.
        HashMap hashMap = new HashMap();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Referer", "https://www.reader.example/member/mystow.php");
        linkedHashMap.put("Host", "www.reader.example");
        linkedHashMap.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.135 Safari/537.36");
        linkedHashMap.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        linkedHashMap.put("Sec-Fetch-Dest", "document");
        linkedHashMap.put("Sec-Fetch-Mode", "navigate");
        linkedHashMap.put("Sec-Fetch-Site", "none");
        linkedHashMap.put("Upgrade-Insecure-Requests", "1");
        HttpClient.requestWithHeaders(str5, hashMap, linkedHashMap).execute(new ArticleHtmlParser(simpleCallback));
    }

    /**
     * Requests the first feedback page for article.aid only to read its commentCount. It returns
     * quietly when article or its aid is null, so the aid must already be set by loadArticlePage
     * or the caller.
     */
    public final void loadReplyCount() {
        StringBuilder sb = StringFormatter.builder("parserList excuteParse : 加载访问数量 ");
        PageInfo pageInfo = this.article;
        StringFormatter.appendAndLog(sb, pageInfo != null ? pageInfo.aid : null);
        PageInfo pageInfo2 = this.article;
        if (pageInfo2 == null) {
            return;
        }
        String str = pageInfo2.aid;
        if (str != null) {
            SimpleCallback<FeedbackList> simpleCallback = new SimpleCallback<FeedbackList>() {
                @Override
                public void onError(BaseRequest baseRequest, RequestException e) {
                    // Apart from these null checks failures are ignored, and replyCount keeps its
                    // last value.
                    if (baseRequest == null) {
                        Intrinsics.checkNotNullParameter(baseRequest, "requestCall");
                        throw null;
                    }
                    if (e == null) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        throw null;
                    }
                }

                @Override
                public void onSuccess(FeedbackList feedbackList) {
                    if (feedbackList == null) {
                        Intrinsics.checkNotNullParameter(feedbackList, "o");
                        throw null;
                    }
                    StringFormatter.appendAndPrint(StringFormatter.builder("loadReplyNumber "), feedbackList.commentCount);
                    replyCount.setValue(feedbackList.commentCount);
                }
            };
            HashMap hashMap = new HashMap();
            hashMap.put("aid", str);
            // The page is sent as the integer 1, whereas loadComments sends the caller's string.
            hashMap.put("page", 1);
            HttpClient.request("plus/feedback_ajax.php?dopost=getlist&", hashMap).execute(new FeedbackParser(simpleCallback));
        }
    }
}
