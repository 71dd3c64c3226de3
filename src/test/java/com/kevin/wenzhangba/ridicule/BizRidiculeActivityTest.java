/*
 * Checks the feedback screen BizRidiculeActivity, reached from the Mine tab through
 * SetActivityTest.openFromMine, by inspecting its WebView through Robolectric's shadow. For every
 * WebView in this class the custom shadow PostingWebView takes the place of the stock one, so the
 * logged-in test can read what the screen posts. Its static fields carry the last post over to the
 * assertions.
 */
package com.kevin.wenzhangba.ridicule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.start.AppLauncher;

import com.kevin.wenzhangba.set.SetActivityTest;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * The feedback page, opened from the Mine tab: it loads its URL (posting the member's profile when
 * logged in), hands weixin:// links to an outside app, and back walks the web history first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BizRidiculeActivityTest.PostingWebView.class)
public class BizRidiculeActivityTest {

    /**
     * The address the screen is expected to open, both as a plain load and as the target of the
     * post.
     */
    private static final String PAGE = "https://support.qq.com/product/YOUR_PRODUCT_ID";

    /** Robolectric's WebView, also recording what postUrl sends. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static, so the test can read the last posted URL and body; nothing resets them between
         * tests.
         */
        static String postedUrl;
        static String postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so that non-ASCII nickname text can be compared as a
            // String.
            postedBody = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private static WebView webView(BizRidiculeActivity activity) {
        return activity.findViewById(R.id.bizRidiculeWv);
    }

    @Test
    public void loadsThePageAndBackWalksTheWebHistoryBeforeClosing() {
        BizRidiculeActivity activity = SetActivityTest.openFromMine(R.id.bizMineFeedbackLayout);
        WebView web = webView(activity);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals("吐槽", ((TextView) activity.findViewById(R.id.bizTitleBarTitle)).getText().toString());

        // For the custom-scheme link the client returns true, so the WebView does not load it, and
        // it starts an ACTION_VIEW intent with the same URI instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        Intent weixin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals("weixin://dl/business/?t=abc", weixin.getDataString());

        // Two history entries make back go back in the WebView. The shadow's goBack drops one of
        // them, so the second back finds no history and finishes the screen.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(PAGE + "/post/1");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoggedInMemberPostsTheProfile() {
        AppLauncher.logIn("reader", "secret1");
        BizRidiculeActivity activity = SetActivityTest.openFromMine(R.id.bizMineFeedbackLayout);
        // With a member logged in the page is posted rather than loaded. The body begins with the
        // nickname and an https avatar and ends with openid, which here repeats the nickname.
        assertEquals(PAGE, PostingWebView.postedUrl);
        assertTrue(PostingWebView.postedBody, PostingWebView.postedBody.startsWith("nickname=读者甲&avatar=https://"));
        assertTrue(PostingWebView.postedBody, PostingWebView.postedBody.endsWith("&openid=读者甲"));
    }
}
