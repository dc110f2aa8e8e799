package cn.melmemex.clockinl.ui.pay

import android.app.Dialog
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.descendants
import cn.melmemex.clockinl.ui.login.waitForToast
import galbedex.lib.MKMP
import galbedex.lib.loginByPassword
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Logs the seeded account in and opens the pay screen (as the Mine tab's renew does); waits for the goods. */
private fun openPayScreen(): ActivityController<PayActivity> {
    // Login is skipped when a session already exists, so PayCountdownTest can open the screen
    // twice in one session.
    if (!AppUtils.isLoggedIn()) assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
    val controller = Robolectric.buildActivity(PayActivity::class.java).setup()
    // The wait ends only once three rows are laid out, so a different goods count from the server
    // stalls here.
    waitFor { controller.get().binding.recyclerView.childCount == 3 }
    return controller
}

private fun goodsItems(pay: PayActivity) = pay.binding.recyclerView.children.toList()

/** Clicks the first view with [text] in the latest dialog. */
private fun clickInLatestDialog(text: String) {
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    dialog.window!!.decorView.descendants().first { it is TextView && it.text.toString() == text }.performClick()
    // Idling runs the work the click posted, so the latest dialog is current before the next
    // lookup.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps pay, confirms the order (when the app config asks for it) and picks [payMethod]. */
private fun payWith(pay: PayActivity, payMethod: String) {
    pay.binding.payButton.performClick()
    // Whether a confirm step comes first depends on the app config. It is detected by the btnPay
    // view in the latest dialog.
    if (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnPay) != null) clickInLatestDialog("确认支付")
    clickInLatestDialog(payMethod)
}

/** Pays with WeChat's H5 cashier; the test plays the browser: returns the link the cashier page hands over to WeiXin. */
private fun weChatPayLink(pay: PayActivity): String {
    payWith(pay, "微信支付")
    val webView = shadowOf(pay.binding.webView)
    waitFor { webView.lastLoadedUrl != null }
    // The page is fetched over the network with URL.readText. The match stops at the next single
    // quote, so the link must sit in a single-quoted string on the page.
    return Regex("weixin://[^']+").find(URL(webView.lastLoadedUrl).readText())!!.value
}

private fun latestDialogMessage(): String? =
    ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class PayGoodsListTest {
    @Test
    fun listsTheServersGoodsWithTheRecommendedOneSelected() {
        withMkmpAgainstServer {
            val pay = openPayScreen().get()
            assertEquals(listOf("月度会员", "年度会员", "永久会员"),
                goodsItems(pay).map { it.findViewById<TextView>(R.id.tvName).text.toString() })
            // The second item, 年度会员, starts selected. Clicking the third moves the selection to
            // it.
            assertEquals(listOf(false, true, false), goodsItems(pay).map { it.isSelected })

            goodsItems(pay)[2].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(false, false, true), goodsItems(pay).map { it.isSelected })
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PayCancelledTest {
    @Test
    fun anAlipayOrderLeftUnpaidIsClosedAndTheUserStaysWithoutVip() {
        withMkmpAgainstServer {
            val pay = openPayScreen().get()
            payWith(pay, "支付宝（推荐）")
            waitForToast("付款已取消")

            var status: String? = null
            // The order the screen created is queried on the server by its id. closed, together
            // with isVip staying false, shows that the unpaid order ended without granting VIP.
            MKMP.getInstance().api().queryOrderStatus(pay.viewModel.paymentData!!.orderId!!, object : RespDataCallback<String> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                    status = data
                }
            })
            waitFor { status != null }
            assertEquals("closed", status)
            assertFalse(AppUtils.isVip())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PayPaidTest {
    @Test
    fun anOrderPaidOnTheServerEndsInTheSuccessDialogAndExtendsVip() {
        // the device has WeiXin, so its pay method is offered
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        withMkmpAgainstServer { server ->
            val controller = openPayScreen()
            val pay = controller.get()
            val wxUrl = weChatPayLink(pay)
            shadowOf(pay.binding.webView).webViewClient.shouldOverrideUrlLoading(pay.binding.webView, wxUrl)
            assertEquals(wxUrl, shadowOf(pay).nextStartedActivity.dataString)

            // The order is marked paid before the resume, so the status check made on return finds
            // it paid.
            server.markOrderPaid(pay.viewModel.paymentData!!.orderId!!)
            controller.pause().resume() // back from WeiXin: the page asks how the payment went
            clickInLatestDialog("已完成支付")
            waitFor { latestDialogMessage()?.startsWith("您已成功开通会员服务") == true }
            assertTrue(latestDialogMessage()!!.startsWith("您已成功开通会员服务"))
            assertTrue(AppUtils.isVip())
            // The expiry must lie more than 365 days ahead, 365×24×3600×1000 = 31,536,000,000 ms
            // past now, as the preselected yearly goods would give.
            assertTrue(AppUtils.getLoginRespData()!!.userInfo!!.vipExpires!! > System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PayLinkUnhandledTest {
    @Test
    fun aPayLinkNoAppTakesIsReportedAndNothingIsAskedOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        withMkmpAgainstServer {
            val controller = openPayScreen()
            val pay = controller.get()
            val wxUrl = weChatPayLink(pay)
            // With checkActivities(true), Robolectric's startActivity throws when no activity
            // matches the intent. That leads the app to its not-installed toast.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app takes weixin:// links
            shadowOf(pay.binding.webView).webViewClient.shouldOverrideUrlLoading(pay.binding.webView, wxUrl)
            waitForToast("支付发起失败，手机未安装微信")
            // The dialog count is taken after the toast. The pause and resume must add no dialog,
            // so no payment question follows a link that never opened.
            val shown = ShadowDialog.getShownDialogs().size
            controller.pause().resume()
            assertEquals(shown, ShadowDialog.getShownDialogs().size)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PayCountdownTest {
    @Test
    fun theCountdownToTheOriginalPriceGoesOnAcrossVisits() {
        withMkmpAgainstServer {
            // seconds left, from "mm:ss后恢复原价"
            val left = { a: PayActivity ->
                a.findViewById<TextView>(R.id.tvCountdown).text.substring(0, 5).split(":").let { it[0].toInt() * 60 + it[1].toInt() }
            }
            val first = openPayScreen()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100)) // 100 ticks on the page
            val leftAtLeaving = left(first.get())
            // After 100 simulated seconds the count must read 199 or 200, that is about 300 s at
            // the start, with one second of slack for tick timing.
            assertTrue(leftAtLeaving in 199..200)
            assertEquals("¥68.00", goodsItems(first.get())[1].findViewById<TextView>(R.id.tvPrice).text.toString())
            val leftAt = System.currentTimeMillis()
            first.pause().stop().destroy()

            // This is real time, not the looper's clock. The second screen's count must fall by
            // the wall-clock seconds spent away.
            Thread.sleep(2_000) // away for 2 s (and the time the screen takes to close and open again)
            val leftAtReturn = left(openPayScreen().get())
            val away = (System.currentTimeMillis() - leftAt) / 1000
            // away is truncated to whole seconds. With away = 2, a drop from 200 to 197 passes (3
            // is in 2..3), while a drop to 199 fails. The +1 absorbs rounding at both readings.
            assertTrue("$leftAtLeaving -> $leftAtReturn in $away s", leftAtLeaving - leftAtReturn in 2..away + 1)
        }
    }
}
