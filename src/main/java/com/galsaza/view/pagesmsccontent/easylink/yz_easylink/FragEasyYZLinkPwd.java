/*
 * The password page of the easy-link flow. It declares fields for the password input, the
 * show-password toggle and the hint views, but onCreateView returns null and onCreate only calls
 * the superclass, so none of these fields is assigned here.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

public class FragEasyYZLinkPwd extends FragEasyYZLinkBackBase {
    private View rootView = null;
    private EditText passwordInput = null;
    private TextView hintView = null;
    private ToggleButton showPasswordToggle = null;
    private String password = null;
    private TextView forgetPwdView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    /**
     * Overrides updateDrawState without calling super, so text covered by this span keeps its
     * paint unchanged and is drawn without an underline.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    private TextView tipView = null;
}
