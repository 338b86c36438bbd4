/*
 * Checks LogUtil (tag ULog) and AgentLog (its own default tag), plus four Logger classes that each
 * write at one priority, by reading what Robolectric's ShadowLog captured. The enabled flags and
 * the captured log are both static. So each test starts from a cleared log and ends with both
 * flags off, which keeps the tests independent of their order. The tests pin silence while
 * disabled, splitting long text into pieces of 2000 characters capped at 100 pieces, the two
 * argument shapes of the format calls with a fallback to the throwable, and stack traces logged as
 * one entry.
 */
package com.umeng.grhty.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.umeng.grhty.grhty.DebugLogger;
import com.umeng.grhty.grhty.ErrorLogger;
import com.umeng.grhty.grhty.InfoLogger;
import com.umeng.grhty.grhty.Logger;
import com.umeng.grhty.grhty.WarnLogger;
import com.umeng.grhty.xcvcx.grhty.AgentLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Before
    public void setUp() {
        // Clearing keeps the index of every captured entry starting at 0 in each test.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Both flags are static, so one left on would make later tests log.
        LogUtil.enabled = false;
        AgentLog.enabled = false;
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Compares the priority, tag and text of one captured entry, picked by its position.
     */
    private static void assertLog(List<ShadowLog.LogItem> logs, int index, int type, String tag, String msg) {
        ShadowLog.LogItem item = logs.get(index);
        assertEquals(type, item.type);
        assertEquals(tag, item.tag);
        assertEquals(msg, item.msg);
    }

    @Test
    public void nothingIsLoggedWhileDisabled() {
        LogUtil.debug("x");
        LogUtil.infoFormat("%s", "x");
        LogUtil.logThrowable(new RuntimeException());
        AgentLog.debug("x");
        AgentLog.errorFormat("t", "x");
        // Both facades are off here, so not even the throwable call writes an entry.
        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void longMessagesAreSplitIntoChunksOf2000AtMost100Times() {
        LogUtil.enabled = true;
        AgentLog.enabled = true;
        // 4500 characters split into pieces of 2000, 2000 and 500, which is three entries per
        // facade and six in all. Index 5 is AgentLog's last piece.
        String msg = repeat('a', 2000) + repeat('b', 2000) + repeat('c', 500);
        LogUtil.info(msg);
        AgentLog.warn(msg);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(6, logs.size());
        assertLog(logs, 0, Log.INFO, "ULog", repeat('a', 2000));
        assertLog(logs, 1, Log.INFO, "ULog", repeat('b', 2000));
        assertLog(logs, 2, Log.INFO, "ULog", repeat('c', 500));
        assertLog(logs, 5, Log.WARN, "MobclickAgent", repeat('c', 500));

        ShadowLog.clear();
        // 200001 characters would need 101 pieces, but each facade stops at 100. That gives 200
        // entries, and AgentLog's entry at index 99 still carries error priority.
        String huge = repeat('d', 100 * 2000 + 1);
        LogUtil.debug(huge);
        AgentLog.error(huge);
        assertEquals(200, ShadowLog.getLogs().size());
        assertEquals(100, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("MobclickAgent").get(99).type);
    }

    @Test
    public void formatCallsUseAFormatOrATagAndFallBackToTheThrowable() {
        LogUtil.enabled = true;
        AgentLog.enabled = true;
        // The same method takes two shapes. A format with its arguments is logged under the
        // default tag, while two strings become a tag and a text.
        LogUtil.infoFormat("n=%d", 3);
        LogUtil.errorFormat("Tag1", "text");
        AgentLog.infoFormat("m=%s", "v");
        AgentLog.warnFormat("Tag2", "w");
        AgentLog.errorFormat("Tag3", "e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertLog(logs, 0, Log.INFO, "ULog", "n=3");
        assertLog(logs, 1, Log.ERROR, "Tag1", "text");
        assertLog(logs, 2, Log.INFO, "MobclickAgent", "m=v");
        assertLog(logs, 3, Log.WARN, "Tag2", "w");
        assertLog(logs, 4, Log.ERROR, "Tag3", "e");

        // a non-String first argument can't be the text: the throwable is logged instead
        ShadowLog.clear();
        LogUtil.infoFormat("Tag4", 5);
        AgentLog.infoFormat("Tag5", 5);
        logs = ShadowLog.getLogs();
        assertEquals(2, logs.size());
        // The failed cast is logged at error priority under the facade's default tag, with the
        // exception's string form as the text.
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("ULog", logs.get(0).tag);
        assertTrue(logs.get(0).msg.startsWith("java.lang.ClassCastException"));
        assertEquals("MobclickAgent", logs.get(1).tag);
        assertTrue(logs.get(1).msg.startsWith("java.lang.ClassCastException"));
    }

    @Test
    public void aStackTraceIsLoggedInOnePieceAfterTheMessage() {
        LogUtil.enabled = true;
        AgentLog.enabled = true;
        // The 3000-character message makes the stack trace longer than 2000, which shows that
        // traces skip the splitting.
        Exception e = new IllegalStateException(repeat('x', 3000));
        LogUtil.debugTagged("T", "msg", e);
        AgentLog.info("msg", e);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Each facade writes two entries, the message and then the whole trace, so the trace is
        // never cut into pieces.
        assertEquals(4, logs.size());
        assertLog(logs, 0, Log.DEBUG, "T", "msg");
        assertLog(logs, 1, Log.DEBUG, "T", LogUtil.stackTraceOf(e));
        assertLog(logs, 3, Log.INFO, "MobclickAgent", AgentLog.stackTraceOf(e));
        assertTrue(logs.get(3).msg.length() > 3000);
    }

    @Test
    public void eachLoggerWritesAtItsPriority() {
        // No enabled flag is set here, so the Logger classes are checked without turning the
        // facades on.
        Logger[] loggers = {new DebugLogger(), new InfoLogger(), new WarnLogger(), new ErrorLogger()};
        int[] types = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        for (int i = 0; i < loggers.length; i++) {
            loggers[i].log("L" + i, "m" + i);
            assertLog(ShadowLog.getLogs(), i, types[i], "L" + i, "m" + i);
        }
    }
}
