/*
 * Binds the item_allalarms_swipelayout layout, whose root is a SwipeLayout holding a delete
 * button, an enable toggle, name, time and trigger text, a name container and a more icon. bind
 * takes the root itself as the swipe field and then looks up seven children in a fixed order. The
 * first absent child is named in a NullPointerException. The inflate overloads create the view
 * tree and end in bind. getRoot and the swipe field return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;

public final class ItemAllalarmsSwipelayoutBinding implements ViewBinding {

  private final SwipeLayout rootView;

  /**
   * Holds the same object as rootView. It is set from the root cast, not from an id lookup.
   */
  public final SwipeLayout swipe;

  public final Button valarmDelete;

  public final ToggleButton valarmEnable;

  public final TextView valarmName;

  public final LinearLayout valarmNamebox;

  public final TextView valarmTime;

  public final TextView valarmTrigger;

  public final ImageView vlocalMore;

  private ItemAllalarmsSwipelayoutBinding(SwipeLayout rootView, SwipeLayout swipe,
      Button valarmDelete, ToggleButton valarmEnable, TextView valarmName,
      LinearLayout valarmNamebox, TextView valarmTime, TextView valarmTrigger,
      ImageView vlocalMore) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.valarmDelete = valarmDelete;
    this.valarmEnable = valarmEnable;
    this.valarmName = valarmName;
    this.valarmNamebox = valarmNamebox;
    this.valarmTime = valarmTime;
    this.valarmTrigger = valarmTrigger;
    this.vlocalMore = vlocalMore;
  }

  public static ItemAllalarmsSwipelayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No id lookup happens here, so this field is never null and needs no check. A root that is
      // not a SwipeLayout throws ClassCastException before any child is searched.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.valarm_delete;
      Button valarmDelete = rootView.findViewById(id);
      if (valarmDelete == null) {
        break missingId;
      }

      id = R.id.valarm_enable;
      // A view with this id that is not a ToggleButton throws ClassCastException at this
      // assignment.
      ToggleButton valarmEnable = rootView.findViewById(id);
      if (valarmEnable == null) {
        break missingId;
      }

      id = R.id.valarm_name;
      TextView valarmName = rootView.findViewById(id);
      if (valarmName == null) {
        break missingId;
      }

      id = R.id.valarm_namebox;
      LinearLayout valarmNamebox = rootView.findViewById(id);
      if (valarmNamebox == null) {
        break missingId;
      }

      id = R.id.valarm_time;
      TextView valarmTime = rootView.findViewById(id);
      if (valarmTime == null) {
        break missingId;
      }

      id = R.id.valarm_trigger;
      TextView valarmTrigger = rootView.findViewById(id);
      if (valarmTrigger == null) {
        break missingId;
      }

      id = R.id.vlocal_more;
      ImageView vlocalMore = rootView.findViewById(id);
      if (vlocalMore == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipe, so the two fields always
      // refer to the same view.
      return new ItemAllalarmsSwipelayoutBinding((SwipeLayout) rootView, swipe, valarmDelete,
          valarmEnable, valarmName, valarmNamebox, valarmTime, valarmTrigger, vlocalMore);
    }
    // Because swipe is never looked up, only the seven child ids can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAllalarmsSwipelayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAllalarmsSwipelayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned root the inflated
    // SwipeLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_allalarms_swipelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public SwipeLayout getRoot() {
    return rootView;
  }
}
