// Stand-in for Huawei's install referrer SDK, which no registry here serves. It plays the device's
// referrer service from the context's SharedPreferences store "install_referrer".
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallReferrerClient {
    private final SharedPreferences store;

    private InstallReferrerClient(Context context) {
        store = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Answers at once with the response code that the store holds, 0 (OK) when none. */
    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(store.getInt("responseCode", 0));
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(store);
    }

    public void endConnection() {
    }

    public static class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
