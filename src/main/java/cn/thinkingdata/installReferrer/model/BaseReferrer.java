/*
 * Abstract base that holds a fixed referrer string and four timestamps, in seconds and
 * milliseconds for install begin and referrer click. Subclasses serialize them through
 * toJsonString, and nothing here assigns the timestamps, so they stay 0 unless a subclass sets
 * them.
 */
package cn.thinkingdata.installReferrer.model;

public abstract class BaseReferrer {
    protected final String referrer;
    protected long installBeginTimestampSeconds;
    protected long referrerClickTimestampSeconds;
    protected long installBeginTimestampMillisecond;
    protected long referrerClickTimestampMillisecond;

    public BaseReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrer() {
        return referrer;
    }

    public abstract String toJsonString();
}
