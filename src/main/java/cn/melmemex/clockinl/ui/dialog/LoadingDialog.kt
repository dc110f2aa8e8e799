/*
 * Adapts LoadDialog to the LoadingMask interface, sending show and dismiss to one dialog per
 * instance.
 */
package cn.melmemex.clockinl.ui.dialog

import android.app.Activity
import org.nordaren.easyads.LoadingMask

class LoadingDialog(activity: Activity) : LoadingMask {
    private val loadDialog = LoadDialog(activity)

    override fun dismiss() {
        loadDialog.dismiss()
    }

    override fun show() {
        loadDialog.show()
    }

}
