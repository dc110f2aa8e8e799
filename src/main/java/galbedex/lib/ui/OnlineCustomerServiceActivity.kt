package galbedex.lib.ui

import android.os.Bundle

/** The customer service's online chat page of extra "url". */
class OnlineCustomerServiceActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("title_text", "在线客服")
        super.onCreate(savedInstanceState)
    }
}
