/*
 * Robolectric shadow replacing three static methods of CplusAndJavaInteraction so each appends one
 * text line to calls, e.g. payFail(600, 1, "failed") adds "payFail 600 1 failed".
 */
package com.skt.cutblock;

import com.skt.sdk.main.CplusAndJavaInteraction;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the calls that the C++ game would get through CplusAndJavaInteraction's native methods. */
@Implements(CplusAndJavaInteraction.class)
public class ShadowCplusAndJavaInteraction {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void paySuccessJava(int rmb, int chapter, String orderId) {
        // An empty orderId leaves a trailing space, as in "paySuccess 600 1 ", which the pay tests
        // compare against.
        calls.add("paySuccess " + rmb + " " + chapter + " " + orderId);
    }

    @Implementation
    protected static void payFailJava(int rmb, int chapter, String reason) {
        calls.add("payFail " + rmb + " " + chapter + " " + reason);
    }

    @Implementation
    protected static void shareImageSuccessToC() {
        calls.add("shareImageSuccess");
    }
}
