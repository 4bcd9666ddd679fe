/*
 * Checks paying on a CHINA_UNICOM SIM through ZCWeb: pay must first show a confirmation dialog
 * filled from the pay-point table, and only a click decides the result. Confirm pays with the
 * answer fixed by setPaid, close fails, a quick second pay is refused, and no SIM fails.
 */
package com.skt.cutblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.skt.sdk.main.CplusAndJavaInteraction;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zcweb.ZCWeb;

@RunWith(RobolectricTestRunner.class)
public class ZCWebPayTest {

    /**
     * ZCWeb has one shared instance, so its paid flag would carry into the next test without this.
     */
    @After
    public void unpaid() {
        ZCWeb.getInst().setPaid(false);
    }

    private static Dialog payAndShowDialog() throws Exception {
        GameHost.start("46001");
        CplusAndJavaInteraction.pay(600, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmedPayIsPaidThroughZCWeb() throws Exception {
        ZCWeb.getInst().setPaid(true);
        Dialog dialog = payAndShowDialog();
        assertEquals("解锁第二章", text(dialog, R.id.goodsName));
        // The 600 passed to pay is shown as 6.0, i.e. divided by 100.
        assertEquals("6.0", text(dialog, R.id.goodsCost));
        assertEquals("000-00000000", text(dialog, R.id.textView1));

        dialog.findViewById(R.id.payConfirmConfirm).performClick();
        // Nothing follows the last space: the game is expected to get an empty order id, not the
        // one ZCWeb.pay passes to its callback.
        assertEquals(Collections.singletonList("paySuccess 600 1 "), ShadowCplusAndJavaInteraction.calls);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void unpaidAnswerFailsWithItsCode() throws Exception {
        payAndShowDialog().findViewById(R.id.payConfirmConfirm).performClick();
        assertEquals(Collections.singletonList("payFail 600 1 failed"), ShadowCplusAndJavaInteraction.calls);
        // The toast is expected to carry ZCWeb's result code after the failure text, here UNPAID.
        assertEquals("支付失败" + ZCWeb.UNPAID, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeFails() throws Exception {
        ZCWeb.getInst().setPaid(true);
        payAndShowDialog().findViewById(R.id.payConfirmClose).performClick();
        assertEquals(Collections.singletonList("payFail 600 1 failed"), ShadowCplusAndJavaInteraction.calls);
    }

    @Test
    public void secondPayWithinAMinuteIsRefused() throws Exception {
        payAndShowDialog().findViewById(R.id.payConfirmConfirm).performClick();
        ShadowDialog.reset();
        CplusAndJavaInteraction.pay(600, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("支付太频繁，请一分钟后再支付！", ShadowToast.getTextOfLatestToast());
        // The refused second pay adds no payFail, so calls keeps only the first, unpaid attempt.
        assertEquals(Arrays.asList("payFail 600 1 failed"), ShadowCplusAndJavaInteraction.calls);
    }

    @Test
    public void noSimCannotPay() throws Exception {
        ZCWeb.getInst().setPaid(true);
        GameHost.start("");
        CplusAndJavaInteraction.pay(600, 1);
        assertEquals(Collections.singletonList("payFail 600 1 failed"), ShadowCplusAndJavaInteraction.calls);
    }
}
