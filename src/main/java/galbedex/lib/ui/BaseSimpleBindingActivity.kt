package galbedex.lib.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content is the data-binding layout [getLayoutId]; [binding] is ready after
 * super.onCreate.
 */
abstract class BaseSimpleBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
        private set

    abstract fun getLayoutId(): Int

    /** True: the screen hides the status bar. */
    open fun useFullScreenMode(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useFullScreenMode()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }
}
