/*
 * Gives typed access to the views of the frag_pandora_login layout: four EditText fields, four
 * TextViews, a Button, the vpandoraAgentHide LinearLayout, a PTRScrollView from the
 * com.pulltorefresh.library package and a header. Both inflate overloads build the view tree and
 * hand it to bind. bind checks twelve IDs in a fixed order and returns a binding only when all are
 * found, throwing for the first absent one otherwise. Unlike several sibling bindings, the header
 * here is wrapped in ItemNavigationBarBinding rather than the Muzo2 variant.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;

public final class FragPandoraLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Nested binding for the header, of type ItemNavigationBarBinding, created from the view found
     * under vheader.
     */
    public final ItemNavigationBarBinding vheader;
    public final EditText vpandoraAgent;
    public final LinearLayout vpandoraAgentHide;
    public final TextView vpandoraCountryHintAgent;
    public final TextView vpandoraLabel;
    public final Button vpandoraLogin;
    public final EditText vpandoraName;
    public final TextView vpandoraOpen;
    public final EditText vpandoraPort;
    public final EditText vpandoraPwd;
    public final TextView vpandoraRegAccount;
    /**
     * A PTRScrollView rather than a framework scroll view. bind casts the vscroller lookup to this
     * class, so the layout must declare that exact class or a subclass.
     */
    public final PTRScrollView vscroller;

    /**
     * Arguments must follow the same order as the fields. Several share a type, so swapping two
     * EditText or TextView arguments would still compile but bind the wrong views.
     */
    private FragPandoraLoginBinding(RelativeLayout relativeLayout, ItemNavigationBarBinding itemNavigationBarBinding, EditText editText, LinearLayout linearLayout, TextView textView, TextView textView2, Button button, EditText editText2, TextView textView3, EditText editText3, EditText editText4, TextView textView4, PTRScrollView pTRScrollView) {
        this.rootView = relativeLayout;
        this.vheader = itemNavigationBarBinding;
        this.vpandoraAgent = editText;
        this.vpandoraAgentHide = linearLayout;
        this.vpandoraCountryHintAgent = textView;
        this.vpandoraLabel = textView2;
        this.vpandoraLogin = button;
        this.vpandoraName = editText2;
        this.vpandoraOpen = textView3;
        this.vpandoraPort = editText3;
        this.vpandoraPwd = editText4;
        this.vpandoraRegAccount = textView4;
        this.vscroller = pTRScrollView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragPandoraLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and, when z is true, added to viewGroup afterwards;
     * viewGroup must then be non-null.
     */
    public static FragPandoraLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_pandora_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragPandoraLoginBinding bind(View view) {
        // The header is checked first, so with an empty layout the message names vheader. In
        // general i tracks the current lookup: a missing vpandora_port after eight successful
        // lookups leaves i at R.id.vpandora_port.
        int i = R.id.vheader;
        View findViewById = view.findViewById(R.id.vheader);
        if (findViewById != null) {
            // Bound immediately after it is found, so any exception from
            // ItemNavigationBarBinding.bind surfaces before the remaining eleven lookups.
            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
            i = R.id.vpandora_agent;
            EditText editText = (EditText) view.findViewById(R.id.vpandora_agent);
            if (editText != null) {
                i = R.id.vpandora_agent_hide;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.vpandora_agent_hide);
                if (linearLayout != null) {
                    i = R.id.vpandora_country_hint_agent;
                    TextView textView = (TextView) view.findViewById(R.id.vpandora_country_hint_agent);
                    if (textView != null) {
                        i = R.id.vpandora_label;
                        TextView textView2 = (TextView) view.findViewById(R.id.vpandora_label);
                        if (textView2 != null) {
                            i = R.id.vpandora_login;
                            Button button = (Button) view.findViewById(R.id.vpandora_login);
                            if (button != null) {
                                i = R.id.vpandora_name;
                                EditText editText2 = (EditText) view.findViewById(R.id.vpandora_name);
                                if (editText2 != null) {
                                    i = R.id.vpandora_open;
                                    TextView textView3 = (TextView) view.findViewById(R.id.vpandora_open);
                                    if (textView3 != null) {
                                        i = R.id.vpandora_port;
                                        EditText editText3 = (EditText) view.findViewById(R.id.vpandora_port);
                                        if (editText3 != null) {
                                            i = R.id.vpandora_pwd;
                                            EditText editText4 = (EditText) view.findViewById(R.id.vpandora_pwd);
                                            if (editText4 != null) {
                                                i = R.id.vpandora_reg_account;
                                                TextView textView4 = (TextView) view.findViewById(R.id.vpandora_reg_account);
                                                if (textView4 != null) {
                                                    i = R.id.vscroller;
                                                    PTRScrollView pTRScrollView = (PTRScrollView) view.findViewById(R.id.vscroller);
                                                    if (pTRScrollView != null) {
                                                        // Reached only after all twelve checks pass. The
                                                        // root cast to RelativeLayout throws
                                                        // ClassCastException if the top element is another
                                                        // class.
                                                        return new FragPandoraLoginBinding((RelativeLayout) view, bind, editText, linearLayout, textView, textView2, button, editText2, textView3, editText3, editText4, textView4, pTRScrollView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
