package com.example.shendu.activity;

import android.os.Handler;

import java.util.Locale;

/**
 * Order countdown, run on a Handler once a second. waitTime is how long the order has already
 * waited (ms, from the server); span is the time allowed. Each tick hands onSchedule the time left
 * in ms and as "mm:ss"; the last tick gives 0 and "00:00", and the task stops.
 */
public abstract class BaseTimerTask implements Runnable {

    private static final long TICK = 1000L;

    private final long waitTime;
    private final long span;
    private final Handler handler;
    private long ticks;

    public BaseTimerTask(long waitTime, int span, Handler handler) {
        this.waitTime = waitTime;
        this.span = span;
        this.handler = handler;
    }

    @Override
    public void run() {
        long left = span - (waitTime + ticks * TICK);
        ticks++;
        if (left > 0) {
            onSchedule(left, format(left));
            handler.postDelayed(this, TICK);
        } else {
            onSchedule(0, format(0));
        }
    }

    /**
     * @param time time left in ms
     * @param ms   time left as minutes:seconds, e.g. "07:59"
     */
    protected abstract void onSchedule(long time, String ms);

    static String format(long millis) {
        long seconds = (millis + TICK - 1) / TICK;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
