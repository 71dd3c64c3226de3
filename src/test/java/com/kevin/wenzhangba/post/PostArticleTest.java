package com.kevin.wenzhangba.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.detail.PageInfo;
import app.post.binding.PostBaseBinding;
import app.start.AppLauncher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.lib.widget.bar.BottomBar;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;

/**
 * Posting an article (/post/path): a logged-in member writes a titled rich-text article, picks its
 * category and source, and submits it to the stand-in site's member/article_add.php; the draft is
 * kept in t_post_article; the code's own messages and the site's refusals reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostArticleTest {
    /**
     * Expected part of the success dialog's message; it is matched with contains, so other text
     * around it does not matter.
     */
    private static final String POSTED = "\u6587\u7ae0\u53d1\u5e03\u6210\u529f";
    /**
     * One shared SiteServer: store holds the records the site saved, requests logs each request as
     * a line of text, and down makes requests fail.
     */
    private final SiteServer site = SiteServer.get();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void memberPostsABoldTextAndListReprintToTheChosenCategoryFromTheAppsStart() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        ActivityController<RootActivity> rootPage = AppLauncher.follow(splash.get());
        RootActivity root = rootPage.get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // The bar gets its four items only after the root page's first load has been answered, so
        // logging in and opening the post screen wait for it.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        AppLauncher.logIn("writer", "secret2");

        // The root page's right header icon starts the /post/path route; followTo is needed
        // because the route's login check runs off the main thread.
        root.findViewById(R.id.iv_right1).performClick();
        PostActivity post = followTo(root);
        PostBaseBinding binding = post.binding;
        // The form data in viewModel.result must be present before the editor is used or a submit
        // is made; the other submitting tests wait the same way.
        AppLauncher.idleUntil(() -> post.viewModel.result != null, 10000);
        RichEditor editor = editorLoaded(binding);

        binding.bizPostTitleEdit.setText("河边的早晨");
        binding.bizControlEditView.getChildAt(0).performClick();
        // The shadow keeps only the last evaluated script, so each control button's script is
        // checked right after its own click.
        assertEquals("javascript:RE.setBold();", shadowOf(editor).getLastEvaluatedJavascript());
        binding.bizControlEditView.getChildAt(1).performClick();
        assertEquals("javascript:RE.setNumbers();", shadowOf(editor).getLastEvaluatedJavascript());
        // What the editor page reports back as the member types (the WebView's part).
        String html = "<b>雾还没散</b><br>河面很静。<ol><li>先看水鸟</li><li>再听船声</li></ol>";
        // The html is URI-encoded into the callback URL, as the editor page sends it; the screen
        // has to decode it to get the body back.
        editorReports(editor, "re-callback://" + Uri.encode(html));
        editorReports(editor, "re-state://bold,orderedlist");
        assertTrue(binding.bizControlEditView.getChildAt(0).isSelected());
        assertTrue(binding.bizControlEditView.getChildAt(1).isSelected());
        // The subtitle shows the body's length in parentheses, counted over the raw html with its
        // tags included, which is html.length().
        assertEquals("(" + html.length() + ")", ((TextView) post.findViewById(R.id.bizPostSubTitleTxt)).getText().toString());

        pickCategory(binding, "情感");
        chooseReprint(binding, "河边人", "https://example.org/he");

        // The title bar's tab icon is the submit button.
        binding.title.mTabIcon.performClick();
        Dialog dialog = awaitDialog(null);
        assertTrue(dialogMessage(dialog).contains(POSTED));

        // The article is found by title. Category is stored by id (2 for the picked one), author
        // by the member record's id, and the body as text with each tag boundary turned into a
        // line break.
        Record article = site.store.find("article", "title", "河边的早晨");
        assertNotNull(article);
        assertEquals("2", article.get("category"));
        assertEquals(String.valueOf(site.store.find("member", "userid", "writer").id()), article.get("author"));
        assertEquals("雾还没散\n河面很静。\n先看水鸟\n再听船声", article.get("page"));
        assertEquals("河边人", article.get("writer"));
        assertEquals("https://example.org/he", article.get("source"));
        // the new article opens with its body
        PageInfo info = new PageInfo();
        info.url = SitePages.articleUrl(site.store, article);
        shadowOf(app).clearNextStartedActivities();
        ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1", info).navigation(root);
        AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        TextView body = AppLauncher.<BizDetailActivity>follow(root).get().findViewById(R.id.bizDetailContentTxt);
        AppLauncher.idleUntil(() -> body.getText().toString().contains("再听船声"), 10000);
        rootPage.pause().stop().destroy();
    }

    @Test
    public void leavingTheScreenKeepsTheDraftAndComingBackRestoresIt() {
        AppLauncher.logIn("writer", "secret2");
        ActivityController<PostActivity> first = openPost();
        PostBaseBinding binding = first.get().binding;
        binding.bizPostTitleEdit.setText("没写完的信");
        // The category text is set directly rather than picked from the popup; the draft keeps it
        // as shown.
        binding.bizPostCategoryTxt.setText("励志");
        editorReports(editorLoaded(binding), "re-callback://" + Uri.encode("<p>第一段</p>"));
        chooseReprint(binding, "某人", "https://example.org/x");
        // The first screen is destroyed before the second opens, so the values below can only come
        // from the saved draft.
        first.pause().stop().destroy();

        ActivityController<PostActivity> again = openPost();
        PostBaseBinding restored = again.get().binding;
        assertEquals("没写完的信", restored.bizPostTitleEdit.getText().toString());
        assertEquals("励志", restored.bizPostCategoryTxt.getText().toString());
        assertEquals("<p>第一段</p>", restored.bizPostEdit.getHtml());
        // The reprint author is restored into form.message and the link into form.url.
        assertEquals("某人", again.get().viewModel.form.message);
        assertEquals("https://example.org/x", again.get().viewModel.form.url);
    }

    @Test
    public void eachMissingFieldShowsTheCodesOwnMessageAndNothingIsSent() {
        AppLauncher.logIn("writer", "secret2");
        PostActivity post = openPost().get();
        PostBaseBinding binding = post.binding;
        AppLauncher.idleUntil(() -> post.viewModel.result != null, 10000);
        // Baseline count; no request may be added to it by the checks below.
        int requests = site.requests.size();

        // Each submit stops at the first empty field, in the order title, category, body, source;
        // filling a field moves the message on to the next one.
        submitShows(post, "请输入标题");
        binding.bizPostTitleEdit.setText("标题");
        submitShows(post, "请选择隶属栏目");
        pickCategory(binding, "散文");
        submitShows(post, "请输入文章内容");
        editorReports(editorLoaded(binding), "re-callback://" + Uri.encode("正文"));
        // With a body but no reprint chosen, the source check is the last one left to refuse.
        submitShows(post, "请选择文章来源为原创或输入文章作者和原始出处");
        // what a submit sent would by now be in the site's log
        AppLauncher.idleUntilAnswered(10000);
        assertEquals(requests, site.requests.size());
    }

    @Test
    public void aCategoryTheFormNoLongerOffersIsRefusedBySiteAndResubmittingSendsOnePairOfFields() {
        AppLauncher.logIn("writer", "secret2");
        PostActivity post = openPost().get();
        PostBaseBinding binding = post.binding;
        AppLauncher.idleUntil(() -> post.viewModel.result != null, 10000);
        binding.bizPostTitleEdit.setText("旧草稿");
        // A category name the popup does not list, set as plain text.
        binding.bizPostCategoryTxt.setText("已经删掉的栏目");
        editorReports(editorLoaded(binding), "re-callback://" + Uri.encode("正文"));
        post.viewModel.form.success = true;

        Dialog dialog = null;
        // Submits twice. The site refuses both with the same message, and params still has 13
        // entries after the second submit, so the fields are replaced rather than added a second
        // time.
        for (int i = 0; i < 2; i++) {
            binding.title.mTabIcon.performClick();
            dialog = awaitDialog(dialog);
            assertEquals("请选择文章所属的栏目！", dialogMessage(dialog));
            dialog.dismiss();
            assertEquals(13, post.viewModel.params.size());
        }
        // The refusal left no article under this title.
        assertEquals(null, site.store.find("article", "title", "旧草稿"));
    }

    @Test
    public void aStaleFormHashAndAnUnreachableSiteAreEachAnsweredOnceOnScreen() {
        AppLauncher.logIn("writer", "secret2");
        PostActivity post = openPost().get();
        PostBaseBinding binding = post.binding;
        AppLauncher.idleUntil(() -> post.viewModel.result != null, 10000);
        binding.bizPostTitleEdit.setText("过期的表单");
        pickCategory(binding, "散文");
        editorReports(editorLoaded(binding), "re-callback://" + Uri.encode("正文"));
        chooseReprint(binding, "某人", "https://example.org/y");
        // the form's field hashes from an earlier visit, which the site no longer accepts
        post.viewModel.result.images.set(0, "0");
        post.viewModel.result.images.set(1, "0");
        // Post count before the submit; the check below expects exactly one more, which proves the
        // request reached the site.
        int posts = posts();

        binding.title.mTabIcon.performClick();
        Dialog dialog = awaitDialog(null);
        // The site's refusal text is shown in a dialog exactly as received.
        assertEquals("\u6570\u636e\u6821\u9a8c\u4e0d\u5bf9\uff0c\u7a0b\u5e8f\u8fd4\u56de", dialogMessage(dialog));
        dialog.dismiss();
        AppLauncher.idleUntilAnswered(10000);
        assertEquals(posts + 1, posts());

        // With the site down the connection fails, and the dialog's message names the
        // article_add.php address that was tried.
        site.down = true;
        binding.title.mTabIcon.performClick();
        // Passing the dismissed dialog makes the wait skip it, so the earlier refusal is not taken
        // for the new message.
        dialog = awaitDialog(dialog);
        assertTrue(dialogMessage(dialog).contains("article_add.php"));
        assertEquals(null, site.store.find("article", "title", "过期的表单"));
    }

    @Test
    public void siteRefusalsWhenOpeningTheFormAreShownAndClosingThemLeavesTheScreen() {
        // Each row holds a login name, a password and the exact refusal the site sends to that
        // member when the form opens.
        String[][] members = {{"newcomer", "secret121", "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6240\u5728\u4f1a\u5458\u7ec4,\u4eca\u65e5\u53ef\u6295\u7a3f0篇，您今天已投0篇！"},
                {"unverified", "secret122", "\u60a8\u5c1a\u672a\u8fdb\u884c\u90ae\u4ef6\u771f\u5b9e\u6027\u9a8c\u8bc1，不能投稿！"}};
        Dialog dialog = null;
        for (String[] member : members) {
            AppLauncher.logIn(member[0], member[1]);
            PostActivity post = openPost().get();
            // The refusal arrives as a dialog while the screen opens; dismissing it is what
            // finishes the screen.
            dialog = awaitDialog(dialog);
            assertEquals(member[2], dialogMessage(dialog));
            dialog.dismiss();
            // The short idle lets the finish queued by the dismissal run before isFinishing is
            // checked.
            AppLauncher.idleFor(100);
            assertTrue(post.isFinishing());
        }
    }

    // ---- the member, the screen, the editor page ---------------------------------------------------

    /** The post screen as its route opens it (the activity ARouter starts for /post/path). */
    private ActivityController<PostActivity> openPost() {
        // setup() takes the activity through create, start and resume to visible, so the screen
        // starts loading its form at once.
        return Robolectric.buildActivity(PostActivity.class, new Intent(app, PostActivity.class)).setup();
    }

    /** Follows the route the root page started (ARouter runs the login check off the main thread). */
    private PostActivity followTo(RootActivity root) {
        // Polls the started intents until one has a component. A component-less intent in front is
        // the permission request; it is taken off the queue so the next poll sees the route's
        // intent.
        AppLauncher.idleUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity(); // the root page's permission request
            }
            return next != null && next.getComponent() != null;
        }, 10000);
        return AppLauncher.<PostActivity>follow(root).get();
    }

    /** The editor page has loaded (on a device the WebView says so once editor.html is ready). */
    private static RichEditor editorLoaded(PostBaseBinding binding) {
        RichEditor editor = binding.bizPostEdit;
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the editor page's URL.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        return editor;
    }

    /** A message the editor page's script sends (re-callback:// with the html, re-state:// with the styles). */
    private static void editorReports(RichEditor editor, String url) {
        // The return value is ignored; only what the screen does with the URL is checked
        // afterwards.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, url);
    }

    /**
     * Opens the category popup and clicks the row whose text equals name; the final assert fails
     * when no row matched.
     */
    private static void pickCategory(PostBaseBinding binding, String name) {
        binding.bizPostCategoryBtn.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = menu.findViewById(R.id.bizControlRv);
        // The popup's list has no laid-out parent here, so it is measured and laid out by hand
        // (600 px wide, up to 4000 px tall); without this it has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        // Rows with the same name would each be clicked; the last click decides the category.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.bizControlItemTxt);
            if (name.equals(item.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(name, binding.bizPostCategoryTxt.getText().toString());
    }

    /** The source popup: not original, with the author and the source link. */
    private static void chooseReprint(PostBaseBinding binding, String author, String source) {
        binding.bizPostFromBtn.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.bizPostAuthEdit)).setText(author);
        ((EditText) popup.findViewById(R.id.bizPostFromEdit)).setText(source);
        // The popup's button commits the author and link typed above.
        popup.findViewById(R.id.bizPostFromPopBtn).performClick();
    }

    /** Submits and finds the message among the snackbars' texts. */
    private static void submitShows(PostActivity post, String message) {
        // The 100 ms idle lets the snackbar appear; on failure the assert message lists every
        // snackbar text that was found.
        post.binding.title.mTabIcon.performClick();
        AppLauncher.idleFor(100);
        List<String> texts = AppLauncher.snackbars(post.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(message));
    }

    /** How many posts the site has received at member/article_add.php. */
    private int posts() {
        int posts = 0;
        // The loop holds the list's lock, since requests may be added from other threads while it
        // iterates.
        synchronized (site.requests) {
            for (String request : site.requests) {
                // Only POST lines for that path count; a GET of the same page is not a post.
                if (request.startsWith("POST ") && request.contains("/member/article_add.php")) {
                    posts++;
                }
            }
        }
        return posts;
    }

    /** The dialog shown after the given one. */
    private static Dialog awaitDialog(Dialog previous) {
        // Waits for a showing dialog that is not previous; with previous null, any showing dialog
        // will do.
        AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage(Dialog dialog) {
        // Reads the message view of the lib's sample dialog layout; a dialog without that view
        // throws NullPointerException here.
        return ((TextView) dialog.findViewById(R.id.lib_dialog_sample_message)).getText().toString();
    }
}
