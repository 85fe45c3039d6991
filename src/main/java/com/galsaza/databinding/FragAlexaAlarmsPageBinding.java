/*
 * Binds the frag_alexa_alarms_page layout, holding an info row with label and time text views, an
 * EmptyRecyclerView, the vcontent2 container and two nested bindings. Both inflate methods end in
 * bind, which checks six ids in a fixed order and throws on the first missing one. The views at
 * id_empty_view and vheader are each wrapped in their own binding class, so their children are
 * reached through idEmptyView and vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlexaAlarmsPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout alarmItemInfoLayout;

  public final TextView idAlarmLabel;

  public final TextView idAlarmTime;

  /**
   * Nested binding built by ItemAlexaAlarmEmptyBinding.bind from the view at id_empty_view; reach
   * that view's children through this field.
   */
  public final ItemAlexaAlarmEmptyBinding idEmptyView;

  public final EmptyRecyclerView recycleView;

  public final RelativeLayout vcontent2;

  public final ItemNavigationBarBinding vheader;

  private FragAlexaAlarmsPageBinding(RelativeLayout rootView, LinearLayout alarmItemInfoLayout,
      TextView idAlarmLabel, TextView idAlarmTime, ItemAlexaAlarmEmptyBinding idEmptyView,
      EmptyRecyclerView recycleView, RelativeLayout vcontent2, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.alarmItemInfoLayout = alarmItemInfoLayout;
    this.idAlarmLabel = idAlarmLabel;
    this.idAlarmTime = idAlarmTime;
    this.idEmptyView = idEmptyView;
    this.recycleView = recycleView;
    this.vcontent2 = vcontent2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAlexaAlarmsPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAlexaAlarmsPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_alexa_alarms_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAlexaAlarmsPageBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null; for example, if both id_alarm_label and id_alarm_time are
    // missing, only id_alarm_label appears in the message.
    missingId: {
      id = R.id.alarm_item_info_layout;
      LinearLayout alarmItemInfoLayout = rootView.findViewById(id);
      if (alarmItemInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_alarm_label;
      TextView idAlarmLabel = rootView.findViewById(id);
      if (idAlarmLabel == null) {
        break missingId;
      }

      id = R.id.id_alarm_time;
      TextView idAlarmTime = rootView.findViewById(id);
      if (idAlarmTime == null) {
        break missingId;
      }

      // Like vheader, this view is checked only for presence before being wrapped, so it is typed
      // as a plain View.
      id = R.id.id_empty_view;
      View idEmptyView = rootView.findViewById(id);
      if (idEmptyView == null) {
        break missingId;
      }
      // Wrapping happens before recycle_view is checked, so a later missing view still throws
      // after this nested binding has been built.
      ItemAlexaAlarmEmptyBinding binding_idEmptyView = ItemAlexaAlarmEmptyBinding.bind(idEmptyView);

      id = R.id.recycle_view;
      EmptyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vcontent2;
      RelativeLayout vcontent2 = rootView.findViewById(id);
      if (vcontent2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The unchecked cast requires the root to be a RelativeLayout; otherwise ClassCastException
      // replaces the usual missing-view error.
      return new FragAlexaAlarmsPageBinding((RelativeLayout) rootView, alarmItemInfoLayout,
          idAlarmLabel, idAlarmTime, binding_idEmptyView, recycleView, vcontent2, binding_vheader);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
