// Stand-in for Cockroach (com.wanjian.cockroach), which no registry here serves: keeps the app alive after an
// uncaught exception and hands the exception to an ExceptionHandler.
package com.wanjian.cockroach;

import android.content.Context;
import android.os.Looper;

/**
 * install makes Cockroach the default handler of uncaught exceptions. An exception that kills another thread
 * goes to onUncaughtExceptionHappened; one handed to the handler on the main thread while its loop still runs is
 * reported and the loop goes on. When one escapes the main thread's loop, the main thread stays in the
 * handler and runs its loop again from there (onEnterSafeMode once), so queued and later messages are still
 * handled; each exception thrown by that loop goes to onBandageExceptionHappened, or to onMayBeBlackScreen
 * when it came from starting, resuming or showing an activity.
 */
public final class Cockroach {
    private static ExceptionHandler exceptionHandler;
    private static boolean installed;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler handler) {
        exceptionHandler = handler;
        if (installed) return;
        installed = true;
        Thread.UncaughtExceptionHandler guard = (thread, throwable) -> {
            if (thread == Looper.getMainLooper().getThread() && isDying()) {
                keepMainLoopRunning(throwable);
            } else if (thread == Looper.getMainLooper().getThread()) {
                // handed over by a library (RxJava's missing onError) while the loop still runs
                report(throwable);
            } else {
                exceptionHandler.onUncaughtExceptionHappened(thread, throwable);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(guard);
        // the main thread keeps its own handler, so a crash reporter installed later as the default one does not end it
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(guard);
    }

    /** Runs on the main thread after its loop threw; never returns while the app lives. */
    private static void keepMainLoopRunning(Throwable first) {
        report(first);
        exceptionHandler.onEnterSafeMode();
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                report(e);
            }
        }
    }

    /** Whether the handler runs because the exception ended the thread's run, not because code passed it on. */
    private static boolean isDying() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if ("java.lang.Thread".equals(element.getClassName()) && "dispatchUncaughtException".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    private static void report(Throwable e) {
        if (isFromActivityLifecycle(e)) {
            exceptionHandler.onMayBeBlackScreen(e);
        } else {
            exceptionHandler.onBandageExceptionHappened(e);
        }
    }

    /** Whether the exception went through the framework's launching, resuming or showing of an activity. */
    private static boolean isFromActivityLifecycle(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (!"android.app.ActivityThread".equals(element.getClassName())) continue;
                String method = element.getMethodName();
                if (method.startsWith("handleLaunchActivity") || method.startsWith("performLaunchActivity")
                        || method.startsWith("handleResumeActivity") || method.startsWith("performResumeActivity")
                        || method.startsWith("handleStartActivity") || method.startsWith("handleRelaunchActivity")) {
                    return true;
                }
            }
            if (t.getCause() == t) break;
        }
        return false;
    }
}
