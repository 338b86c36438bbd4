package com.umeng.grhty.xcvcx.grhty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.umeng.core.data.model.Imprint;
import com.umeng.core.data.model.ImprintValue;
import com.umeng.grhty.qwdeqw.cvbrywertfbfg;
import com.umeng.sdk.core.common.PreferencesHelper;
import com.umeng.sdk.internal.EnvelopeBuilder;
import com.umeng.sdk.internal.config.ConfigStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SendPoliciesTest {
    private static final long HOUR = 60 * 60 * 1000;
    private Context context;
    private final com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef tracker = new com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        cvbrywertfbfg.private_(context);
    }

    private void builtAgo(long ms) {
        PreferencesHelper.getGeneralPreferences(context).edit()
                .putLong(EnvelopeBuilder.LAST_BUILD_TIME, System.currentTimeMillis() - ms).commit();
    }

    private void setServerInterval(String seconds) {
        ImprintValue v = new ImprintValue();
        v.value = seconds;
        v.guid = "g";
        ConfigStore.getInstance(context).setImprint(new Imprint().setProperty(Collections.singletonMap("report_interval", v)));
    }

    @Test
    public void intervalPoliciesWaitForTheirIntervalSinceTheLastEnvelope() throws Exception {
        cvberwtewghgdfg.vcberwtgwegfdh[] policies = {
                new cvberwtewghgdfg.vcbwetwegdfb(tracker),
                new cvberwtewghgdfg.dvbertgwerg(tracker),
                new cvberwtewghgdfg.cvberwtewghgdfg_2(tracker),
                new cvberwtewghgdfg.bcvwretrhtgh(tracker, 2 * HOUR)};
        long[] intervals = {15000, 3 * HOUR, 24 * HOUR, 2 * HOUR};

        new EnvelopeBuilder().buildEnvelope(context, new JSONObject(), new JSONObject());
        for (cvberwtewghgdfg.vcberwtgwegfdh policy : policies) {
            assertFalse(policy.package__2(true));
        }
        for (int i = 0; i < policies.length; i++) {
            builtAgo(intervals[i] - 5000);
            assertFalse(policies[i].package__2(true));
            builtAgo(intervals[i]);
            assertTrue(policies[i].package__2(false));
        }
    }

    @Test
    public void theChosenIntervalIsClampedTo90SecondsUpTo24Hours() {
        assertEquals(90000, new cvberwtewghgdfg.bcvwretrhtgh(tracker, 30000).private_());
        assertEquals(24 * HOUR, new cvberwtewghgdfg.bcvwretrhtgh(tracker, 24 * HOUR).private_());
        assertEquals(90000, new cvberwtewghgdfg.bcvwretrhtgh(tracker, 24 * HOUR + 1).private_());
    }

    @Test
    public void simplePoliciesAnswerAlwaysAsAskedOrByTheNetwork() {
        assertTrue(new cvberwtewghgdfg.cbvwertwergre().package__2(false));
        assertFalse(new cvberwtewghgdfg.cvbrywertfbfg().package__2(false));
        assertTrue(new cvberwtewghgdfg.cvbrywertfbfg().package__2(true));

        cvberwtewghgdfg.cvwetrgewrgh device = new cvberwtewghgdfg.cvwetrgewrgh(context);
        assertTrue(device.package__2(false));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(device.package__2(true));
    }

    @Test
    public void theServerIntervalPolicyFollowsTheConfig() {
        cvberwtewghgdfg.sxvdsrtgwetwef policy = new cvberwtewghgdfg.sxvdsrtgwetwef(tracker,
                new com.umeng.grhty.xcvcx.yrtgfd.sxvdsrtgwetwef(context));
        assertFalse(policy.package_());
        setServerInterval("0");
        assertFalse(policy.package_());

        setServerInterval("600");
        assertTrue(policy.package_());
        builtAgo(500 * 1000);
        assertFalse(policy.package__2(true));
        builtAgo(600 * 1000);
        assertTrue(policy.package__2(true));
    }

    @Test
    public void onlyKnownPolicyIdsAreValid() {
        assertTrue(cvberwtewghgdfg.package_(8));
        assertFalse(cvberwtewghgdfg.package_(7));
    }
}
