/*
 * Brings up the game for a test with a chosen SIM operator code; the recorded calls are cleared
 * and phone-state permission is granted before the code is set, and setup runs onCreate so the
 * channel is picked from it.
 */
package com.skt.cutblock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.skt.sdk.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as Android does: the SIM's operator code is set, then MainActivity is launched. */
public class GameHost {
    public static MainActivity start(String simOperator) {
        // Cleared first so each test sees only calls made after this start.
        ShadowCplusAndJavaInteraction.calls.clear();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
