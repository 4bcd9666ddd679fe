/*
 * Checks paying on a CHINA_MOBILE SIM through N, whose answer a test fixes with N.setPaid: unpaid
 * must report payFail and an "onFailed" toast; paid must report paySuccess, an "onSuccess" toast
 * and one bill record sent as a GET to a local HTTP server.
 */
package com.skt.cutblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.m.t.w.N;
import com.skt.sdk.main.CplusAndJavaInteraction;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobilePayTest {

    /**
     * N keeps paid in a static field, so it is reset after each test to leave the next one unpaid.
     */
    @After
    public void unpaid() {
        N.setPaid(false);
    }

    private static void payOnChinaMobile() throws Exception {
        GameHost.start("46000");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Set before pay, since the bill record's uid is expected to come from this ID: 8612345678
        // is its first ten digits.
        shadowOf(telephony).setDeviceId("861234567890123");
        CplusAndJavaInteraction.pay(600, 1);
        // N.cmd only queues its answer with what 100 on the handler, so the main looper must run
        // before the result reaches the game.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidFails() throws Exception {
        payOnChinaMobile();
        assertEquals(Collections.singletonList("payFail 600 1 failed"), ShadowCplusAndJavaInteraction.calls);
        assertEquals("onFailed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidSucceedsAndSendsBillRecord() throws Exception {
        final List<String> bills = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back below for the skt.billServer property
        // the bill request is expected to use.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bill/zc_syPayBill.php", exchange -> {
            bills.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            byte[] body = "ok;".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("skt.billServer", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            N.setPaid(true);
            payOnChinaMobile();
        } finally {
            server.stop(0);
            System.clearProperty("skt.billServer");
        }
        assertEquals(Collections.singletonList("paySuccess 600 1 "), ShadowCplusAndJavaInteraction.calls);
        assertEquals("onSuccess", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bills.size());
        assertTrue(bills.get(0), bills.get(0).matches("GET uid=8612345678&ppid=6&gate=0&com=1&op=1&type=7"
                + "&price=600&fid=191&rid=185&gid=721&time=\\d{10}&linkid=\\d{18}"));
    }
}
