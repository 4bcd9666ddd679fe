/*
 * Checks MainActivity's wiring: which channel each SIM operator code gets, that lifecycle
 * callbacks reach the channel, and what getMobileType, exitGame and isMusicEnabled give once the
 * game runs. Most tests start through GameHost, which also resets the recorded native calls.
 */
package com.skt.cutblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.skt.sdk.channel.Channel;
import com.skt.sdk.channel.impl.MobileChannel;
import com.skt.sdk.channel.impl.ZCWebChannel;
import com.skt.sdk.main.CplusAndJavaInteraction;
import com.skt.sdk.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zcweb.ZCWeb;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPicksChannelBySim() {
        // An empty operator code maps to no operator, so the test channel is expected.
        MainActivity activity = GameHost.start("");
        assertSame(activity, MainActivity.myMainActivity);
        assertEquals(Channel.TestChannel.class, activity.channel.getClass());

        // Clears ZCWeb's stored ids first, so the asserts below show that starting on code 46001
        // sets them again.
        ZCWeb.getInst().init(null, null, null, false);
        assertTrue(GameHost.start("46001").channel instanceof ZCWebChannel);
        assertEquals("YOUR_ZCWEB_PRODUCT_ID", ZCWeb.getInst().productId);
        assertEquals("YOUR_ZCWEB_APP_ID", ZCWeb.getInst().appId);
        assertTrue(GameHost.start("46003").channel instanceof ZCWebChannel);
        assertTrue(GameHost.start("46000").channel instanceof MobileChannel);
    }

    @Test
    public void lifecycleReachesChannel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final List<String> seen = new ArrayList<>();
        // Swapped in after setup, so only calls from here on are logged by the three overridden
        // hooks.
        controller.get().channel = new Channel.TestChannel(controller.get()) {
            @Override public void onResume() { seen.add("resume"); }
            @Override public void onPause() { seen.add("pause"); }
            @Override public void onDestroy() { seen.add("destroy"); }
        };
        // stop has no channel hook, so the expected list holds one entry per pause, resume and
        // destroy.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "destroy"), seen);
    }

    @Test
    public void mobileTypeFollowsSim() throws Exception {
        String[] sims = {"46000", "46003", "46001", "", "31026"};
        // CHINA_MOBILE gives 0, CHINA_TELECOM 1, CHINA_UNICOM 2, and no SIM or a code outside the
        // table such as 31026 gives -1.
        int[] types = {0, 1, 2, -1, -1};
        for (int i = 0; i < sims.length; i++) {
            GameHost.start(sims[i]);
            assertEquals(sims[i], types[i], CplusAndJavaInteraction.getMobileType());
        }
    }

    @Test
    public void exitGameFinishesActivity() {
        MainActivity activity = GameHost.start("46001");
        CplusAndJavaInteraction.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicIsEnabled() {
        GameHost.start("46000");
        assertEquals(1, CplusAndJavaInteraction.isMusicEnabled());
    }
}
