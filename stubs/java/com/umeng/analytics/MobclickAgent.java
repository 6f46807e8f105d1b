// Stand-in for Umeng's MobclickAgent (com.umeng, not served): logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "page collection mode " + mode);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        // Only logged here, while Umeng's agent sends the event on for upload.
        Log.i("Umeng", "event " + eventId + " " + map);
    }
}
