/*
 * Checks the identifier providers, each of which reads one value from a shadowed device service
 * or, for UopProvider, from the general preferences key "uopdta". update() adds an IdRecord only
 * when the value really changes, keeps a history of at most ten records and counts the changes.
 * restoreState reloads a provider from CacheData. The last test checks how ClientInfo turns a
 * token into a short id and a user agent.
 */
package com.umeng.grhty.xcvcx.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.umeng.core.data.model.CacheData;
import com.umeng.core.data.model.IdRecord;
import com.umeng.core.data.model.IdSnapshot;
import com.umeng.grhty.xcvcx.qwdeqw.UopProvider;
import com.umeng.grhty.xcvcx.qwdeqw.SerialProvider;
import com.umeng.sdk.core.common.ClientInfo;
import com.umeng.sdk.core.common.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdProvidersTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private void setUop(String value) {
        // UopProvider reads the value written here, so each call stages what its next update will
        // see.
        PreferencesHelper.getGeneralPreferences(context).edit().putString("uopdta", value).commit();
    }

    @Test
    public void eachProviderFetchesItsIdentifierFromTheDevice() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowBuild.setSerial("SER123");
        setUop("uop-1");

        assertEquals("a1b2c3", new AndroidIdProvider(context).fetchId());
        assertEquals("860000000000001", new ImeiProvider(context).fetchId());
        // Md5IdProvider returns the lowercase hex MD5 of the device id.
        assertEquals(md5("860000000000001"), new Md5IdProvider(context).fetchId());
        assertEquals("02:00:00:aa:bb:cc", new MacProvider(context).fetchId());
        assertEquals("SER123", new SerialProvider().fetchId());
        assertEquals("uop-1", new UopProvider(context).fetchId());
        String idfa = new IdfaProvider(context).fetchId();
        // The value must not be empty, and a second instance must return the same one.
        assertFalse(idfa.isEmpty());
        assertEquals(idfa, new IdfaProvider(context).fetchId());
    }

    @Test
    public void umttProviderRecordsTheOptionalModulesTokenAndKeepsIt() {
        Umtt0Provider provider = new Umtt0Provider(context);
        // The first update records the value, and a new instance then returns the same identity,
        // so it outlives its provider.
        assertTrue(provider.update());
        String id = provider.getLastRecord().getIdentity();
        assertFalse(id.isEmpty());
        assertEquals(id, new Umtt0Provider(context).fetchId());
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // The %032x format pads to 32 hex digits, because BigInteger drops leading zero bytes.
            return String.format("%032x", new java.math.BigInteger(1, d));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateRecordsChangesAndIgnoresFilteredOrUnchangedValues() {
        UopProvider provider = new UopProvider(context);
        setUop("first");
        assertTrue(provider.update());
        setUop("second");
        assertTrue(provider.update());
        // Two changes give version 2. The second record names the provider and keeps both the new
        // value and the old one.
        assertEquals(2, provider.getLastRecord().getVersion());
        IdRecord record = provider.getRecords().get(1);
        assertEquals("uop", record.name);
        assertEquals("second", record.value);
        assertEquals("first", record.oldValue);

        // Each of these is rejected: the current value, the same value padded with spaces, an
        // empty string, a padded "0" and "UNKNOWN". The identity and the record count stay as they
        // were.
        for (String ignored : new String[] {"second", " second ", "", " 0 ", "UNKNOWN"}) {
            setUop(ignored);
            assertFalse(ignored, provider.update());
        }
        assertEquals("second", provider.getLastRecord().getIdentity());
        assertEquals(2, provider.getRecords().size());
    }

    @Test
    public void historyKeepsTheNewestTenAndQueriesStopAfterTwentyChanges() {
        UopProvider provider = new UopProvider(context);
        for (int i = 1; i <= 20; i++) {
            setUop("v" + i);
            provider.update();
        }
        // After 20 changes only the newest ten remain, v11 to v20, oldest first.
        assertEquals(10, provider.getRecords().size());
        assertEquals("v11", provider.getRecords().get(0).value);
        assertTrue(provider.isQueryAllowed());
        setUop("v21");
        provider.update();
        // Queries are still allowed after 20 changes, and the 21st change turns them off.
        assertFalse(provider.isQueryAllowed());
    }

    @Test
    public void restoreTakesTheCachedSnapshotAndOnlyItsOwnRecords() {
        IdRecord own = new IdRecord();
        own.setName("uop");
        IdRecord other = new IdRecord();
        other.setName("mac");
        List<IdRecord> records = new ArrayList<IdRecord>();
        records.add(own);
        records.add(other);
        IdSnapshot snapshot = new IdSnapshot().setIdentity("cached").setTs(1L).setVersion(3);

        UopProvider provider = new UopProvider(context);
        // The snapshot is looked up by the provider's name "uop", and only records with that name
        // are kept.
        provider.restoreState(new CacheData(Collections.singletonMap("uop", snapshot), records));
        assertEquals("cached", provider.getLastRecord().getIdentity());
        assertEquals(Collections.singletonList(own), provider.getRecords());

        setUop("fresh");
        provider.update();
        // The version carries on from the snapshot's 3 to 4. The new record, at index 1 after the
        // restored one, has the cached identity as its old value.
        assertEquals(4, provider.getLastRecord().getVersion());
        assertEquals("cached", provider.getRecords().get(1).oldValue);
    }

    @Test
    public void clientInfoBuildsShortIdAndUserAgentFromAToken() {
        ClientInfo info = ClientInfo.getInstance(context);
        // The text before the underscore feeds both the short id and the start of the user agent.
        // The rest of the user agent comes from build and package fields.
        info.initFromToken("ab=1&=c=2&&x==y_rest");
        assertEquals("ut/abc", info.getShortId());
        assertEquals("ab=1 c=2 x/y/Android/" + Build.DISPLAY + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE
                + " " + context.getPackageName() + "/" + Build.VERSION.SDK_INT + "/" + Build.VERSION.INCREMENTAL,
                info.getUserAgent());
        // "abc" is accepted, while "bc" and null are not.
        assertTrue(info.isValidId("abc"));
        assertFalse(info.isValidId("bc"));
        assertFalse(info.isValidId(null));
        // A token without an underscore throws StringIndexOutOfBoundsException instead of being
        // ignored.
        try {
            info.initFromToken("no-underscore");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
