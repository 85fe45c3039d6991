/*
 * Holds typed references to the views of the frag_audio_input layout so callers need not look each
 * one up by id. Either inflate builds the layout and passes its root to bind, or a caller hands an
 * already inflated root straight to bind. bind finds each required view by id, wraps the view with
 * id vheader in its own ItemNavigationBarMuzo2Binding, and only then builds the object. If any
 * view is absent, bind throws instead of returning a partly filled binding, so every public field
 * is non-null once an instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesdevcenter.audioinput.digitalfilter.ui.view.AudioInputCommonItemView;

public final class FragAudioInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioInputCommonItemView inputResolutionItem;

  @NonNull
  public final ImageView ivLineInInputMore;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final Switch onOff2;

  @NonNull
  public final RelativeLayout rlAutoSensing;

  @NonNull
  public final RelativeLayout rlAutoSensing2;

  @NonNull
  public final RelativeLayout rlLineInInputResolution;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvChooseInputSource;

  @NonNull
  public final TextView tvLineInInputLabel;

  @NonNull
  public final TextView tvLineInInputValue;

  /**
   * A nested binding rather than a plain View; it comes from ItemNavigationBarMuzo2Binding.bind on
   * the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final TextView vtvTips;

  @NonNull
  public final TextView vtvTips2;

  @NonNull
  public final TextView vtvTitle;

  @NonNull
  public final TextView vtvTitle2;

  /**
   * Private so that instances come only from bind, which has already found every argument; it only
   * stores them and configures no view.
   */
  private FragAudioInputBinding(@NonNull LinearLayout rootView,
      @NonNull AudioInputCommonItemView inputResolutionItem, @NonNull ImageView ivLineInInputMore,
      @NonNull Switch onOff, @NonNull Switch onOff2, @NonNull RelativeLayout rlAutoSensing,
      @NonNull RelativeLayout rlAutoSensing2, @NonNull RelativeLayout rlLineInInputResolution,
      @NonNull RecyclerView rv, @NonNull TextView tvChooseInputSource,
      @NonNull TextView tvLineInInputLabel, @NonNull TextView tvLineInInputValue,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull TextView vtvTips,
      @NonNull TextView vtvTips2, @NonNull TextView vtvTitle, @NonNull TextView vtvTitle2) {
    this.rootView = rootView;
    this.inputResolutionItem = inputResolutionItem;
    this.ivLineInInputMore = ivLineInInputMore;
    this.onOff = onOff;
    this.onOff2 = onOff2;
    this.rlAutoSensing = rlAutoSensing;
    this.rlAutoSensing2 = rlAutoSensing2;
    this.rlLineInInputResolution = rlLineInInputResolution;
    this.rv = rv;
    this.tvChooseInputSource = tvChooseInputSource;
    this.tvLineInInputLabel = tvLineInInputLabel;
    this.tvLineInInputValue = tvLineInInputValue;
    this.vheader = vheader;
    this.vtvTips = vtvTips;
    this.vtvTips2 = vtvTips2;
    this.vtvTitle = vtvTitle;
    this.vtvTitle2 = vtvTitle2;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAudioInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root from it, while attaching stays under this method's control; when attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.frag_audio_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives failures a single exit: any break skips the return and falls through
    // to the throw below, with id still holding the id just looked up. For example, if
    // inputResolutionItem is found but iv_line_in_input_more is not, the message names
    // iv_line_in_input_more and no later view is searched.
    missingId: {
      id = R.id.inputResolutionItem;
      AudioInputCommonItemView inputResolutionItem = rootView.findViewById(id);
      if (inputResolutionItem == null) {
        break missingId;
      }

      id = R.id.iv_line_in_input_more;
      ImageView ivLineInInputMore = rootView.findViewById(id);
      if (ivLineInInputMore == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_2;
      Switch onOff2 = rootView.findViewById(id);
      if (onOff2 == null) {
        break missingId;
      }

      id = R.id.rl_Auto_sensing;
      RelativeLayout rlAutoSensing = rootView.findViewById(id);
      if (rlAutoSensing == null) {
        break missingId;
      }

      id = R.id.rl_Auto_sensing_2;
      RelativeLayout rlAutoSensing2 = rootView.findViewById(id);
      if (rlAutoSensing2 == null) {
        break missingId;
      }

      id = R.id.rl_line_in_input_resolution;
      RelativeLayout rlLineInInputResolution = rootView.findViewById(id);
      if (rlLineInInputResolution == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_choose_input_source;
      TextView tvChooseInputSource = rootView.findViewById(id);
      if (tvChooseInputSource == null) {
        break missingId;
      }

      id = R.id.tv_line_in_input_label;
      TextView tvLineInInputLabel = rootView.findViewById(id);
      if (tvLineInInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_line_in_input_value;
      TextView tvLineInInputValue = rootView.findViewById(id);
      if (tvLineInInputValue == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is handed to ItemNavigationBarMuzo2Binding.bind and
      // that result is stored, not the view itself.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtv_tips;
      TextView vtvTips = rootView.findViewById(id);
      if (vtvTips == null) {
        break missingId;
      }

      id = R.id.vtv_tips_2;
      TextView vtvTips2 = rootView.findViewById(id);
      if (vtvTips2 == null) {
        break missingId;
      }

      id = R.id.vtv_title;
      TextView vtvTitle = rootView.findViewById(id);
      if (vtvTitle == null) {
        break missingId;
      }

      id = R.id.vtv_title_2;
      TextView vtvTitle2 = rootView.findViewById(id);
      if (vtvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when every view was found.
      return new FragAudioInputBinding((LinearLayout) rootView, inputResolutionItem,
          ivLineInInputMore, onOff, onOff2, rlAutoSensing, rlAutoSensing2, rlLineInInputResolution,
          rv, tvChooseInputSource, tvLineInInputLabel, tvLineInInputValue, binding_vheader, vtvTips,
          vtvTips2, vtvTitle, vtvTitle2);
    }
    // Turns the numeric id into its resource name so the error message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
