/*
 * Splits the raw string by finding each key's "key={" marker and cutting up to the next "};".
 */
package info.valmelin.dzmp.model;

/**
 * Alipay's answer "resultStatus={..};result={..};memo={..}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * Searching for key + "={" keeps "result" from matching inside "resultStatus". For
     * "resultStatus={A};result={B};memo={}", the cut runs from just past the marker to "};" and
     * yields "A". An absent key gives null.
     */
    private static String valueOf(String raw, String key) {
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        return raw.substring(start, end < 0 ? raw.lastIndexOf('}') : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
