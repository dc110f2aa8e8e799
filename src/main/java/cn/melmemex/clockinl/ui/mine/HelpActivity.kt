/*
 * Shows the help layout under a title bar whose back arrow finishes the activity. The screen has
 * no other behaviour.
 */
package cn.melmemex.clockinl.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.melmemex.clockinl.R

/** The help picture. */
class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_activity)
        findViewById<TextView>(R.id.tvTitle).text = "使用帮助"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
    }
}
