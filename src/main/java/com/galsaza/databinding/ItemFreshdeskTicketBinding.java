/*
 * Builds a typed holder for the item_freshdesk_ticket layout. The inflate overloads turn the
 * layout into a view tree and pass its root to bind. bind looks up six child views by id and
 * stores them in final fields, which callers then use with getRoot. Since bind returns only after
 * every lookup has succeeded, no field of a returned binding is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemFreshdeskTicketBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast in bind to RelativeLayout; a layout whose root is another type
   * fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView itemTicketContent;

  public final ImageView itemTicketMore;

  public final TextView itemTicketTime;

  public final TextView itemTicketTitle;

  public final RelativeLayout rlItem;

  public final RelativeLayout rlTime;

  /**
   * Private, so bind is the only way to create an instance, and that keeps the all-non-null rule.
   */
  private ItemFreshdeskTicketBinding(RelativeLayout rootView, TextView itemTicketContent,
      ImageView itemTicketMore, TextView itemTicketTime, TextView itemTicketTitle,
      RelativeLayout rlItem, RelativeLayout rlTime) {
    this.rootView = rootView;
    this.itemTicketContent = itemTicketContent;
    this.itemTicketMore = itemTicketMore;
    this.itemTicketTime = itemTicketTime;
    this.itemTicketTitle = itemTicketTitle;
    this.rlItem = rlItem;
    this.rlTime = rlTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container.
   */
  public static ItemFreshdeskTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFreshdeskTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout params; attaching is
    // always left to the check below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_freshdesk_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFreshdeskTicketBinding bind(View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null: if item_ticket_time is absent, id
    // still holds that id when the block exits, and the title and layout lookups never run.
    missingId: {
      id = R.id.item_ticket_content;
      TextView itemTicketContent = rootView.findViewById(id);
      if (itemTicketContent == null) {
        break missingId;
      }

      id = R.id.item_ticket_more;
      ImageView itemTicketMore = rootView.findViewById(id);
      if (itemTicketMore == null) {
        break missingId;
      }

      id = R.id.item_ticket_time;
      TextView itemTicketTime = rootView.findViewById(id);
      if (itemTicketTime == null) {
        break missingId;
      }

      id = R.id.item_ticket_title;
      TextView itemTicketTitle = rootView.findViewById(id);
      if (itemTicketTitle == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      return new ItemFreshdeskTicketBinding((RelativeLayout) rootView, itemTicketContent,
          itemTicketMore, itemTicketTime, itemTicketTitle, rlItem, rlTime);
    }
    // getResourceName gives the qualified name, for the example above one ending in
    // id/item_ticket_time, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
