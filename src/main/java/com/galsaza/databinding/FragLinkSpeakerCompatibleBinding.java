/*
 * Gives typed access to the two buttons, the linear layout and the label of the
 * frag_link_speaker_compatible layout. inflate builds the view tree and passes it to bind. bind
 * looks up each of the four ids and either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSpeakerCompatibleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMuzo;

  @NonNull
  public final Button btnOther;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvLabel1;

  private FragLinkSpeakerCompatibleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMuzo, @NonNull Button btnOther, @NonNull LinearLayout ll1,
      @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnMuzo = btnMuzo;
    this.btnOther = btnOther;
    this.ll1 = ll1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSpeakerCompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent reaches the inflater only to supply layout params. Attaching, when asked for, is done
   * by addView and needs a non-null parent.
   */
  @NonNull
  public static FragLinkSpeakerCompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_speaker_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSpeakerCompatibleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_muzo is found but btn_other is not, the break leaves id at R.id.btn_other. The
      // thrown message then ends with that view's full resource name, in the package:id/btn_other
      // form.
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

      // A root of any type other than RelativeLayout fails this cast with ClassCastException, even
      // when all four children were found.
      return new FragLinkSpeakerCompatibleBinding((RelativeLayout) rootView, btnMuzo, btnOther,
          ll1, tvLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
