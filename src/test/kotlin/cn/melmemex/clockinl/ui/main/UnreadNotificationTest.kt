/*
 * Checks that the server's unread welcome notification shows as a dialog on the first MainActivity
 * open and not on the next. notificationDialogs picks out shown AlertDialogs by their exact
 * message text. unreadOnServer repeats the screen's own query (page 1, size 5) and blocks until
 * its callback answers. ShadowDialog.reset clears the shown-dialog list between the two opens, so
 * the last check counts only dialogs from the second activity.
 */
package cn.melmemex.clockinl.ui.main

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import galbedex.lib.MKMP
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.loginByPassword
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.waitFor
import galbedex.lib.withMkmpAgainstServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The dialogs that show the server's welcome notification. */
private fun notificationDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
    .filter { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "欢迎使用打卡相机（本地替身服务器的通知）。" }

/** The server's unread notifications, asked as MainViewModel asks. */
private fun unreadOnServer(): Int {
    // The count stays null until the callback runs. A null page counts as 0, so waitFor ends on
    // any answer, even a failed one.
    var count: Int? = null
    MKMP.getInstance().api().queryUnreadNotifications(1, 5, object : RespDataCallback<MyPage<MyNotification>?> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: MyPage<MyNotification>?) {
            count = data?.records?.size ?: 0
        }
    })
    waitFor { count != null }
    return count!!
}

@RunWith(RobolectricTestRunner::class)
class UnreadNotificationTest {
    @Test
    fun theUnreadNotificationIsShownOnceAndNotAgain() {
        withMkmpAgainstServer {
            assertEquals(true, loginByPassword("13800138000", "test1234")?.first)
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitFor { notificationDialogs().isNotEmpty() }
            notificationDialogs().single().getButton(AlertDialog.BUTTON_POSITIVE).performClick() // 已读
            ShadowLooper.idleMainLooper()
            first.pause().stop()
            // Tapping 已读 marks the notification read on the server asynchronously, so the test
            // polls until the server reports none unread.
            waitFor { unreadOnServer() == 0 }
            assertEquals(0, unreadOnServer())

            ShadowDialog.reset()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            unreadOnServer() // answered after the screen's own query
            assertEquals(0, notificationDialogs().size)
        }
    }
}
