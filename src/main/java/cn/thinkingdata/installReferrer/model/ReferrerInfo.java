/*
 * Immutable wrapper around one BaseReferrer, set once at construction; nothing here rejects null.
 */
package cn.thinkingdata.installReferrer.model;

public class ReferrerInfo {
    private final BaseReferrer referrer;

    public ReferrerInfo(BaseReferrer referrer) {
        this.referrer = referrer;
    }

    public BaseReferrer getReferrer() {
        return referrer;
    }
}
