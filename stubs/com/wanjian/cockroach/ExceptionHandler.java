// Stand-in for Cockroach's ExceptionHandler (com.wanjian.cockroach), which no registry here serves: what the
// app is told when Cockroach catches an exception.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    /** A thread other than the main one died of throwable; the app goes on. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** The main thread's loop threw throwable and was started again. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The main thread has just started running its loop under Cockroach's guard, after its first exception. */
    protected abstract void onEnterSafeMode();

    /** The main thread threw while an activity was being started or shown: the screen may stay blank. */
    protected abstract void onMayBeBlackScreen(Throwable e);
}
