// A stand-in for the TraceTool client android.tracetool.TTrace (not the real library): writes each trace to android.util.Log and never connects.
package android.tracetool;

import android.util.Log;

public class TTrace {
    private static final String TAG = "TTrace";
    public static final Options options = new Options();

    public static class Options {
        public String socketHost;
        public int sendMode;
    }

    public static class TraceNode {
        public void send(String text) {
            Log.d(TAG, text);
        }
    }

    public static void clearAll() {
        Log.d(TAG, "clearAll");
    }

    public static TraceNode debug() {
        return new TraceNode();
    }
}
