/*
 * Holds one Huawei install referrer record and turns it into a JSON string. The referrer string
 * goes to the base class, the country code and channel are kept here, and the four timestamps are
 * written into inherited fields. toJsonString reads all seven values back under fixed keys.
 */
package cn.thinkingdata.huawei;

import cn.thinkingdata.installReferrer.model.BaseReferrer;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiReferrer extends BaseReferrer {
    private final String grsCountryCode;
    private final String installChannel;



    public HuaweiReferrer(String referrer,
                          String grsCountryCode,
                          String installChannel,
                          long installBeginTimestampSeconds,
                          long referrerClickTimestampSeconds,
                          long installBeginTimestampMillisecond,
                          long referrerClickTimestampMillisecond) {
        super(referrer);
        this.grsCountryCode = grsCountryCode;
        this.installChannel = installChannel;
        // The base constructor runs first with only the referrer, so the timestamps are set on the
        // inherited fields afterwards, exactly as supplied.
        super.installBeginTimestampSeconds = installBeginTimestampSeconds;
        super.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        super.installBeginTimestampMillisecond = installBeginTimestampMillisecond;
        super.referrerClickTimestampMillisecond = referrerClickTimestampMillisecond;
    }

    /**
     * With org.json, putting a null value removes the key, so a null country code or channel is
     * left out of the output rather than written as null. If a put throws, the error is logged and
     * whatever keys were added before it are still returned.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("referrer", referrer);
            jsonObject.put("grsCountryCode", grsCountryCode);
            jsonObject.put("installChannel", installChannel);
            jsonObject.put("installBeginTimestampSeconds", installBeginTimestampSeconds);
            jsonObject.put("referrerClickTimestampSeconds", referrerClickTimestampSeconds);
            jsonObject.put("installBeginTimestampMillisecond", installBeginTimestampMillisecond);
            jsonObject.put("referrerClickTimestampMillisecond", referrerClickTimestampMillisecond);

        }catch (JSONException e){
            LogUtils.e("HuaweiReferrer", " toJson error: " +e.getMessage());

        }
        return jsonObject.toString();
    }
}
