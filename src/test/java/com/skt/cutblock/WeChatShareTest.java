/*
 * Checks sharing a screenshot to WeChat and the reply path: CplusAndJavaInteraction.share is
 * expected to start WXEntryActivity, which sends a request through the WeChat API object, and a
 * reply intent run through WXEntryActivity must reach the game only on success. Cases cover scene
 * and title per type and level, a 150x150 thumbnail, an old WeChat without timeline support, an
 * unknown type and a missing image.
 */
package com.skt.cutblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.skt.cutblock.wxapi.WXEntryActivity;
import com.skt.sdk.main.CplusAndJavaInteraction;
import com.skt.sdk.main.MainActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WeChatStandIn;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * sent and supportApi are static, so each test restores them; otherwise requests and the
     * lowered value would carry into the next test.
     */
    @After
    public void reset() {
        WeChatStandIn.sent.clear();
        WeChatStandIn.supportApi = 0x21020001;
    }

    /** The game shares a 300x200 screenshot; WeChat gets what WXEntryActivity sends, or null. */
    private SendMessageToWX.Req share(int type, int level) throws Exception {
        File image = folder.newFile("shot.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        MainActivity activity = GameHost.start("46001");
        CplusAndJavaInteraction.share(type, level, image.getPath());
        // Builds WXEntryActivity from the intent share started, the way Android would run it, and
        // lets it send the request.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        return WeChatStandIn.sent.isEmpty() ? null : (SendMessageToWX.Req) WeChatStandIn.sent.get(0);
    }

    private static WXEntryActivity replyFromWeChat(int errCode) {
        // The reply carries only an error-code extra, which handleIntent turns into a BaseResp for
        // onResp.
        Intent reply = new Intent().putExtra(WeChatStandIn.EXTRA_ERR_CODE, errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    @Test
    public void shareSendsWebPageToSession() throws Exception {
        // Type 0 with level 18 is expected to go to a chat session, with a title naming stage 2-3.
        SendMessageToWX.Req req = share(0, 18);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("《SLICE!切》，我已经通过2-3关了，快来挑战我吧！", req.message.title);
        assertTrue(req.message.mediaObject instanceof WXWebpageObject);
        BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(req.message.thumbData));
        // The 300x200 shot is expected to come back scaled to a 150x150 thumbnail.
        assertEquals(150, thumb.getWidth());
        assertEquals(150, thumb.getHeight());
    }

    @Test
    public void okReplyReachesGame() {
        ShadowCplusAndJavaInteraction.calls.clear();
        // ERR_OK must finish the activity, record shareImageSuccess once and show the success
        // toast.
        assertTrue(replyFromWeChat(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals(Collections.singletonList("shareImageSuccess"), ShadowCplusAndJavaInteraction.calls);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelReplyOnlyTells() {
        ShadowCplusAndJavaInteraction.calls.clear();
        replyFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(Collections.emptyList(), ShadowCplusAndJavaInteraction.calls);
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelZeroGetsPlainTitleOnTimeline() throws Exception {
        // Level 0 gets the title without a stage, and type 1 goes to the timeline.
        SendMessageToWX.Req req = share(1, 0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("我正在玩《SLICE!切》，快来挑战我吧！", req.message.title);
    }

    @Test
    public void oldWeChatCannotShareToTimeline() throws Exception {
        // One below the default value, so the timeline share is expected to be refused with a
        // toast.
        WeChatStandIn.supportApi = 0x21020000;
        share(1, 18);
        assertEquals("当前微信版本不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherTypeSendsNothing() throws Exception {
        assertNull(share(2, 18));
    }

    @Test
    public void missingImageStartsNothing() throws Exception {
        MainActivity activity = GameHost.start("46001");
        CplusAndJavaInteraction.share(0, 18, new File(folder.getRoot(), "none.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
