package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in: answer "paid" instead of "cancelled". */
public final class StandInAlipay {
    private StandInAlipay() {
    }

    public static void setPaid(boolean paid) {
        PayTask.answerPaid = paid;
    }
}
