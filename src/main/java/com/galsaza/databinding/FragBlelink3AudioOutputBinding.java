/*
 * Gives typed access to the views of the frag_blelink3_audio_output layout: a Button, a
 * RecyclerView, a TextView and the easy_link_step_btm view. Here that view is wrapped in
 * EasyLinkBle3StepBtmBinding rather than the step-bar binding used by the other classes in this
 * package. inflate creates the tree and forwards it to bind. bind checks the ids in order and
 * throws on the first one missing. Otherwise it casts the root to RelativeLayout and fills final
 * fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink3AudioOutputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as EasyLinkBle3StepBtmBinding; bind passes the view under easy_link_step_btm to that
   * class's bind.
   */
  @NonNull
  public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvSetup;

  private FragBlelink3AudioOutputBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull EasyLinkBle3StepBtmBinding easyLinkStepBtm, @NonNull RecyclerView listView,
      @NonNull TextView tvSetup) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.listView = listView;
    this.tvSetup = tvSetup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3AudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3AudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the value returned is the inflated root, which bind then needs.
    View root = inflater.inflate(R.layout.frag_blelink3_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3AudioOutputBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Reached only with a non-null view, because of the check just above.
      EasyLinkBle3StepBtmBinding binding_easyLinkStepBtm = EasyLinkBle3StepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = rootView.findViewById(id);
      if (tvSetup == null) {
        break missingId;
      }

      // All four children were found; the cast still fails if the layout's top view is not a
      // RelativeLayout.
      return new FragBlelink3AudioOutputBinding((RelativeLayout) rootView, btnNext,
          binding_easyLinkStepBtm, listView, tvSetup);
    }
    // Example: if list_view is absent, id holds R.id.list_view at the break, and its name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
