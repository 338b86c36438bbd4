/*
 * Runs the report path against a local CollectionServer whose URL replaces SdkConfig.COLLECT_URL
 * in each test. mergeReportData writes a deflated JSON envelope into the cache directory.
 * isReportEnabled then sets off a background upload of the cached files whenever a network is
 * active, whatever it returns, and the server keeps each envelope it receives. Further tests cover
 * the cap of ten cached files, an unreadable file that stays put, the network and config checks,
 * and ReportFacade handing work to its worker thread. SdkContext must get the application context
 * before anything is built or sent.
 */
package com.umeng.grhty.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.core.data.model.Imprint;
import com.umeng.core.data.model.ImprintValue;
import com.umeng.grhty.core.SdkConfig;
import com.umeng.grhty.qwdeqw.SdkContext;
import com.umeng.grhty.xcvcx.grhty.ReportCache;
import com.umeng.grhty.xcvcx.identity.UmidProvider;
import com.umeng.sdk.internal.config.ConfigStore;

import collectionserver.CollectionServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.InflaterInputStream;

@RunWith(RobolectricTestRunner.class)
public class ReportPipelineTest {
    private Context context;
    private CollectionServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SdkContext.setContext(context);
        server = new CollectionServer();
        // COLLECT_URL is static, so each test points it at its own new server.
        SdkConfig.COLLECT_URL = server.url();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees it before the next one starts.
        server.stop();
    }

    /** Config values as the collection server's imprint would carry them. */
    static void setConfig(Context context, String key, String value) {
        // Each call stores an imprint holding only this one key, with a placeholder guid.
        ImprintValue v = new ImprintValue();
        v.value = value;
        v.guid = "g";
        ConfigStore.getInstance(context).setImprint(new Imprint().setProperty(Collections.singletonMap(key, v)));
    }

    private void awaitNoEnvelopes() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds in all, and returns early once the
        // cache is empty. It never fails on its own, so the caller asserts afterwards.
        for (int i = 0; i < 200 && EnvelopeHelper.getEnvelopeCount(context) > 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void envelopesAreBuiltUploadedAndTheIssuedUmidIsKept() throws Exception {
        JSONObject header = new JSONObject().put("appkey", "k1");
        // The returned envelope holds the given body under "body". The header is passed
        // separately.
        JSONObject built = ReportHelper.mergeReportData(context, header, new JSONObject().put("e", 1));
        assertEquals(1, built.getJSONObject("body").getInt("e"));
        ReportHelper.mergeReportData(context, header, new JSONObject().put("e", 2));
        assertEquals(2, ReportHelper.getEnvelopeCount(context));
        long size = 0;
        for (File f : new ReportCache.CacheDir(context).listFiles()) {
            size += f.length();
        }
        assertTrue(size > 0);
        // getEnvelopeSize must equal the sum of the lengths of the cached files.
        assertEquals(size, ReportHelper.getEnvelopeSize(context));

        // No U_APP value is set, so the answer is false, yet the upload still starts because a
        // network is active.
        assertFalse(ReportHelper.isReportEnabled(context, ReportDispatcher.ReportSource.U_APP));
        awaitNoEnvelopes();
        assertEquals(0, EnvelopeHelper.getEnvelopeCount(context));
        // The server lists envelopes in the order it got them, so e = 2 arriving second shows the
        // files were sent oldest first.
        assertEquals(2, server.envelopes.size());
        assertEquals(2, server.envelopes.get(1).getJSONObject("body").getInt("e"));

        String umid = new UmidProvider(context).fetchId();
        assertNotNull(umid);
        // The umid issued in the upload's reply must be stored in the config under "umid", and
        // fetchId must give back that same value.
        assertEquals(umid, new ConfigStore(context).getConfig().getValue("umid", null));
    }

    @Test
    public void theCacheKeepsTheNewestTenEnvelopes() throws Exception {
        // Eleven builds against a cap of ten mean the envelope with n = 0 is dropped.
        for (int i = 0; i < 11; i++) {
            ReportHelper.mergeReportData(context, new JSONObject(), new JSONObject().put("n", i));
        }
        File[] files = new ReportCache.CacheDir(context).listFiles();
        assertEquals(10, files.length);
        // Cached files are deflated JSON, so they are read back through an InflaterInputStream.
        InputStream in = new InflaterInputStream(new FileInputStream(files[0]));
        assertEquals(1, new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("body").getInt("n"));
    }

    @Test
    public void anUnparsableEnvelopeStays() throws Exception {
        File dir = new ReportCache.CacheDir(context).getDir();
        // The all-zero timestamp in the name makes this file sort before any envelope built now.
        // Its contents are not deflated.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "um_0000000000000_bad"))) {
            out.write("not deflated".getBytes("UTF-8"));
        }
        ReportHelper.mergeReportData(context, new JSONObject(), new JSONObject());
        ReportHelper.isReportEnabled(context, ReportDispatcher.ReportSource.U_APP);
        // files go in name order, so the bad one has been answered once the good one is gone
        for (int i = 0; i < 200 && server.envelopes.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // A short extra wait lets the sent file's removal finish. After that, the count of 1 is
        // the bad file left in place.
        Thread.sleep(200);
        assertEquals(1, EnvelopeHelper.getEnvelopeCount(context));
        assertTrue(new File(dir, "um_0000000000000_bad").exists());
    }

    @Test
    public void checkEnvelopeFollowsTheNetworkAndTheSourceConfig() throws Exception {
        ReportHelper.mergeReportData(context, new JSONObject(), new JSONObject());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        // With no active network, nothing is uploaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        setConfig(context, "U_APP", "0");
        assertFalse(ReportHelper.isReportEnabled(context, ReportDispatcher.ReportSource.U_APP));
        // Nothing signals that sending was skipped, so the test waits a fixed time and then checks
        // that nothing moved.
        Thread.sleep(300);
        assertEquals(1, EnvelopeHelper.getEnvelopeCount(context));
        assertTrue(server.envelopes.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(up);
        setConfig(context, "U_APP", "0");
        // With a network and U_APP set to "0", U_APP answers true and U_DPLUS answers false.
        assertTrue(ReportHelper.isReportEnabled(context, ReportDispatcher.ReportSource.U_APP));
        assertFalse(ReportHelper.isReportEnabled(context, ReportDispatcher.ReportSource.U_DPLUS));
        awaitNoEnvelopes();
    }

    @Test
    public void aReportReachesItsDispatcherOnTheWorker() throws Exception {
        // release keeps the worker blocked inside type 41, so type 42 stays queued. done signals
        // that 42 has run.
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous dispatcher hand a value back to the test.
        final String[] thread = new String[1];
        ReportDispatcher dispatcher = new ReportDispatcher() {
            public JSONObject setupReportData(long limit) {
                return null;
            }

            public void removeCacheData(Object obj) {
            }

            public void workEvent(Object obj, int type) {
                try {
                    if (type == 41) {
                        release.await(5, TimeUnit.SECONDS);
                    } else {
                        thread[0] = Thread.currentThread().getName() + ":" + obj;
                        done.countDown();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        ReportFacade.init();
        // A second init must not break anything.
        ReportFacade.init();
        ReportFacade.report(context, 41, dispatcher, null);
        ReportFacade.report(context, 42, dispatcher, "args");
        // isEnabled is true while a report of that type is still waiting, false after it has run,
        // and false for a type never reported.
        assertTrue(ReportFacade.isEnabled(42));
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The work ran on the thread named report-worker and got the object passed to report.
        assertEquals("report-worker:args", thread[0]);
        assertFalse(ReportFacade.isEnabled(42));
        assertFalse(ReportFacade.isEnabled(43));
    }
}
