/*
 * An Android screen for writing and submitting an article, with a rich-text editor and a local
 * draft. onCreate binds the layout, sets up the editor and its listeners, and registers a keyboard
 * listener that is shared through a static holder. It also observes the view model's status and
 * option streams and requests the form definition from "member/article_add.php" with no
 * parameters. onResume loads the first row of t_post_article (or a new Article) as the draft and
 * rebuilds the source info from it; onPause writes the edited fields back and updates or inserts
 * that row. The shared state is viewModel.httpClient (draft), viewModel.form (source info),
 * model.result (server form) and model.params (submit fields), which the title-bar click fills
 * before calling submitArticle.
 */
package com.kevin.wenzhangba.post;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.view.feedback.ErrorReporter;
import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.post.ImageUrlListener;
import app.post.KeyboardVisibilityListener;
import app.post.MessageDialogObserver;
import app.post.PostFocusListener;
import app.post.PostFormClickListener;
import app.post.PostMenuClickListener;
import app.post.RichEditorActions;
import app.post.StringArrayObserver;
import app.post.TitleCountListener;
import app.post.ToolbarStateListener;
import app.post.binding.PostBaseBinding;
import app.post.presenter.PostPresenter;
import app.article.ArticleCallback;
import app.article.ArticleViewModel;
import app.article.submit.ArticleFormParser;
import app.article.model3.SubmitResult;
import app.article.editor.api.ControlEditAware;
import app.article.dao.Article;
import app.article.dao.ArticleAccess;
import app.article.dao.ArticleDao;
import app.util2.AppUtils;
import app.keyboard.KeyboardLayoutListener;
import app.keyboard.KeyboardListenerHolder;
import app.statusbar.StatusBarConfig;
import app.http.HttpClient;
import app.util.text.StringFormatter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;
import com.wenzhangba.R;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/post/path")
public final class PostActivity extends BaseBindingActivity<PostBaseBinding> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The shared view model: httpClient holds the draft Article, form holds the source info
     * (success = original, message = author, url = source), result holds the server form and
     * params the submit fields.
     */
    public ArticleViewModel viewModel;
    /**
     * Taken from the binding in onCreate, hidden at start, and given a RichEditorActions adapter.
     */
    public ControlEditAware controlEditView;
    public HashMap _$_findViewCache;
    /** The layout's binding (BaseBindingActivity.binding) and the view cache under the names the listeners use. */
    public PostBaseBinding bind;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before binding is read into bind, so every later bind access depends
        // on this call coming first.
        bindLayout(R.layout.biz_bbs_activity_post);
        bind = binding;
        PostBaseBinding bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        LiveData<TabSettingState> pageData = getPageLiveData();
        // When there is no page LiveData, the binding's view model is set to null rather than
        // skipped.
        bind.setViewModel(pageData != null ? pageData.getValue() : null);
        bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        bind.setPresenter(new PostPresenter());

        viewModel = obtainViewModel(ArticleViewModel.class);

        bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        controlEditView = bind.controlEditView;

        PostBaseBinding postBinding = bind;
        // The control-edit panel starts hidden; only its visibility is changed here.
        if (postBinding != null && (postBinding.controlEditView != null)) {
            postBinding.controlEditView.setVisibility(View.GONE);
        }

        // 监听键盘弹出与收起
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View activityRootView = decorView.getRootView();

        // The listener lives in a static holder, so onDestroy clears it to stop the holder from
        // keeping this activity after it is gone.
        KeyboardListenerHolder.listener = new KeyboardVisibilityListener(this);
        // A global layout listener runs on every layout pass of the root view; keyboard show and
        // hide detection is left to KeyboardLayoutListener.
        activityRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(activityRootView));

        this.bind.bizPostEdit.setOnFocusChangeListener(new PostFocusListener(this));

        // 设置编辑器
        this.bind.bizPostEdit.setEditorFontSize(18);
        // Editor look: 18 font size, black text on white, 16 padding on every side, and a
        // placeholder that reads roughly "posts with pictures and text are more attractive".
        this.bind.bizPostEdit.setEditorFontColor(Color.BLACK);
        this.bind.bizPostEdit.setEditorBackgroundColor(Color.WHITE);
        this.bind.bizPostEdit.setPadding(16, 16, 16, 16);
        this.bind.bizPostEdit.setPlaceholder("图文并茂会更有吸引力哦");

        // Text, decoration and image-click events each go to a listener that holds this activity.
        this.bind.bizPostEdit.setOnTextChangeListener(new TitleCountListener(this));
        this.bind.bizPostEdit.setOnDecorationChangeListener(new ToolbarStateListener(this));
        this.bind.bizPostEdit.setImageClickListener(new ImageUrlListener(this));

        // 菜单
        PostBaseBinding bind2 = this.bind;
        // The menu and source buttons are wired only when both the binding and the view exist.
        if (bind2 != null && bind2.categoryLayout != null) {
            bind2.categoryLayout.setOnClickListener(new PostMenuClickListener(this));
        }
        bind2 = this.bind;
        if (bind2 != null && bind2.fromButton != null) {
            bind2.fromButton.setOnClickListener(new PostFormClickListener(this));
        }

        if (controlEditView != null) {
            controlEditView.setControlEditAdapter(new RichEditorActions(this));
        }

        // message dialog
        obtainViewModel(ArticleViewModel.class)
                .statusLiveData.observe(this, new MessageDialogObserver<>(this));
        // draft fields
        obtainViewModel(ArticleViewModel.class)
                .optionsLiveData.observe(this, new StringArrayObserver<>(this));
        // form list
        if (viewModel != null) {
            // The response is handed through ArticleFormParser to an ArticleCallback wrapping
            // viewModel; nothing is requested when viewModel is null.
            ArticleCallback callback = new ArticleCallback(viewModel);
            String post = "member/article_add.php";
            HttpClient.request(post, Collections.emptyMap()).execute(new ArticleFormParser(callback));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardListenerHolder.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            // String.valueOf on a null Object gives the text "null", so a missing view stores the
            // four-letter string null instead of a null field.
            String title = String.valueOf(bind != null && bind.bizPostTitleEdit != null ? bind.bizPostTitleEdit.getText() : null);
            String category = String.valueOf(bind != null && bind.bizPostCategoryTxt != null ? bind.bizPostCategoryTxt.getText() : null);
            String html = String.valueOf(bind != null && bind.bizPostEdit != null ? bind.bizPostEdit.getHtml() : null);

            Article article;
            Long articleID;
            Application context = AppUtils.getApplication();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppUtil.getContext()");
            // The Room database is built lazily with double-checked locking on FactoryData.class;
            // onResume repeats the same steps, so either method may be the first to create it.
            if (FactoryData.instance == null) {
                synchronized (FactoryData.class) {
                    if (FactoryData.instance == null) {
                        FactoryData.instance = FactoryData.buildDatabase(context);
                    }
                }
            }
            FactoryData factory = FactoryData.instance;
            ArticleAccess accessor = factory != null ? factory.getSearchDao() : null;
            // Each draft field is written only when httpClient is not null; the editor text goes
            // into title, category and content.
            article = viewModel.httpClient;
            if (article != null) {
                article.title = title;
            }
            Article article2 = viewModel.httpClient;
            if (article2 != null) {
                article2.category = category;
            }
            Article article3 = viewModel.httpClient;
            if (article3 != null) {
                article3.content = html;
            }
            Article article4 = viewModel.httpClient;
            if (article4 != null) {
                SubmitResult fromInfo = viewModel.form;
                // Source info is mapped across: url becomes from, message becomes author, and
                // success becomes original.
                article4.from = fromInfo != null ? fromInfo.url : null;
            }
            Article article5 = viewModel.httpClient;
            if (article5 != null) {
                SubmitResult fromInfo = viewModel.form;
                article5.author = fromInfo != null ? fromInfo.message : null;
            }
            Article article6 = viewModel.httpClient;
            if (article6 != null) {
                SubmitResult fromInfo = viewModel.form;
                article6.original =
                        fromInfo != null ? fromInfo.success : null;
            }
            Article article7 = viewModel.httpClient;
            if (article7 != null) {
                // The save time is stamped on every pause, so it records the last pause, not the
                // creation time.
                article7.insertTime = System.currentTimeMillis();
            }
            article = viewModel.httpClient;
            // A null draft or a null id throws a NullPointerException here, before any database
            // call.
            articleID = article != null ? article.id : null;
            if (articleID == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // A positive id means the row already exists and is updated; any other id inserts a
            // new row. For example, id 3 updates row 3, while id 0 inserts.
            if (articleID > 0L) {
                if (accessor != null) {
                    Article current = viewModel.httpClient;
                    ArticleDao dao = (ArticleDao) accessor;
                    // The write runs in a transaction; if handle throws, setTransactionSuccessful
                    // is skipped and endTransaction in finally rolls the change back.
                    dao.database.assertNotSuspendingTransaction();
                    dao.database.beginTransaction();
                    try {
                        dao.updateAdapter.handle(current);
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                }
            } else {
                if (accessor != null) {
                    // The insertion adapter takes an array, so the single draft is wrapped in a
                    // one-element array.
                    Article[] inserted = {viewModel.httpClient};
                    ArticleDao dao = (ArticleDao) accessor;
                    dao.database.assertNotSuspendingTransaction();
                    dao.database.beginTransaction();
                    try {
                        dao.insertionAdapter.insert(inserted);
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        List<Article> articles = null;
        Application context2;
        ArticleAccess accessor2 = null;
        if (viewModel != null) {
            context2 = AppUtils.getApplication();
            Intrinsics.checkExpressionValueIsNotNull(context2, "AppUtil.getContext()");
            if (FactoryData.instance == null) {
                synchronized (FactoryData.class) {
                    if (FactoryData.instance == null) {
                        FactoryData.instance = FactoryData.buildDatabase(context2);
                    }
                }
            }
            FactoryData factory = FactoryData.instance;
            if (factory != null) {
                accessor2 = factory.getSearchDao();
            }
            if (accessor2 != null) {
                ArticleDao dao = (ArticleDao) accessor2;

                // Every row is read with zero bound arguments, but only the first row is used
                // below.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_post_article", 0);

                dao.database.assertNotSuspendingTransaction();
                Cursor c = DBUtil.query(dao.database, query, false, null);
                try {
                    // getColumnIndexOrThrow fails with an exception if the table lacks a column,
                    // so the column names must match the table exactly.
                    int i = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int i2 = CursorUtil.getColumnIndexOrThrow(c, "isOriginal");
                    int i3 = CursorUtil.getColumnIndexOrThrow(c, "author");
                    int i4 = CursorUtil.getColumnIndexOrThrow(c, "from");
                    int i5 = CursorUtil.getColumnIndexOrThrow(c, "title");
                    int i6 = CursorUtil.getColumnIndexOrThrow(c, "category");
                    int i7 = CursorUtil.getColumnIndexOrThrow(c, "insertTime");
                    int i8 = CursorUtil.getColumnIndexOrThrow(c, "content");
                    List<Article> result = new ArrayList<>(c.getCount());

                    while (c.moveToNext()) {
                        Article artical = new Article();
                        artical.id = c.getLong(i);
                        // isOriginal is stored as a nullable integer: SQL NULL stays null, 0
                        // becomes false and any other value, such as 1, becomes true.
                        Integer isOriginal = null;
                        if (!c.isNull(i2)) {
                            isOriginal = c.getInt(i2);
                        }
                        artical.original = isOriginal == null ? null : Boolean.valueOf(isOriginal != 0);

                        artical.author = c.getString(i3);
                        artical.from = c.getString(i4);
                        artical.title = c.getString(i5);
                        artical.category = c.getString(i6);
                        artical.insertTime = c.getLong(i7);
                        artical.content = c.getString(i8);

                        result.add(artical);
                    }

                    articles = result;
                } finally {
                    // The cursor is closed and the query released back to its pool even when
                    // reading fails.
                    c.close();
                    query.release();
                }
            }

            // If no accessor was available, articles is still null and this throws instead of
            // going on with no draft.
            if ((articles != null ? articles.size() : null) == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // With three stored rows, the row at index 0 becomes the draft; with none, a fresh
            // Article is used.
            viewModel.httpClient = articles.size() > 0 ? articles.get(0) : new Article();

            if (viewModel.form == null) {
                viewModel.form = new SubmitResult();
            }

            SubmitResult fromBean = viewModel.form;
            if (fromBean != null) {
                Article saved = viewModel.httpClient;
                // success is true only when original is Boolean.TRUE; a null or false original
                // gives false.
                fromBean.success = Intrinsics.areEqual(saved != null ? saved.original : null, Boolean.TRUE);
            }

            fromBean = viewModel.form;
            // Author and source are copied from the draft only when it is not original, so an
            // original draft keeps the form's existing url and message.
            if (fromBean == null || !fromBean.success) {
                if (fromBean != null) {
                    Article saved = viewModel.httpClient;
                    fromBean.url = saved != null ? saved.from : null;
                }

                if (fromBean != null) {
                    Article saved = viewModel.httpClient;
                    fromBean.message = saved != null ? saved.author : null;
                }
            }
            // Logs the rebuilt success, message and url values.
            StringBuilder builder = StringFormatter.newBuilder("fromBean ");
            builder.append(fromBean != null ? fromBean.success : null).append("    ")
                    .append(fromBean != null ? fromBean.message : null).append("   ");
            StringFormatter.appendAndLog(builder, fromBean != null ? fromBean.url : null);

            MutableLiveData<String[]> optionsData = viewModel.optionsLiveData;
            Article forTitle = viewModel.httpClient;
            Article forCategory = viewModel.httpClient;
            Article forContent = viewModel.httpClient;
            // Pushes the draft as a three-element array in the order title, category, content; the
            // observer registered in onCreate receives it.
            optionsData.setValue(new String[]{forTitle != null ? forTitle.title : null, forCategory != null ? forCategory.category : null, forContent != null ? forContent.content : null});
        }
    }


    @Override
    public void onTitleBarRightImageClick(View view) {
        // Submit handler: reads the title, category and editor HTML, checks them in a fixed order,
        // then builds model.params and submits.
        ArticleViewModel model = obtainViewModel(ArticleViewModel.class);
        PostBaseBinding bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        EditText titleEdit = bind.bizPostTitleEdit;

        Intrinsics.checkExpressionValueIsNotNull(titleEdit, "bind!!.bizPostTitleEdit");
        String title = titleEdit.getText().toString();

        bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        TextView categoryTxt = bind.bizPostCategoryTxt;
        Intrinsics.checkExpressionValueIsNotNull(categoryTxt, "bind!!.bizPostCategoryTxt");
        String category = categoryTxt.getText().toString();

        bind = this.bind;
        if (bind == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        RichEditor editor = bind.bizPostEdit;
        Intrinsics.checkExpressionValueIsNotNull(editor, "bind!!.bizPostEdit");
        String content = editor.getHtml();
        Intrinsics.checkExpressionValueIsNotNull(content, "bind!!.bizPostEdit.html");

        String typeId;
        ErrorReporter statusData;
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        } else if (category == null) {
            Intrinsics.checkNotNullParameter(category, "category");
            throw null;
        } else if (title.length() == 0) {
            statusData = model.statusData;
            if (statusData != null) {
                statusData.show("请输入标题");
            }
            return;
        } else if (category.length() == 0) {
            statusData = model.statusData;
            if (statusData != null) {
                statusData.show("请选择隶属栏目");
            }
            return;
        } else if (content.length() == 0) {
            statusData = model.statusData;
            if (statusData != null) {
                statusData.show("请输入文章内容");
            }
            return;
        } else {
            SubmitResult fromInfo = model.form;
            if (fromInfo != null) {
                if ((fromInfo.success) || (!(fromInfo.message == null))
                        || (!(fromInfo.url == null))) {
                    // 每次提交重新填写：两个 dede_addonfields/dede_fieldshash 键是新的字符串对象，不清空会越积越多
                    model.params.clear();
                    // The parameter names and fixed values come from the server form: dopost takes
                    // result.title, channelid takes result.content, the title goes under the key
                    // result.summary, and the content goes under result.category.
                    Map params = model.params;
                    app.article.model3.Article form = model.result;
                    params.put("dopost", form != null ? form.title : null);
                    params = model.params;
                    form = model.result;
                    params.put("channelid", form != null ? form.content : null);
                    params = model.params;
                    params.put("title", "");
                    params = model.params;
                    form = model.result;
                    params.put(form != null ? form.summary : null, title);
                    typeId = null;
                    form = model.result;
                    if (form != null) {
                        // Looks for the attachments whose name equals the chosen category and uses
                        // the url of the first match as typeid. For example, category "News" picks
                        // the url of the first attachment named "News"; with no match, typeid is
                        // null.
                        Iterable categories = form.attachments;
                        if (categories != null) {
                            List result = new ArrayList();

                            Iterator iterator = categories.iterator();
                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                app.article.model3.Article.Attachment candidate = (app.article.model3.Article.Attachment) element;
                                if (Intrinsics.areEqual(candidate.name, category)) {
                                    result.add(element);
                                }
                            }

                            app.article.model3.Article.Attachment attachment = result.isEmpty() ? null : (app.article.model3.Article.Attachment) result.get(0);
                            if (attachment != null) {
                                typeId = attachment.url;
                            }
                        }
                    }
                    params.put("typeid", typeId);

                    SubmitResult fromBean = model.form;
                    // An original article sends yuanchuang = "1"; otherwise the author goes in
                    // writer and the source URL in source.
                    if (Intrinsics.areEqual(fromBean != null ? Boolean.valueOf(fromBean.success) : null, Boolean.TRUE)) {
                        model.params.put("yuanchuang", "1");
                    } else {
                        params = model.params;
                        fromInfo = model.form;
                        params.put("writer", fromInfo != null ? fromInfo.message : null);
                        params = model.params;
                        fromInfo = model.form;
                        params.put("source", fromInfo != null ? fromInfo.url : null);
                    }
                    params = model.params;
                    params.put("litpic", "");
                    params = model.params;
                    form = model.result;
                    params.put("homepage", form != null ? form.author : null);
                    params = model.params;
                    form = model.result;
                    // tags and images, when not null, must hold at least two elements, since
                    // indexes 0 and 1 are both read; fewer throws IndexOutOfBoundsException.
                    params.put("dede_addonfields", form != null && form.tags != null ? form.tags.get(0) : null);
                    params = model.params;
                    form = model.result;
                    params.put("dede_fieldshash", form != null && form.images != null ? form.images.get(0) : null);
                    StringBuilder builder = new StringBuilder("dede_addonfields");
                    // The values at index 1 go under key objects built fresh here, with the same
                    // text as the index-0 keys.
                    String key = new String(builder);
                    params = model.params;
                    String value = null;
                    form = model.result;
                    if (form != null && form.tags != null) {
                        value = form.tags.get(1);
                    }

                    params.put(key, value);
                    builder = new StringBuilder("dede_fieldshash");
                    key = new String(builder);
                    params = model.params;
                    value = null;
                    form = model.result;
                    if (form != null && form.images != null) {
                        value = form.images.get(1);
                    }

                    params.put(key, value);
                    params = model.params;
                    form = model.result;
                    params.put(form != null ? form.category : null, content);
                    // Sent only after every parameter above is set; the method then returns before
                    // the source-info message.
                    model.submitArticle();
                    return;
                }
            }

            statusData = model.statusData;
            if (statusData != null) {
                statusData.show("请选择文章来源为原创或输入文章作者和原始出处");
            }
        }
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig config = super.createSystemBarConfig();
        // The status bar is translucent over the container, colored from the titleBgStartAlpha
        // resource.
        config.translucent = true;
        config.contentView = this.getContainer();
        config.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        Intrinsics.checkExpressionValueIsNotNull(config, "super.getSystemBarConfin\u2026color.titleBgStartAlpha))");
        return config;
    }

    @Override
    public TabSettingState createPageState() {
        // The page title text means "post"; the state is then updated with true and the post
        // button icon.
        TabSettingState state = new TabSettingState("发贴", true);
        state.updateSelection(true, R.drawable.biz_post_icon_btn);
        return state;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit uses the slide-out-right animation, with no
        // animation for the screen underneath.
        this.overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }
}
