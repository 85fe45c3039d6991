/*
 * Binds the frag_tvs_login layout. The inflate methods inflate it and call bind, which looks up
 * seven views plus one included header and throws a NullPointerException naming the first id not
 * found. Otherwise bind builds an instance whose fields are all non-null. The header is wrapped in
 * its own ItemNavigationBarBinding rather than stored as a plain View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTvsLoginBinding implements ViewBinding {
    public final Button btnSkip;
    public final Button btnSwitchAccount;
    public final ImageView ivTvsLogo;
    public final RelativeLayout rlQqLogin;
    public final RelativeLayout rlWxLogin;
    public final TextView tvTips1;
    public final TextView tvTips2;
    /**
     * A nested binding, not a View. bind finds the vheader view and passes it to
     * ItemNavigationBarBinding.bind, so the included layout's own lookups run as part of this
     * bind.
     */
    public final ItemNavigationBarBinding vheader;
    private final RelativeLayout rootView;

    private FragTvsLoginBinding(RelativeLayout rootView, Button btnSkip, Button btnSwitchAccount, ImageView ivTvsLogo, RelativeLayout rlQqLogin, RelativeLayout rlWxLogin, TextView tvTips1, TextView tvTips2, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.btnSwitchAccount = btnSwitchAccount;
        this.ivTvsLogo = ivTvsLogo;
        this.rlQqLogin = rlQqLogin;
        this.rlWxLogin = rlWxLogin;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragTvsLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragTvsLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies LayoutParams. parent
        // must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.frag_tvs_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragTvsLoginBinding bind(View rootView) {
        int i = R.id.btn_skip;
        // findViewById's generic return type is inferred from the local's declared type, so a view
        // of another class still fails with ClassCastException at this assignment.
        Button button = rootView.findViewById(R.id.btn_skip);
        if (button != null) {
            i = R.id.btn_switch_account;
            Button button2 = rootView.findViewById(R.id.btn_switch_account);
            if (button2 != null) {
                i = R.id.iv_tvs_logo;
                ImageView imageView = rootView.findViewById(R.id.iv_tvs_logo);
                if (imageView != null) {
                    i = R.id.rl_qq_login;
                    RelativeLayout relativeLayout = rootView.findViewById(R.id.rl_qq_login);
                    if (relativeLayout != null) {
                        i = R.id.rl_wx_login;
                        RelativeLayout relativeLayout2 = rootView.findViewById(R.id.rl_wx_login);
                        if (relativeLayout2 != null) {
                            i = R.id.tv_tips_1;
                            TextView textView = rootView.findViewById(R.id.tv_tips_1);
                            if (textView != null) {
                                i = R.id.tv_tips_2;
                                TextView textView2 = rootView.findViewById(R.id.tv_tips_2);
                                if (textView2 != null) {
                                    i = R.id.vheader;
                                    // vheader is the last id checked, and the nested binding is
                                    // created only after it is found. A missing header therefore
                                    // reports R.id.vheader.
                                    View vheader = rootView.findViewById(R.id.vheader);
                                    if (vheader != null) {
                                        ItemNavigationBarBinding binding = ItemNavigationBarBinding.bind(vheader);
                                        return new FragTvsLoginBinding((RelativeLayout) rootView, button, button2, imageView, relativeLayout, relativeLayout2, textView, textView2, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first missing id in the order above. For example, with rl_wx_login absent, i
        // is R.id.rl_wx_login, and the message ends with its resource name.
        String localResourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(localResourceName));
    }
}
