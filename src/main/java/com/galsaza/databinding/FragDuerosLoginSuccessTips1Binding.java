/*
 * Gives typed access to the views of one inflated layout. inflate builds the tree and passes it to
 * bind, which checks eleven ids under the root in a fixed order and passes the results to the
 * private constructor. Two of the stored references are nested bindings built from included
 * layouts; the rest are plain views. All fields are final and set once. A missing id ends binding
 * with a NullPointerException that carries its resource name.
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

public final class FragDuerosLoginSuccessTips1Binding implements ViewBinding {
  /**
   * Root of the bound tree. The unchecked cast in bind means a root that is not a LinearLayout
   * throws ClassCastException, after every id has been found.
   */
  private final LinearLayout rootView;

  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  /**
   * A nested binding built from the view with id dialogue, not the raw view. Other layouts in this
   * package may bind the same id as a plain layout.
   */
  public final DuerosCommunicationSampleBinding dialogue;

  public final RelativeLayout rlDialogue;

  public final RelativeLayout rlNext;

  public final RelativeLayout rlTitle;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg4;

  /**
   * Kept as a plain View because bind looks it up without narrowing to a subclass, so any view
   * type with this id is accepted.
   */
  public final View vline;

  public final TextView vtxtLabel;

  public final TextView vtxtLabel2;

  private FragDuerosLoginSuccessTips1Binding(LinearLayout rootView,
      LayoutDuerosDeviceNameBinding deviceNameHeader, DuerosCommunicationSampleBinding dialogue,
      RelativeLayout rlDialogue, RelativeLayout rlNext, RelativeLayout rlTitle, Button vbtn1,
      ImageView vimg1, ImageView vimg4, View vline, TextView vtxtLabel, TextView vtxtLabel2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlDialogue = rlDialogue;
    this.rlNext = rlNext;
    this.rlTitle = rlTitle;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg4 = vimg4;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
    this.vtxtLabel2 = vtxtLabel2;
  }

  /**
   * Returns the LinearLayout that bind received; it is the same instance and not a copy.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no container layout params and is not attached.
   */
  public static FragDuerosLoginSuccessTips1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDuerosLoginSuccessTips1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching. Attaching happens only through addView below, which throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_tips1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDuerosLoginSuccessTips1Binding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the error path after this block, leaving id set to the failing
    // view. For example, if rl_next is absent, device_name_header, dialogue and rl_dialogue are
    // found first, and the message names rl_next.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = rootView.findViewById(id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at this point, before dialogue or any later
      // id is checked.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = rootView.findViewById(id);
      if (dialogue == null) {
        break missingId;
      }
      // The second nested binding. It is built only after device_name_header has been bound, so
      // the order of the two binds follows the order of the lookups.
      DuerosCommunicationSampleBinding binding_dialogue = DuerosCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_dialogue;
      // findViewById matches the root and its descendants. A view of a different class under this
      // id throws ClassCastException at the typed assignment instead of reaching the break.
      RelativeLayout rlDialogue = rootView.findViewById(id);
      if (rlDialogue == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = rootView.findViewById(id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = rootView.findViewById(id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      id = R.id.vtxt_label2;
      TextView vtxtLabel2 = rootView.findViewById(id);
      if (vtxtLabel2 == null) {
        break missingId;
      }

      return new FragDuerosLoginSuccessTips1Binding((LinearLayout) rootView,
          binding_deviceNameHeader, binding_dialogue, rlDialogue, rlNext, rlTitle, vbtn1, vimg1,
          vimg4, vline, vtxtLabel, vtxtLabel2);
    }
    // The id from the failed lookup is converted to its package:id/entry name, so the message
    // shows the id's name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
