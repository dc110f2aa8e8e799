/*
 * Runs the password reset flow with an SMS code, leaving the SMS SDK wiring to a subclass.
 * sendCode validates the phone and the 60 s resend window, marks sending as busy and asks the
 * subclass to send. The SDK's answer comes back through dispatchSmsEvent on any thread and is
 * posted to the main thread. There it records lastSendTime and starts the countdown timer, whose
 * ticks feed countdownEvent. reset validates phone, code and password in that order, then calls
 * the server API and turns each known failure code into its own event. onCreate registers the
 * subclass's SMS handler, and onDestroy unregisters it and stops the timer.
 */
package com.github.user.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.smssdk.SMSSDK;
import cn.wandersnail.commons.base.entity.AbstractTimer;
import galbedex.lib.MKMP;
import galbedex.lib.entity.Event;
import galbedex.lib.net.callback.SimpleRespCallback;
import galbedex.lib.ui.BaseViewModel;
import galbedex.lib.utils.AppUtils;
import kotlin.Unit;

/**
 * Resetting a forgotten password by SMS: a code is sent to the phone (by the subclass, through its
 * SMS SDK, whose events come back to dispatchSmsEvent), then phone, code and the new password go
 * to the server, which checks the code. A new code can be asked for 60 s after the last one.
 */
public abstract class ResetPhonePasswordViewModel extends BaseViewModel {
    /** Server answers: no account has this phone; wrong code; expired code. */
    private static final int CODE_NO_ACCOUNT = 1005, CODE_WRONG = 1017, CODE_EXPIRED = 1018;

    /**
     * Two-way inputs from the view; sendCode and reset read them with getValue only when they run,
     * so null means never entered.
     */
    private final MutableLiveData<String> phone = new MutableLiveData<>();
    private final MutableLiveData<String> code = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();
    /**
     * True from sendCode until dispatchSmsEvent receives the SDK's answer, which is the only place
     * that sets it back to false.
     */
    private final MutableLiveData<Boolean> sendingCodeState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resettingState = new MutableLiveData<>();
    /**
     * Each outcome has its own LiveData so the view can observe each separately, and a fresh Event
     * object is set each time.
     */
    private final MutableLiveData<Event<Unit>> resetSuccessEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> codeSentEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> codeErrorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> codeExpiredEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> phoneFormatErrorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> passwordEmptyEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Unit>> phoneNotRegisteredEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    /** Whole seconds since the last code was sent, every second until 60. */
    private final MutableLiveData<Event<Integer>> countdownEvent = new MutableLiveData<>();
    /**
     * The SMS SDK may answer on any thread, but setValue must run on the main thread, so
     * dispatchSmsEvent posts its work here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Epoch ms of the last successful send, written only on the main thread. It starts at 0, so
     * the first sendCode is never held back by the 60 s window.
     */
    private long lastSendTime;
    private final AbstractTimer countdown = new AbstractTimer(true) {
        @Override
        public void onTick() {
            // Integer division truncates: a tick 12,400 ms after the send gives 12.
            int seconds = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
            countdownEvent.setValue(new Event<>(seconds));
            // Stops once 60 is reached, which matches the 60,000 ms gate in sendCode, so the
            // view's last countdown value is 60 or a little more.
            if (seconds >= 60) {
                stop();
            }
        }
    };

    /**
     * Called from onCreate and paired with unregisterSmsHandler in onDestroy.
     */
    public abstract void registerSmsHandler();

    public abstract void unregisterSmsHandler();

    /** Has the SMS SDK send a code to phoneNum; its events go to dispatchSmsEvent. */
    public abstract void sendVerificationCode(@NonNull String phoneNum);

