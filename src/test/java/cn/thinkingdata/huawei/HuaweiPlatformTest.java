/*
 * Robolectric tests for HuaweiPlatform that seed the "install_referrer" SharedPreferences store,
 * which the stub InstallReferrerClient reads as the referrer service, then check the JSON, the
 * null results and the logged errors. Keys a test leaves unset read as null strings, 0 longs and
 * response code 0, which the stub reports as a successful setup.
 */
package cn.thinkingdata.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuaweiPlatformTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences.Editor store =
            context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit();
    private final HuaweiPlatform platform = (HuaweiPlatform) HuaweiPlatform.getInstance();

    @Test
    public void readsTheReferrerWithAllSevenValues() {
        store.putString("referrer", "utm_source=ad").putString("grsCountryCode", "CN")
                .putString("installChannel", "store").putLong("installBeginTimestampSeconds", 1)
                .putLong("referrerClickTimestampSeconds", 2).putLong("installBeginTimestampMillisecond", 3)
                .putLong("referrerClickTimestampMillisecond", 4).commit();
        // Keys come out in a fixed order: referrer, grsCountryCode, installChannel, then the four
        // timestamps, with the numbers unquoted.
        assertEquals("{\"referrer\":\"utm_source=ad\",\"grsCountryCode\":\"CN\",\"installChannel\":\"store\","
                        + "\"installBeginTimestampSeconds\":1,\"referrerClickTimestampSeconds\":2,"
                        + "\"installBeginTimestampMillisecond\":3,\"referrerClickTimestampMillisecond\":4}",
                platform.getReferrerInfo(context).getReferrer().toJsonString());
    }

    @Test
    public void jsonLeavesOutANullCountryCodeAndChannel() {
        // Built directly, without the store, so only toJsonString is under test.
        assertEquals("{\"referrer\":\"r\",\"installBeginTimestampSeconds\":1,\"referrerClickTimestampSeconds\":2,"
                        + "\"installBeginTimestampMillisecond\":3,\"referrerClickTimestampMillisecond\":4}",
                new HuaweiReferrer("r", null, null, 1, 2, 3, 4).toJsonString());
    }

    @Test
    public void unavailableOrUnsupportedServiceGivesNullAndLogs() {
        String[] logs = {"install referrer service unavailable", "install referrer feature not supported"};
        long start = System.currentTimeMillis();
        // Code 1 must log the unavailable message as the tag's first entry, and code 2 the
        // unsupported message as its second.
        for (int code = 1; code <= 2; code++) {
            store.putInt("responseCode", code).commit();
            assertNull(HuaweiPlatform.getInstance().getReferrer(context));
            assertEquals(logs[code - 1], ShadowLog.getLogsForTag("ThinkingdataInstallReferrer").get(code - 1).msg);
        }
        // Both failing calls together must return within 3 seconds, so a failed setup cannot wait
        // out a long timeout.
        assertTrue(System.currentTimeMillis() - start < 3000);
    }

    @Test
    public void emptyReferrerGivesNull() {
        // Only referrer is set, so setup succeeds with code 0 and the null must come from the
        // empty referrer itself.
        store.putString("referrer", "").commit();
        assertNull(platform.getReferrerInfo(context));
    }
}
