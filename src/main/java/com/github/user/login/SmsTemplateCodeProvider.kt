package com.github.user.login

/**
 * The SMS template code to send with a Mob app key's verification codes; null or empty = the
 * default template.
 */
fun interface SmsTemplateCodeProvider {
    fun templateCodeOf(appKey: String?): String?

    companion object {
        /** The template set for the app's Mob app in the app info. */
        @JvmField
        val DEFAULT = SmsTemplateCodeProvider { LoginUtil.getMobSMSTmpCode(it) }
    }
}
