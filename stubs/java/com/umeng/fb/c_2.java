/*
 * Stand-in for the Umeng feedback SDK's entry class (com.umeng.fb), which no registry serves.
 * d() opens a plain feedback box; what is sent there is kept in memory.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static final List<String> sent = new ArrayList<String>();

    private final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public void d() {
        final EditText input = new EditText(context);
        input.setHint("请输入您的意见或建议");
        new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sent.add(input.getText().toString());
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
