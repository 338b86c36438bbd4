/*
 * Checks three small helpers: a deflate compressor whose output must inflate back to the input and
 * which remembers the length of its last result, a builder that puts a key into a documentation
 * URL, and a preferences helper that opens either the general file or a named one. A null context
 * gives null from the preferences helper, and empty or null input gives null from the compressor.
 */
package com.umeng.grhty.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.umeng.grhty.grhty.DocLinks;
import com.umeng.sdk.core.common.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void compressInflatesBackAndGivesNullForEmptyInput() throws Exception {
        byte[] data = new byte[50000];
        for (int i = 0; i < data.length; i++) {
            // Fills the buffer with the pattern i*31 mod 251 so the input has some structure. For
            // example, i = 9 gives 279 % 251 = 28. Values above 127 wrap to negative bytes on the
            // cast.
            data[i] = (byte) (i * 31 % 251);
        }
        byte[] compressed = DeflateCompressor.compress(data);
        // lastCompressedSize is static, and here it must equal the length of the array just
        // returned.
        assertEquals(compressed.length, DeflateCompressor.lastCompressedSize);

        // A default Inflater expects a zlib header, so compress must produce zlib-wrapped deflate
        // output, not raw deflate.
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            // Each inflate call writes at most 4096 bytes and returns how many it wrote, so the
            // loop gathers the whole stream.
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        assertArrayEquals(data, out.toByteArray());

        // Empty and null input both give null.
        assertNull(DeflateCompressor.compress(new byte[0]));
        assertNull(DeflateCompressor.compress(null));
        // The two null results must leave lastCompressedSize at the size of the earlier successful
        // call.
        assertEquals(compressed.length, DeflateCompressor.lastCompressedSize);
    }

    @Test
    public void docUrlCarriesTheKeyAndTheChannel() {
        // The key becomes the last path segment, and the channel query parameter is fixed.
        assertEquals("https://developer.example/docs/66632/detail/67587?um_channel=sdk", DocLinks.buildDocUrl("67587"));
    }

    @Test
    public void preferencesAreTheGeneralOrTheNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesHelper.getGeneralPreferences(context).edit().putString("k", "general").commit();
        PreferencesHelper.getPreferences(context, "named").edit().putString("k", "named").commit();
        // Each value is read back straight from the platform SharedPreferences file in private
        // mode. This shows which file each helper call wrote.
        assertEquals("general", context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE).getString("k", null));
        assertEquals("named", context.getSharedPreferences("named", Context.MODE_PRIVATE).getString("k", null));
        // A null context makes both helpers return null instead of throwing.
        assertNull(PreferencesHelper.getGeneralPreferences(null));
        assertNull(PreferencesHelper.getPreferences(null, "named"));
    }
}
