/*
 * Shows a privacy notice that the user can leave only by tapping Accept. The tap stores an
 * accepted status through PrivacyPolicyStatus and finishes the activity. onBackPressed is
 * overridden with an empty body, so the back key does nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.PrivacyPolicyStatus;

public class PrivacyPolicyActivity extends Activity {


    private TextView acceptView;
    private TextView policyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这里设置布局文件
        setContentView(R.layout.layout_privacy_policy);
        acceptView=findViewById(R.id.accept);
        policyView=findViewById(R.id.privacy_policy);

        acceptView.setText(SkinUtils.localize("Accept"));
        // The literal notice text, including its blank lines and leading spaces, is the argument
        // given to SkinUtils.localize.
        policyView.setText(SkinUtils.localize("PRIVACY POLICY:\n" +
                "\n" +
                "\n" +
                "                                    When using the app your personal data will be collected and used by Technaxx Germany GmbH &amp; Co. KG. Type and scope of data collection can be found in the declaration, which can be accessed at any time in the app.\n" +
                "\n"));

        // Accepting is the only way to leave this screen.
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存状态
                PrivacyPolicyStatus.savePrivacyPolicyStatus(true);
                // 结束本Activity
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 处理返回按键事件，这里可以不做任何事情，阻止返回操作
    }
}
