/*
 * Gives typed access to three footer lines of the dialog_v7a_footer_lines layout. Each line has a
 * centring switch and a text input, all inside a ScrollView root. The inflate methods build the
 * view tree and pass it to bind. bind checks the six children in line order, switch before input,
 * and returns a binding only when all six are found. Otherwise it throws a NullPointerException
 * that names the missing ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class DialogV7aFooterLinesBinding implements ViewBinding {
  /**
   * A ScrollView rather than a LinearLayout; getRoot returns this type and bind casts the root to
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat footerLine1CenterSwitch;

  @NonNull
  public final EditText footerLine1Input;

  @NonNull
  public final SwitchCompat footerLine2CenterSwitch;

  @NonNull
  public final EditText footerLine2Input;

  @NonNull
  public final SwitchCompat footerLine3CenterSwitch;

  @NonNull
  public final EditText footerLine3Input;

  private DialogV7aFooterLinesBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat footerLine1CenterSwitch, @NonNull EditText footerLine1Input,
      @NonNull SwitchCompat footerLine2CenterSwitch, @NonNull EditText footerLine2Input,
      @NonNull SwitchCompat footerLine3CenterSwitch, @NonNull EditText footerLine3Input) {
    this.rootView = rootView;
    this.footerLine1CenterSwitch = footerLine1CenterSwitch;
    this.footerLine1Input = footerLine1Input;
    this.footerLine2CenterSwitch = footerLine2CenterSwitch;
    this.footerLine2Input = footerLine2Input;
    this.footerLine3CenterSwitch = footerLine3CenterSwitch;
    this.footerLine3Input = footerLine3Input;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV7aFooterLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV7aFooterLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_v7a_footer_lines, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV7aFooterLinesBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labeled block, leaving id as the last ID tried, which
    // names the view that was not found.
    missingId: {
      id = R.id.footer_line1_center_switch;
      // A view with this ID but not a SwitchCompat throws ClassCastException at this assignment
      // rather than taking the null path.
      SwitchCompat footerLine1CenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerLine1CenterSwitch == null) {
        break missingId;
      }

      id = R.id.footer_line1_input;
      EditText footerLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (footerLine1Input == null) {
        break missingId;
      }

      id = R.id.footer_line2_center_switch;
      SwitchCompat footerLine2CenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerLine2CenterSwitch == null) {
        break missingId;
      }

      id = R.id.footer_line2_input;
      EditText footerLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (footerLine2Input == null) {
        break missingId;
      }

      id = R.id.footer_line3_center_switch;
      SwitchCompat footerLine3CenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerLine3CenterSwitch == null) {
        break missingId;
      }

      id = R.id.footer_line3_input;
      EditText footerLine3Input = ViewBindings.findChildViewById(rootView, id);
      if (footerLine3Input == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all six lookups
      // succeed.
      return new DialogV7aFooterLinesBinding((ScrollView) rootView, footerLine1CenterSwitch,
          footerLine1Input, footerLine2CenterSwitch, footerLine2Input, footerLine3CenterSwitch,
          footerLine3Input);
    }
    // getResourceName gives the full name, such as
    // com.lanvozo.sfsidebarapplication:id/footer_line2_input, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
