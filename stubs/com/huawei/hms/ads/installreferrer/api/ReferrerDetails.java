// Stand-in for Huawei's install referrer SDK, which no registry here serves: the values that the
// device's referrer store holds.
package com.huawei.hms.ads.installreferrer.api;

import android.content.SharedPreferences;

public class ReferrerDetails {
    private final SharedPreferences store;

    ReferrerDetails(SharedPreferences store) {
        this.store = store;
    }

    public String getInstallReferrer() {
        return store.getString("referrer", null);
    }

    public String getGrsCountryCode() {
        return store.getString("grsCountryCode", null);
    }

    public String getInstallChannel() {
        return store.getString("installChannel", null);
    }

    public long getInstallBeginTimestampSeconds() {
        return store.getLong("installBeginTimestampSeconds", 0);
    }

    public long getReferrerClickTimestampSeconds() {
        return store.getLong("referrerClickTimestampSeconds", 0);
    }

    public long getInstallBeginTimestampMillisecond() {
        return store.getLong("installBeginTimestampMillisecond", 0);
    }

    public long getReferrerClickTimestampMillisecond() {
        return store.getLong("referrerClickTimestampMillisecond", 0);
    }
}
