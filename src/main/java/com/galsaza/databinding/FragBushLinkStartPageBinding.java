/*
 * Connects the frag_bush_link_start_page layout to typed references. inflate builds the tree and
 * passes its root to bind. bind finds two buttons, a LinearLayout and a label, wraps the included
 * easy_link_step_btm view in an EasyLinkStepBtmNewBinding, and throws naming the first required
 * view not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBushLinkStartPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnMuzo;

  public final Button btnOther;

  /**
   * Binding built from the view under easy_link_step_btm, not that view itself.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final LinearLayout ll1;

  public final TextView tvLabel1;

  private FragBushLinkStartPageBinding(RelativeLayout rootView, Button btnMuzo, Button btnOther,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, LinearLayout ll1, TextView tvLabel1) {
    this.rootView = rootView;
    this.btnMuzo = btnMuzo;
    this.btnOther = btnOther;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ll1 = ll1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBushLinkStartPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView runs on it; the inflater is
   * always told not to attach.
   */
  public static FragBushLinkStartPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bush_link_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_muzo, btn_other, easy_link_step_btm, ll1, tv_label1, and id holds the
   * current one. For example, a missing ll1 breaks with R.id.ll1 after the include has already
   * been wrapped.
   */
  public static FragBushLinkStartPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_muzo;
      Button btnMuzo = rootView.findViewById(id);
      if (btnMuzo == null) {
        break missingId;
      }

      id = R.id.btn_other;
      Button btnOther = rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmNewBinding bineasyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new FragBushLinkStartPageBinding((RelativeLayout) rootView, btnMuzo, btnOther,
          bineasyLinkStepBtm, ll1, tvLabel1);
    }
    // Only a break reaches here; getResourceName supplies the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
