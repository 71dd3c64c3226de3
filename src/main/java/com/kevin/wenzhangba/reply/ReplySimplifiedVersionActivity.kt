/*
 * Shows a compact reply screen that opens the keyboard on its input and posts the typed text as a
 * reply to the item held in SearchViewModel. onCreate binds the layout, wires the SearchState
 * callback back to this activity, stores the detail passed in the intent into detailData, and
 * attaches the content and result observers. deliver is the send path: it reads detailData, builds
 * a form and posts it through HttpClient. Tapping the background hides the keyboard and closes the
 * screen with no transition animation.
 */
package com.kevin.wenzhangba.reply

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.core.log.Logger
import app.keyboard.KeyboardListenerHolder
import app.http.HttpClient
import app.net.request.RequestCallback
import app.page.search.SearchCallback
import app.page.search.SearchState
import app.page.search.SearchViewModel
import app.reply.databinding.ReplySimplifiedBinding
import app.reply.simple.ReplyContentObserver
import app.reply.simple.ReplyResultObserver
import app.statusbar.StatusBarConfig
import app.base.title.TabSettingState
import app.ui.base.BaseBindingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.common.detail.PageDetail as ReplyFromBean
import com.wenzhangba.R

@Route(path = "/reply/simple/path")
class ReplySimplifiedVersionActivity : BaseBindingActivity<ReplySimplifiedBinding>(),View.OnClickListener,SearchState.Listener {

    var viewModel: SearchViewModel? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // The layout's views by id, and the layout bound as the content view.
    private val bizReplySimpleBackgroundView: View get() = findViewById<View>(R.id.bizReplySimpleBackgroundView)!!
    /**
     * Each access runs findViewById again, and the !! throws if the id is not in the bound layout.
     */
    private val bizReplySimpleInputEdt: EditText get() = findViewById<EditText>(R.id.bizReplySimpleInputEdt)!!

    private fun bindContentView(layoutId: Int) = bindLayout(layoutId)

    fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * Builds the feedback form from detailData and posts it; nothing is sent when there is no
     * detail or its link is null. The link becomes aid and note becomes fid. Example: note "12"
     * gives fid "12" plus the reply fields below with the tag quoted, while a null note gives fid
     * "0" and only the base fields.
     */
    override fun deliver(content: String) {
        viewModel?.apply {
            Logger.format("submitData : $content　${detailData.value?.icon}    ${detailData.value?.link}")
            val callback = SearchCallback(this)
            if (detailData.value == null || detailData.value?.link == null) {
                return@apply
            }
            val aid = detailData.value?.link
            val fid = detailData.value?.note
            val tag = detailData.value?.tag
            val options = HashMap<String, String?>()
            options["dopost"] = "send"
            options["aid"] = aid
            options["fid"] = fid ?: "0"
            options["face"] = "6"
            options["feedbacktype"] = "feedback"
            options["validate"] = ""
            options["notuser"] = ""
            options["username"] = ""
            options["pwd"] = ""
            options["msg"] = content
            if (fid != null) {
                options["type"] = "ajax"
                options["comtype"] = "reply"
                options["isconfirm"] = "yes"
                options["typeid"] = "6"
                options["quotemsg"] =
                        "{quote}{content}$tag{/content}{title}手机用户 的原帖：{/title}{/quote}"
            }
            Logger.error("submitData  $options")
            // The response reaches SearchCallback, which wraps this view model, through
            // RequestCallback.
            HttpClient.post("plus/feedback_ajax.php", options).enqueue(RequestCallback(callback))
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bizReplySimpleBackgroundView ->{
                //隐藏软键盘
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // currentFocus must not be null here; onResume requests focus on the input, so a
                // focused view is normally present.
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContentView(R.layout.biz_activity_reply_simplified)
        // Setting callback to this activity routes the state's send through deliver.
        binding?.setReplyData(SearchState())
        binding?.replyData?.callback = this
        viewModel = obtainViewModel(SearchViewModel::class.java)
        bizReplySimpleBackgroundView.setOnClickListener(this)

        if (intent.hasExtra("/reply/value")) {
            // The cast throws if the extra is not a PageDetail.
            val extra = intent.getSerializableExtra("/reply/value") as ReplyFromBean
            viewModel?.apply {
                // The detail is set before the observers are attached, so ReplyContentObserver
                // receives it once the activity starts.
                detailData.value = extra

                Logger.format("ReplySimpleViewModel reply bean ${extra.name}    ${extra.icon}  ${extra.link}")
            }

        }
        viewModel?.detailData?.observe(this,ReplyContentObserver(this))
        viewModel?.countData?.observe(this,ReplyResultObserver(this))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears a shared static listener so it does not outlive this screen.
        KeyboardListenerHolder.listener = null

    }

    override fun createSystemBarConfig(): StatusBarConfig {
        val config = super.createSystemBarConfig()
        config.isTranslucent = false
        config.contentView = container
        config.statusBarColor = ContextCompat.getColor(this, R.color.td_translate)
        config.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate)
        return config
    }


    override fun finish() {
        super.finish()
        // Called after super.finish so that closing uses the no-op animation for both the entering
        // and exiting side.
        overridePendingTransition(R.anim.slide_none ,R.anim.slide_none)
    }

    override fun createPageState(): TabSettingState? {
        return null
    }

    override fun onResume() {
        super.onResume()

        //弹出软键盘
        bizReplySimpleInputEdt.isFocusable = true
        bizReplySimpleInputEdt.isFocusableInTouchMode = true
        bizReplySimpleInputEdt.requestFocus()

        // Forces the soft keyboard open on every resume, with focus already on the input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }
}
