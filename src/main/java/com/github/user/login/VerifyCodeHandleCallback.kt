package com.github.user.login

/**
 * What [LoginUtil.handleMobEvent] needs from the screen that sends or checks an SMS code: the
 * SMS SDK's event/result codes, and what to do on each outcome (called on the main thread).
 */
interface VerifyCodeHandleCallback {
    /** Event code of "verification code submitted". */
    fun submitVerificationEventCode(): Int

    /** Event code of "verification code sent". */
    fun getVerificationEventCode(): Int

    /** Result code of success. */
    fun resultCompleteCode(): Int

    fun dismissSending()

    fun onSendSuccess()

    fun onVerifySuccess()

    fun onVerifyError()
}
