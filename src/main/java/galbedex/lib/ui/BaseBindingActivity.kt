package galbedex.lib.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * A binding activity with a view model of [getViewModelClass], made before the layout and added
 * as an observer of the activity's lifecycle.
 */
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseSimpleBindingActivity<B>() {
    lateinit var viewModel: VM
        private set

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)
    }
}
