/*
 * Gives typed access to the two switches and two text inputs of the dialog_v7a_advertisement
 * layout, whose root is a LinearLayout. Both inflate methods create the view and hand it to bind,
 * which resolves all four children by ID. If any child is absent, bind throws a
 * NullPointerException naming the first one it could not find.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class DialogV7aAdvertisementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the root cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat advertDisplay1Switch;

  @NonNull
  public final SwitchCompat advertDisplay2Switch;

  @NonNull
  public final EditText advertText1Input;

  @NonNull
  public final EditText advertText2Input;

  private DialogV7aAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat advertDisplay1Switch, @NonNull SwitchCompat advertDisplay2Switch,
      @NonNull EditText advertText1Input, @NonNull EditText advertText2Input) {
    this.rootView = rootView;
    this.advertDisplay1Switch = advertDisplay1Switch;
    this.advertDisplay2Switch = advertDisplay2Switch;
    this.advertText1Input = advertText1Input;
    this.advertText2Input = advertText2Input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogV7aAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogV7aAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching is done by the next step.
    View root = inflater.inflate(R.layout.dialog_v7a_advertisement, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogV7aAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id set to the missing view's ID and control falls to the
    // throw after the block.
    missingId: {
      // Lookup order decides which ID is reported: with both switch 1 and input 2 missing, the
      // message names the switch 1 ID.
      id = R.id.advert_display1_switch;
      SwitchCompat advertDisplay1Switch = ViewBindings.findChildViewById(rootView, id);
      if (advertDisplay1Switch == null) {
        break missingId;
      }

      id = R.id.advert_display2_switch;
      SwitchCompat advertDisplay2Switch = ViewBindings.findChildViewById(rootView, id);
      if (advertDisplay2Switch == null) {
        break missingId;
      }

      id = R.id.advert_text1_input;
      EditText advertText1Input = ViewBindings.findChildViewById(rootView, id);
      if (advertText1Input == null) {
        break missingId;
      }

      id = R.id.advert_text2_input;
      EditText advertText2Input = ViewBindings.findChildViewById(rootView, id);
      if (advertText2Input == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass; a root of another type then throws
      // ClassCastException.
      return new DialogV7aAdvertisementBinding((LinearLayout) rootView, advertDisplay1Switch,
          advertDisplay2Switch, advertText1Input, advertText2Input);
    }
    // Converts the numeric ID to its package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
