/*
 * Checks the Mine tab after the account has bought VIP: tvUsername shows the phone number masked,
 * and tvVipExpires shows the expiry stored in the login data. payAnOrder runs before the activity
 * opens, so the user info the tab loads already carries vipExpires.
 */
package cn.melmemex.clockinl.ui.mine

import android.view.View
import android.widget.TextView
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.main.MainActivity
import galbedex.lib.loginByPassword
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @Test
    fun theMineTabShowsTheMaskedPhoneAndTheVipExpiry() {
        withMkmpAgainstServer { server ->
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            payAnOrder(server)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.layoutTabMessage).performClick() // 我的
            val vipExpires = activity.findViewById<TextView>(R.id.tvVipExpires)
            waitFor { vipExpires.text.startsWith("会员到期") }

            assertEquals("138****8000", activity.findViewById<TextView>(R.id.tvUsername).text.toString())
            val expires = AppUtils.getLoginRespData()!!.userInfo!!.vipExpires!!
            // The expected text formats the stored epoch milliseconds with yyyy-MM-dd HH:mm in the
            // JVM's default time zone. It matches only if the screen formats the same value with
            // the same pattern and zone.
            assertEquals("会员到期：" + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(expires)), vipExpires.text.toString())
        }
    }
}
