/*
 * Lazily creates one instance per holder with double-checked locking. The creator lambda runs at
 * most once on success, and the argument matters only on that first call. Later arguments are
 * ignored.
 */
package cn.melmemex.clockinl.utis

open class SingletonHolder<T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is dropped after use; if it throws, instance stays null and creator
                // is kept, so the next call retries.
                creator = null
                created
            }
        }
    }
}
