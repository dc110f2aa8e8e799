/*
 * Walks a refund after an order has been paid. The refund dialog's two fields are filled, the
 * server answers that the request awaits approval, and the records screen lists one pending
 * request with the entered reason and contact. Each screen is built by hand from the intent its
 * caller started.
 */
package cn.melmemex.clockinl.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.ui.login.descendants
import galbedex.lib.loginByPassword
import galbedex.lib.ui.order.MyRefundRequestActivity
import galbedex.lib.ui.order.RefundFragment
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RefundActivityTest {
    @Test
    fun aRefundRequestReachesTheServerAndItsRecordsListShowsIt() {
        withMkmpAgainstServer { server ->
            loginByPassword("13800138000", "test1234")
            payAnOrder(server)
            val activity = Robolectric.buildActivity(RefundActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.fragments.single() as RefundFragment
            // btnRefund is tapped only after the fragment's loading flag turns false, so the click
            // acts on the state loaded from the server.
            waitFor { fragment.viewModel.loading.value == false }

            activity.findViewById<View>(R.id.btnRefund).performClick()
            val input = ShadowDialog.getLatestDialog() as AlertDialog
            // Destructuring takes the first two EditTexts in view-tree order, so the contact field
            // must come before the reason field in the dialog.
            val (contact, reason) = input.window!!.decorView.descendants().filterIsInstance<EditText>()
            contact.setText("13800138000")
            reason.setText("功能不符合需要")
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // the request is accepted; the refund itself waits for the request's approval
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== input } != null }
            val result = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("退款申请尚未审核通过", result.findViewById<TextView>(android.R.id.message)!!.text.toString())

            activity.findViewById<View>(R.id.btnRefundRecords).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            val records = Robolectric.buildActivity(MyRefundRequestActivity::class.java, intent).setup().get()
            val list = records.findViewById<ListView>(R.id.listView)
            waitFor { list.adapter != null }
            // The adapter item's toString is searched, so this check relies on it including the
            // status, the reason and the contact.
            val item = list.adapter.getItem(0).toString()
            assertEquals(1, list.adapter.count)
            assertTrue(item, item.contains("审核中") && item.contains("功能不符合需要") && item.contains("13800138000"))
        }
    }
}
