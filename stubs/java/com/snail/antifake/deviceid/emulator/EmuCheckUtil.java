// Stand-in for EmuCheckUtil (com.snail.antifake, not served): tells an emulator by the build fields.
package com.snail.antifake.deviceid.emulator;

import android.content.Context;
import android.os.Build;

public class EmuCheckUtil {
    public interface CheckEmulatorCallBack {
        void onCheckSuccess(boolean isEmulator);

        void onCheckFaild();
    }

    public static void checkEmulatorFromCache(Context context, CheckEmulatorCallBack callBack) {
        boolean emulator = has(Build.FINGERPRINT, "generic", "emulator", "vbox")
                || has(Build.MODEL, "google_sdk", "Emulator", "Android SDK built for")
                || has(Build.HARDWARE, "goldfish", "ranchu", "vbox86")
                || has(Build.PRODUCT, "sdk", "emulator", "simulator", "vbox86p")
                || has(Build.MANUFACTURER, "Genymotion")
                || (has(Build.BRAND, "generic") && has(Build.DEVICE, "generic"));
        callBack.onCheckSuccess(emulator);
    }

    private static boolean has(String value, String... marks) {
        if (value == null) {
            return false;
        }
        for (String mark : marks) {
            if (value.contains(mark)) {
                return true;
            }
        }
        return false;
    }
}
