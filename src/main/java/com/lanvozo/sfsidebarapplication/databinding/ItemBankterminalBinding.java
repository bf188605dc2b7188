/*
 * Holds typed references to the views of the item_bankterminal layout: three text views and an
 * icon found by ID, plus the root LinearLayout, which is reachable both through getRoot and
 * through the terminalItem field. inflate inflates the layout without attaching, adds it to the
 * parent only on request, then calls bind. bind looks up the four children in order and builds the
 * instance only when none of them is missing.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class ItemBankterminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView terminalAddress;

  @NonNull
  public final TextView terminalDeviceName;

  @NonNull
  public final ImageView terminalIcon;

  /**
   * The same object as the root view; bind fills it from the cast root, not from a lookup.
   */
  @NonNull
  public final LinearLayout terminalItem;

  @NonNull
  public final TextView terminalTid;

  private ItemBankterminalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView terminalAddress, @NonNull TextView terminalDeviceName,
      @NonNull ImageView terminalIcon, @NonNull LinearLayout terminalItem,
      @NonNull TextView terminalTid) {
    this.rootView = rootView;
    this.terminalAddress = terminalAddress;
    this.terminalDeviceName = terminalDeviceName;
    this.terminalIcon = terminalIcon;
    this.terminalItem = terminalItem;
    this.terminalTid = terminalTid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankterminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankterminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the addView below needs a non-null
    // parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bankterminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankterminalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, with
    // terminal_icon absent, terminal_tid is never looked up and the message names terminal_icon.
    missingId: {
      id = R.id.terminal_address;
      TextView terminalAddress = ViewBindings.findChildViewById(rootView, id);
      if (terminalAddress == null) {
        break missingId;
      }

      id = R.id.terminal_device_name;
      TextView terminalDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (terminalDeviceName == null) {
        break missingId;
      }

      id = R.id.terminal_icon;
      ImageView terminalIcon = ViewBindings.findChildViewById(rootView, id);
      if (terminalIcon == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup: a root that is not a LinearLayout throws
      // ClassCastException here, before terminal_tid is checked.
      LinearLayout terminalItem = (LinearLayout) rootView;

      id = R.id.terminal_tid;
      TextView terminalTid = ViewBindings.findChildViewById(rootView, id);
      if (terminalTid == null) {
        break missingId;
      }

      return new ItemBankterminalBinding((LinearLayout) rootView, terminalAddress,
          terminalDeviceName, terminalIcon, terminalItem, terminalTid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
