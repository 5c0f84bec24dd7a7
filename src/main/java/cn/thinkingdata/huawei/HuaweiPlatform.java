/*
 * Fetches the install referrer from the Huawei HMS referrer service through one shared platform
 * instance. getReferrer opens a client connection whose listener reports later by offering a
 * result to the inherited referrerDetailsHolder, while the calling thread waits on that holder. An
 * OK response is wrapped by getHuaweiReferrer into a ReferrerInfo carrying a HuaweiReferrer.
 * Non-OK codes offer the NO_REFERRER sentinel so the wait ends early. getReferrerInfo is the entry
 * point and passes the result through the inherited checkReferrer.
 */
package cn.thinkingdata.huawei;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.platform.BasePlatform;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import java.util.concurrent.TimeUnit;

public class HuaweiPlatform extends BasePlatform {
    private static final String TAG = "ThinkingdataInstallReferrer_" + HuaweiPlatform.class.getSimpleName();
    private static volatile HuaweiPlatform instance;
    /**
     * Sentinel matched by identity in getReferrer and turned into null there, so callers never
     * receive it.
     */
    private static final ReferrerInfo NO_REFERRER = new ReferrerInfo(null);

    private HuaweiPlatform() {}

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the lock is
     * taken on the base class's monitor.
     */
    public static BasePlatform getInstance() {
        // 双重检查锁定
        if (instance == null) {
            synchronized (BasePlatform.class) {
                if (instance == null) {
                    instance = new HuaweiPlatform();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the second and the millisecond timestamps side by side without converting between
     * them.
     */
    private static ReferrerInfo getHuaweiReferrer(ReferrerDetails response) {
        return new ReferrerInfo(
                new HuaweiReferrer(response.getInstallReferrer(),
                        response.getGrsCountryCode(),
                        response.getInstallChannel(),
                        response.getInstallBeginTimestampSeconds(),
                        response.getReferrerClickTimestampSeconds(),
                        response.getInstallBeginTimestampMillisecond(),
                        response.getReferrerClickTimestampMillisecond()));
    }

    @Override
    public ReferrerInfo getReferrer(Context context) {
        try {
            // A new client is built on every call, and the listener reports through the holder
            // rather than a return value, so the caller must wait on poll below.
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    try {
                        switch (responseCode) {
                            // Only this branch offers a referrer to the holder. An error while
                            // reading leaves poll below waiting for the full timeout.
                            case 0: // OK
                                try {
                                    ReferrerDetails response = referrerClient.getInstallReferrer();
                                    referrerDetailsHolder.offer(getHuaweiReferrer(response));
                                } catch (Exception e) {
                                    getInstallReferrerError(e.getMessage());
                                } finally {
                                    try {
                                        referrerClient.endConnection();
                                    } catch (Exception e) {
                                        onInstallReferrerSetupError(e.getMessage());
                                    }
                                }
                                break;
                            case 1: // service unavailable
                                serviceUnavailable();
                                break;
                            case 2: // feature not supported
                                // Any other response code falls out of the switch.
                                featureNotSupported();
                        }
                        // Placed after the switch so service-unavailable, not-supported and
                        // unknown codes all release the waiting poll at once instead of letting it
                        // time out.
                        if (responseCode != 0) {
                            referrerDetailsHolder.offer(NO_REFERRER);
                            referrerClient.endConnection();
                        }

                    } catch (Exception e) {
                        onInstallReferrerSetupError(e.getMessage());
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Only closes the client and offers nothing, so a disconnect before setup
                    // finishes leaves poll to run out its timeout.
                    referrerClient.endConnection();
                }
            });
            // Blocks the calling thread for up to 3000 ms; if nothing was offered in time, info is
            // null and null is returned.
            ReferrerInfo info = referrerDetailsHolder.poll(3000, TimeUnit.MILLISECONDS);
            return info == NO_REFERRER ? null : info;
        } catch (Exception ex) {
            LogUtils.e(TAG, TAG + " unPredict exception: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Calls through the shared instance rather than this object.
     */
    public ReferrerInfo getReferrerInfo(Context context) {
        return checkReferrer(getInstance().getReferrer(context));
    }

}
