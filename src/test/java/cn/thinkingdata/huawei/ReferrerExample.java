/*
 * Run as a test, it fills the store from system properties, fetches the referrer through
 * HuaweiPlatform as the tests do, and prints its JSON or "No install referrer".
 */
package cn.thinkingdata.huawei;

import android.content.Context;
import android.content.SharedPreferences;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the host: puts the -D values into the device's referrer store and prints the referrer's JSON. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor store = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit();
        for (String key : new String[] {"referrer", "grsCountryCode", "installChannel"}) {
            // An unset property gives null, and putting null removes the key, so the stub later
            // reads null.
            store.putString(key, System.getProperty(key));
        }
        for (String key : new String[] {"installBeginTimestampSeconds", "referrerClickTimestampSeconds",
                "installBeginTimestampMillisecond", "referrerClickTimestampMillisecond"}) {
            // Unset or unparsable values become 0.
            store.putLong(key, Long.getLong(key, 0));
        }
        // The default 0 is the stub's OK code; 1 or 2 makes the platform log an error and give
        // null, as the tests show.
        store.putInt("responseCode", Integer.getInteger("responseCode", 0)).commit();
        ReferrerInfo info = ((HuaweiPlatform) HuaweiPlatform.getInstance()).getReferrerInfo(context);
        System.out.println(info == null ? "No install referrer" : info.getReferrer().toJsonString());
    }
}
