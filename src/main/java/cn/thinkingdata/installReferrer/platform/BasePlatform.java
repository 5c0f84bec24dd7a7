/*
 * Abstract source of install referrers: each subclass implements getReferrer, can pass its result
 * through checkReferrer to drop empty ones, and reports failures through the logging helpers,
 * which all write error lines under one shared tag.
 */
package cn.thinkingdata.installReferrer.platform;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BasePlatform {
    private static final String TAG = "ThinkingdataInstallReferrer";

    /**
     * Unbounded, so puts never block; this class itself never reads or writes it.
     */
    protected final BlockingQueue<ReferrerInfo> referrerDetailsHolder = new LinkedBlockingQueue<>();

    public abstract ReferrerInfo getReferrer(Context context);

    protected ReferrerInfo checkReferrer(ReferrerInfo info) {
        // Null info, or a null or empty referrer string, logs and yields null, so callers see one
        // null for every empty case.
        if (info == null || TextUtils.isEmpty(info.getReferrer().getReferrer())) {
            LogUtils.e(TAG, "install referrer is empty");
            return null;
        }
        return info;
    }

    protected void serviceUnavailable() {
        LogUtils.e(TAG, "install referrer service unavailable");
    }

    protected void featureNotSupported() {
        LogUtils.e(TAG, "install referrer feature not supported");
    }

    protected void getInstallReferrerError(String message) {
        LogUtils.e(TAG, "get install referrer error: " + message);
    }

    protected void onInstallReferrerSetupError(String message) {
        LogUtils.e(TAG, "install referrer setup error: " + message);
    }
}
