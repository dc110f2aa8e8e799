/*
 * Sets up a titled screen with a back arrow and places the library's RefundFragment in its
 * container.
 */
package cn.melmemex.clockinl.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.melmemex.clockinl.R
import galbedex.lib.ui.order.RefundFragment

/** Hosts the library's refund screen. */
class RefundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refund_activity)
        findViewById<TextView>(R.id.tvTitle).text = "申请退款"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, RefundFragment()).commit()
        }
    }
}
