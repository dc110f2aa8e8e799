package galbedex.lib.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models. The binding screens add it as an observer of their lifecycle,
 * so a subclass overrides onCreate/onResume/onStop/onDestroy(owner) to follow the screen.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver
