/*
 * Shows a purchase confirmation in the dialog style: init fills the goods name, cost and phone
 * text, and the caller attaches the close and confirm click handlers, which decide what happens,
 * dismissing included.
 */
package com.skt.sdk.channel.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skt.cutblock.R;

public class PayConfirmDialog extends Dialog {

    public PayConfirmDialog(Context context) {
        super(context, R.style.dialog);
        // The layout must be set here, before init or either listener setter, because they all
        // look up its views with findViewById.
        setContentView(R.layout.pay_confirm);
    }

    public void init(String name, String cost, String phone) {
        ((TextView) findViewById(R.id.goodsName)).setText(name);
        ((TextView) findViewById(R.id.goodsCost)).setText(cost);
        ((TextView) findViewById(R.id.textView1)).setText(phone);
    }

    public void setCloseListener(View.OnClickListener listener) {
        findViewById(R.id.payConfirmClose).setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.payConfirmConfirm).setOnClickListener(listener);
    }
}
