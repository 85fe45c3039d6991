/*
 * Binds the frag_mix_eq layout: a LinearLayout root holding a FrameLayout container, two
 * RadioButtons, a header RelativeLayout and a back Button. Callers inflate or bind it and then
 * read the public fields. bind checks fl_container, rb_geq, rb_peq, rl_header and vback in that
 * order and builds the object only when all five are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMixEqBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flContainer;

  public final RadioButton rbGeq;

  public final RadioButton rbPeq;

  public final RelativeLayout rlHeader;

  public final Button vback;

  private FragMixEqBinding(LinearLayout rootView, FrameLayout flContainer, RadioButton rbGeq, RadioButton rbPeq, RelativeLayout rlHeader, Button vback) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rbGeq = rbGeq;
    this.rbPeq = rbPeq;
    this.rlHeader = rlHeader;
    this.vback = vback;
  }

  /**
   * root is cast to LinearLayout only at the end, so a wrong root type is detected only after all
   * five child lookups succeed.
   */
  public static FragMixEqBinding bind(View root) {
    int i = R.id.fl_container;
    FrameLayout frameLayout = (FrameLayout)root.findViewById(i);
    if (frameLayout != null) {
      i = R.id.rb_geq;
      RadioButton radioButton1 = (RadioButton)root.findViewById(i);
      if (radioButton1 != null) {
        i = R.id.rb_peq;
        RadioButton radioButton2 = (RadioButton)root.findViewById(i);
        if (radioButton2 != null) {
          i = R.id.rl_header;
          RelativeLayout relativeLayout = (RelativeLayout)root.findViewById(i);
          if (relativeLayout != null) {
            i = R.id.vback;
            Button button = (Button)root.findViewById(i);
            if (button != null)
              return new FragMixEqBinding((LinearLayout)root, frameLayout, radioButton1, radioButton2, relativeLayout, button); 
          } 
        } 
      } 
    } 
    // For example, if rb_peq is absent, the first two checks pass and i is left at R.id.rb_peq.
    // The message then ends with a name like package:id/rb_peq, and rl_header and vback are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  public static FragMixEqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static FragMixEqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new LinearLayout root rather than the
    // parent.
    View view = inflater.inflate(R.layout.frag_mix_eq, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