    public void sendCode() {
        String phoneNum = phone.getValue();
        // An invalid phone fires phoneFormatErrorEvent and sends nothing.
        if (!AppUtils.isPhoneNumRight(phoneNum, true)) {
            phoneFormatErrorEvent.setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        // Inside the window it returns silently with no event. For example, 45 s after a send,
        // 45,000 < 60,000, so nothing happens and the view should rely on the countdown.
        if (System.currentTimeMillis() - lastSendTime < 60_000) {
            return;
        }
        // Set before the subclass call so the view shows a busy state until the SDK answers.
        sendingCodeState.setValue(true);
        sendVerificationCode(phoneNum);
    }

    /** An event of the SMS SDK (from any thread): the code was sent, or not. */
    public void dispatchSmsEvent(int event, int result, Object data) {
        // Only the "code sent" event is handled here; the code itself is checked by the server in
        // reset, not by the SDK.
        if (event != SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            return;
        }
        mainHandler.post(() -> {
            sendingCodeState.setValue(false);
            if (result == SMSSDK.RESULT_COMPLETE) {
                // The timestamp is taken only on success, so a failed send does not start the 60 s
                // window and the user can retry at once.
                lastSendTime = System.currentTimeMillis();
                codeSentEvent.setValue(new Event<>(Unit.INSTANCE));
                // Starts the ticks every 1000 ms that report the elapsed seconds to
                // countdownEvent.
                countdown.start(0, 1000);
            } else {
                // The error text is built by LoginUtil.errorText from the SDK's data, with the
                // given default message as fallback.
                messageEvent.setValue(new Event<>(LoginUtil.errorText(data, "验证码发送失败")));
            }
        });
    }

    public void reset() {
        String phoneNum = phone.getValue();
        // Checks run in order and the first failure fires its event and stops, so at most one
        // error is reported per call.
        if (!AppUtils.isPhoneNumRight(phoneNum, true)) {
            phoneFormatErrorEvent.setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        // An empty code fires the same codeErrorEvent as the server's wrong-code answer, so the
        // view shows one message for both.
        if (TextUtils.isEmpty(code.getValue())) {
            codeErrorEvent.setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        if (TextUtils.isEmpty(password.getValue())) {
            passwordEmptyEvent.setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        // Cleared in onResponse, whatever the result.
        resettingState.setValue(true);
        // Inside the callback the parameter code shadows the code field and holds the server's
        // answer code.
        MKMP.getInstance().api().resetPasswordBySms(phoneNum, code.getValue(), password.getValue(), new SimpleRespCallback() {
            @Override
            public void onResponse(boolean success, int code, @NonNull String msg) {
                // Cleared before branching so the busy state ends on success and on every failure.
                resettingState.setValue(false);
                Event<Unit> done = new Event<>(Unit.INSTANCE);
                if (success) {
                    resetSuccessEvent.setValue(done);
                } else if (code == CODE_WRONG) {
                    codeErrorEvent.setValue(done);
                } else if (code == CODE_EXPIRED) {
                    codeExpiredEvent.setValue(done);
                } else if (code == CODE_NO_ACCOUNT) {
                    phoneNotRegisteredEvent.setValue(done);
                } else {
                    messageEvent.setValue(new Event<>(msg));
                }
            }
        });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        registerSmsHandler();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unregisterSmsHandler();
        // Stopping the timer here prevents ticks from posting to countdownEvent after the owner is
        // destroyed.
        countdown.stop();
    }

    /**
     * The mutable LiveData objects themselves are returned, so the view can write the inputs back
     * as well as observe.
     */
    public MutableLiveData<String> getPhone() { return phone; }
    public MutableLiveData<String> getCode() { return code; }
    public MutableLiveData<String> getPassword() { return password; }
    public MutableLiveData<Boolean> getSendingCodeState() { return sendingCodeState; }
    public MutableLiveData<Boolean> getResettingState() { return resettingState; }
    public MutableLiveData<Event<Unit>> getResetSuccessEvent() { return resetSuccessEvent; }
    public MutableLiveData<Event<Unit>> getCodeSentEvent() { return codeSentEvent; }
    public MutableLiveData<Event<Unit>> getCodeErrorEvent() { return codeErrorEvent; }
    public MutableLiveData<Event<Unit>> getCodeExpiredEvent() { return codeExpiredEvent; }
    public MutableLiveData<Event<Unit>> getPhoneFormatErrorEvent() { return phoneFormatErrorEvent; }
    public MutableLiveData<Event<Unit>> getPasswordEmptyEvent() { return passwordEmptyEvent; }
    public MutableLiveData<Event<Unit>> getPhoneNotRegisteredEvent() { return phoneNotRegisteredEvent; }
    public MutableLiveData<Event<String>> getMessageEvent() { return messageEvent; }
    public MutableLiveData<Event<Integer>> getCountdownEvent() { return countdownEvent; }
}
