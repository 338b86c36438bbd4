/*
 * Checks the policies that decide whether cached data goes out. The interval policies compare the
 * current time with the last build time kept in the general preferences under
 * EnvelopeBuilder.LAST_BUILD_TIME, and builtAgo rewrites that time so no test has to wait. The
 * simpler policies answer always, echo the flag they are given, or follow the active network. The
 * server policy takes report_interval, in seconds, from the config imprint.
 */
package com.umeng.grhty.xcvcx.grhty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.umeng.core.data.model.Imprint;
import com.umeng.core.data.model.ImprintValue;
import com.umeng.grhty.qwdeqw.SdkContext;
import com.umeng.grhty.xcvcx.yrtgfd.ServerInterval;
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
    /**
     * One hour in milliseconds, 3600000.
     */
    private static final long HOUR = 60 * 60 * 1000;
    private Context context;
    private final com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef tracker = new com.umeng.grhty.xcvcx.xcsad.sxvdsrtgwetwef();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SdkContext.setContext(context);
    }

    private void builtAgo(long ms) {
        // Stores the current time minus ms, so the policies see an envelope built ms ago.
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
        SendPolicies.Policy[] policies = {
                new SendPolicies.FifteenSecondPolicy(tracker),
                new SendPolicies.ThreeHourPolicy(tracker),
                new SendPolicies.DailyPolicy(tracker),
                new SendPolicies.IntervalPolicy(tracker, 2 * HOUR)};
        long[] intervals = {15000, 3 * HOUR, 24 * HOUR, 2 * HOUR};

        // Building an envelope sets the last build time to now, so right afterwards every policy
        // says no even when passed true.
        new EnvelopeBuilder().buildEnvelope(context, new JSONObject(), new JSONObject());
        for (SendPolicies.Policy policy : policies) {
            assertFalse(policy.shouldSend(true));
        }
        for (int i = 0; i < policies.length; i++) {
            // At 5 seconds short of the interval the answer is no, even when passed true. At
            // exactly the interval it is yes, even when passed false. For example, the 15-second
            // policy says no at 10000 ms and yes at 15000 ms.
            builtAgo(intervals[i] - 5000);
            assertFalse(policies[i].shouldSend(true));
            builtAgo(intervals[i]);
            assertTrue(policies[i].shouldSend(false));
        }
    }

    @Test
    public void theChosenIntervalIsClampedTo90SecondsUpTo24Hours() {
        // Values outside 90 seconds to 24 hours come back as 90000. So 30000 and 24 hours plus 1
        // ms both give 90000, while exactly 24 hours is kept.
        assertEquals(90000, new SendPolicies.IntervalPolicy(tracker, 30000).getInterval());
        assertEquals(24 * HOUR, new SendPolicies.IntervalPolicy(tracker, 24 * HOUR).getInterval());
        assertEquals(90000, new SendPolicies.IntervalPolicy(tracker, 24 * HOUR + 1).getInterval());
    }

    @Test
    public void simplePoliciesAnswerAlwaysAsAskedOrByTheNetwork() {
        // AlwaysPolicy ignores its argument, and FlagPolicy returns it.
        assertTrue(new SendPolicies.AlwaysPolicy().shouldSend(false));
        assertFalse(new SendPolicies.FlagPolicy().shouldSend(false));
        assertTrue(new SendPolicies.FlagPolicy().shouldSend(true));

        SendPolicies.NetworkPolicy device = new SendPolicies.NetworkPolicy(context);
        // NetworkPolicy ignores its argument and only checks whether a network is active.
        assertTrue(device.shouldSend(false));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(device.shouldSend(true));
    }

    @Test
    public void theServerIntervalPolicyFollowsTheConfig() {
        SendPolicies.ServerIntervalPolicy policy = new SendPolicies.ServerIntervalPolicy(tracker,
                new ServerInterval(context));
        // With no report_interval, or with "0", the policy is invalid. "600" makes it valid with a
        // 600-second interval, so 500 s since the last build is too soon and 600 s is enough.
        assertFalse(policy.isValid());
        setServerInterval("0");
        assertFalse(policy.isValid());

        setServerInterval("600");
        assertTrue(policy.isValid());
        builtAgo(500 * 1000);
        assertFalse(policy.shouldSend(true));
        builtAgo(600 * 1000);
        assertTrue(policy.shouldSend(true));
    }

    @Test
    public void onlyKnownPolicyIdsAreValid() {
        // Only ids the policy table knows are accepted.
        assertTrue(SendPolicies.isValidPolicy(8));
        assertFalse(SendPolicies.isValidPolicy(7));
    }
}
