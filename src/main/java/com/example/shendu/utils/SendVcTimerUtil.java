package com.example.shendu.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button after a code was sent: the button shows the seconds left and
 * cannot be clicked until the time is up, then offers to send again.
 */
public class SendVcTimerUtil extends CountDownTimer {

    private final TextView textView;

    public SendVcTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
