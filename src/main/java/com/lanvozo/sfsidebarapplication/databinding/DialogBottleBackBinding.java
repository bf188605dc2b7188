/*
 * Binds the bottle-back dialog layout to one holder of final public fields. Its ScrollView root
 * holds a button, several LinearLayout rows, EditText inputs, text views, an image and a
 * ConstraintLayout. Inflation ends in bind, which looks up every required child by ID one after
 * another and throws a NullPointerException naming the first that is missing. The constructor then
 * copies each reference unchanged; the class keeps no other state and does no work on the views
 * themselves.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogBottleBackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bottleBackButton;

  @NonNull
  public final LinearLayout bottleRow;

  @NonNull
  public final TextView dialogTitle;

  /**
   * ft0Edit, ft18Edit, ft27Edit and ft5Edit are ordered by name as text, which is why ft5Edit
   * follows ft27Edit and percent5Row follows percent27Row. bind checks and the constructor takes
   * the views in this same order.
   */
  @NonNull
  public final EditText ft0Edit;

  @NonNull
  public final EditText ft18Edit;

  @NonNull
  public final EditText ft27Edit;

  @NonNull
  public final EditText ft5Edit;

  @NonNull
  public final EditText glassNumberEdit;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final LinearLayout percent0Row;

  @NonNull
  public final LinearLayout percent18Row;

  @NonNull
  public final LinearLayout percent27Row;

  @NonNull
  public final LinearLayout percent5Row;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * subtitle1 to subtitle5 and titleTextView are plain TextViews, separate from dialogTitle.
   */
  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  @NonNull
  public final TextView subtitle5;

  @NonNull
  public final TextView titleTextView;

  /**
   * Twenty-two parameters, the root plus twenty-one views, in the same order as the fields.
   * Swapping two of the same type would still compile but bind the wrong view.
   */
  private DialogBottleBackBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bottleBackButton, @NonNull LinearLayout bottleRow,
      @NonNull TextView dialogTitle, @NonNull EditText ft0Edit, @NonNull EditText ft18Edit,
      @NonNull EditText ft27Edit, @NonNull EditText ft5Edit, @NonNull EditText glassNumberEdit,
      @NonNull ImageView guideLogo, @NonNull ConstraintLayout guideView,
      @NonNull LinearLayout percent0Row, @NonNull LinearLayout percent18Row,
      @NonNull LinearLayout percent27Row, @NonNull LinearLayout percent5Row,
      @NonNull ScrollView scrollView, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView subtitle3, @NonNull TextView subtitle4, @NonNull TextView subtitle5,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottleBackButton = bottleBackButton;
    this.bottleRow = bottleRow;
    this.dialogTitle = dialogTitle;
    this.ft0Edit = ft0Edit;
    this.ft18Edit = ft18Edit;
    this.ft27Edit = ft27Edit;
    this.ft5Edit = ft5Edit;
    this.glassNumberEdit = glassNumberEdit;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.percent0Row = percent0Row;
    this.percent18Row = percent18Row;
    this.percent27Row = percent27Row;
    this.percent5Row = percent5Row;
    this.scrollView = scrollView;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.subtitle5 = subtitle5;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottleBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to the next line,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottle_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottleBackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants via ViewBindings.findChildViewById, so these
      // views must sit inside the ScrollView rather than be the root.
      id = R.id.bottle_back_button;
      MaterialButton bottleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottleBackButton == null) {
        break missingId;
      }

      id = R.id.bottle_row;
      LinearLayout bottleRow = ViewBindings.findChildViewById(rootView, id);
      if (bottleRow == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The four ft edits are checked in the text order of their IDs: 0, 18, 27, then 5.
      id = R.id.ft_0_edit;
      EditText ft0Edit = ViewBindings.findChildViewById(rootView, id);
      if (ft0Edit == null) {
        break missingId;
      }

      id = R.id.ft_18_edit;
      EditText ft18Edit = ViewBindings.findChildViewById(rootView, id);
      if (ft18Edit == null) {
        break missingId;
      }

      id = R.id.ft_27_edit;
      EditText ft27Edit = ViewBindings.findChildViewById(rootView, id);
      if (ft27Edit == null) {
        break missingId;
      }

      id = R.id.ft_5_edit;
      EditText ft5Edit = ViewBindings.findChildViewById(rootView, id);
      if (ft5Edit == null) {
        break missingId;
      }

      id = R.id.glass_number_edit;
      EditText glassNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (glassNumberEdit == null) {
        break missingId;
      }

      id = R.id.guide_logo;
      ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      // guideView is typed ConstraintLayout; if the view under this ID has another type, the
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.guide_view;
      ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.percent_0_row;
      LinearLayout percent0Row = ViewBindings.findChildViewById(rootView, id);
      if (percent0Row == null) {
        break missingId;
      }

      id = R.id.percent_18_row;
      LinearLayout percent18Row = ViewBindings.findChildViewById(rootView, id);
      if (percent18Row == null) {
        break missingId;
      }

      id = R.id.percent_27_row;
      LinearLayout percent27Row = ViewBindings.findChildViewById(rootView, id);
      if (percent27Row == null) {
        break missingId;
      }

      id = R.id.percent_5_row;
      LinearLayout percent5Row = ViewBindings.findChildViewById(rootView, id);
      if (percent5Row == null) {
        break missingId;
      }

      // The root cast sits between percent_5_row and subtitle_1, matching field order. A root that
      // is not a ScrollView therefore fails only after the first fourteen lookups succeed.
      ScrollView scrollView = (ScrollView) rootView;

      // Example: with both ft_5_edit and subtitle_1 absent, the block is left at ft_5_edit, the
      // seventh check, so only that ID appears in the message and subtitle_1 is never reached.
      id = R.id.subtitle_1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle_3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle_4;
      TextView subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.subtitle_5;
      TextView subtitle5 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle5 == null) {
        break missingId;
      }

      // Last lookup; the binding is built only after all twenty lookups succeed and the root cast
      // passes.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogBottleBackBinding((ScrollView) rootView, bottleBackButton, bottleRow,
          dialogTitle, ft0Edit, ft18Edit, ft27Edit, ft5Edit, glassNumberEdit, guideLogo, guideView,
          percent0Row, percent18Row, percent27Row, percent5Row, scrollView, subtitle1, subtitle2,
          subtitle3, subtitle4, subtitle5, titleTextView);
    }
    // getResourceName gives the full package:type/entry name of the ID, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
