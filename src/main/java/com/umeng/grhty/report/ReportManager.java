package com.umeng.grhty.report;

import android.content.Context;

import com.umeng.grhty.core.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues reports for one background worker, which hands each to its dispatcher's workEvent.
 */
public class ReportManager {
    /**
     * Unbounded, so report never waits for the worker.
     */
    private static final LinkedBlockingQueue<Report> queue = new LinkedBlockingQueue<Report>();
    // the number of queued reports of each type that the worker hasn't taken yet
    private static final Map<Integer, Integer> pending = new HashMap<Integer, Integer>();
    /**
     * Only set inside the synchronized init, so a single worker is started.
     */
    private static Thread worker = null;

    private static class Report {
        final int type;
        final ReportDispatcher dispatcher;
        final Object args;

        Report(int type, ReportDispatcher dispatcher, Object args) {
            this.type = type;
            this.dispatcher = dispatcher;
            this.args = args;
        }
    }

    /**
     * Starts the worker; a second call does nothing.
     */
    public static synchronized void init() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Ends only when interrupted. Nothing in this class interrupts it, and as a daemon
                // it does not keep the process alive.
                while (true) {
                    Report report;
                    try {
                        report = queue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    // The count drops when the report is taken, before workEvent runs, so
                    // isEnabled already reads false while the report is still being handled.
                    synchronized (pending) {
                        pending.put(report.type, pending.get(report.type) - 1);
                    }
                    // A failing dispatcher is logged, and the loop goes on with the next report.
                    try {
                        report.dispatcher.workEvent(report.args, report.type);
                    } catch (Throwable t) {
                        LogUtil.logThrowable(t);
                    }
                }
            }
        }, "report-worker");
        worker.setDaemon(true);
        worker.start();
    }

    public static void report(Context context, int type, ReportDispatcher dispatcher, Object args) {
        // Counted before the report is queued, so the worker never finds the count missing when it
        // takes the report.
        synchronized (pending) {
            Integer count = pending.get(type);
            pending.put(type, count == null ? 1 : count + 1);
        }
        // Reports queued before init wait here until the worker starts.
        queue.add(new Report(type, dispatcher, args));
    }

    /**
     * True while a report of this type is queued and not yet taken by the worker.
     */
    public static boolean isEnabled(int type) {
        synchronized (pending) {
            Integer count = pending.get(type);
            return count != null && count > 0;
        }
    }
}
