/*
 * Binds the views of the layout this class inflates: a connect button, three images, a logo row,
 * two labels and an included header. Both inflate overloads end in bind, which resolves the eight
 * required views in declaration order and throws on the first missing one; the private constructor
 * is reached only from bind, so each view field is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragIotConnectToAlexaBinding
    implements ViewBinding {

  /**
   * Top element of the inflated layout, exposed through getRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnConnect;

  public final ImageView ivAlexa;

  public final ImageView ivArrow;

  public final ImageView ivLogo;

  /**
   * Typed as LinearLayout: if the view with this id is some other type, the assignment in bind
   * fails with ClassCastException.
   */
  public final LinearLayout logoLayout;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotConnectToAlexaBinding(RelativeLayout rootView,
      Button btnConnect, ImageView ivAlexa, ImageView ivArrow,
      ImageView ivLogo, LinearLayout logoLayout, TextView tvLabel1,
      TextView tvLabel2, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivAlexa = ivAlexa;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.logoLayout = logoLayout;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotConnectToAlexaBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so its layout_ sizes are
    // not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  public static FragIotConnectToAlexaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_connect_to_alexa, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here on the null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotConnectToAlexaBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_alexa;
      ImageView ivAlexa = rootView.findViewById(id);
      if (ivAlexa == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound after the seven plain lookups, so a missing header is reported only
      // when they all pass.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Arguments follow the constructor's order; several parameters share the ImageView type, so
      // a swap here would still compile.
      return new FragIotConnectToAlexaBinding((RelativeLayout) rootView, btnConnect, ivAlexa,
          ivArrow, ivLogo, logoLayout, tvLabel1, tvLabel2, binding_vheader);
    }
    // getResourceName gives the package-qualified name, so the message shows which layout id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
