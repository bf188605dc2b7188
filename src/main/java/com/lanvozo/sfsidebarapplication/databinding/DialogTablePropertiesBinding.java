/*
 * Binds the seventeen views of the dialog_table_properties layout, which come as paired edit
 * fields and labels plus one checkbox, into typed final fields so callers can read and fill them
 * without their own lookups. inflate inflates the layout and hands the root to bind, or bind can
 * be called on a tree already inflated. bind tries the ids in a fixed order, and the first one it
 * cannot find ends the attempt with a NullPointerException naming that id. The instance is built
 * only after every lookup succeeds, and the root must be a ScrollView.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

/**
 * Each label and edit field is a separate view with its own id. Removing either from the layout
 * makes bind fail, even if the other is still present.
 */
public final class DialogTablePropertiesBinding implements ViewBinding {
  /**
   * Scroll view at the top of the tree. bind searches beneath it and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText tableCategoryEdit;

  @NonNull
  public final TextView tableCategoryLabel;

  @NonNull
  public final EditText tableDicountEdit;

  @NonNull
  public final TextView tableDicountLabel;

  @NonNull
  public final EditText tableHeightEdit;

  @NonNull
  public final TextView tableHeightLabel;

  /**
   * A CheckBox, unlike the other inputs here, which are EditText fields.
   */
  @NonNull
  public final CheckBox tableIsCircular;

  @NonNull
  public final EditText tableNameEdit;

  @NonNull
  public final TextView tableNameLabel;

  @NonNull
  public final EditText tableRotateEdit;

  @NonNull
  public final TextView tableRotateLabel;

  @NonNull
  public final EditText tableWidthEdit;

  @NonNull
  public final TextView tableWidthLabel;

  @NonNull
  public final EditText tableXEdit;

  @NonNull
  public final TextView tableXLabel;

  @NonNull
  public final EditText tableYEdit;

  @NonNull
  public final TextView tableYLabel;

  /**
   * Reached only from bind, after all seventeen lookups have returned non-null views.
   */
  private DialogTablePropertiesBinding(@NonNull ScrollView rootView,
      @NonNull EditText tableCategoryEdit, @NonNull TextView tableCategoryLabel,
      @NonNull EditText tableDicountEdit, @NonNull TextView tableDicountLabel,
      @NonNull EditText tableHeightEdit, @NonNull TextView tableHeightLabel,
      @NonNull CheckBox tableIsCircular, @NonNull EditText tableNameEdit,
      @NonNull TextView tableNameLabel, @NonNull EditText tableRotateEdit,
      @NonNull TextView tableRotateLabel, @NonNull EditText tableWidthEdit,
      @NonNull TextView tableWidthLabel, @NonNull EditText tableXEdit, @NonNull TextView tableXLabel,
      @NonNull EditText tableYEdit, @NonNull TextView tableYLabel) {
    this.rootView = rootView;
    this.tableCategoryEdit = tableCategoryEdit;
    this.tableCategoryLabel = tableCategoryLabel;
    this.tableDicountEdit = tableDicountEdit;
    this.tableDicountLabel = tableDicountLabel;
    this.tableHeightEdit = tableHeightEdit;
    this.tableHeightLabel = tableHeightLabel;
    this.tableIsCircular = tableIsCircular;
    this.tableNameEdit = tableNameEdit;
    this.tableNameLabel = tableNameLabel;
    this.tableRotateEdit = tableRotateEdit;
    this.tableRotateLabel = tableRotateLabel;
    this.tableWidthEdit = tableWidthEdit;
    this.tableWidthLabel = tableWidthLabel;
    this.tableXEdit = tableXEdit;
    this.tableXLabel = tableXLabel;
    this.tableYEdit = tableYEdit;
    this.tableYLabel = tableYLabel;
  }

  /**
   * Returns the ScrollView root that holds every bound view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the result is detached and has
   * no parent layout params.
   */
  @NonNull
  public static DialogTablePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogTablePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so that root is the layout's own ScrollView and not the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.dialog_table_properties, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, after inflation and before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views already in the tree and does not inflate anything. Calling it twice on the same
   * tree gives two bindings that point at the same views.
   */
  @NonNull
  public static DialogTablePropertiesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.table_category_edit;
      // The lookup returns the first descendant of the root with this id, or null. A view of
      // another type under this id throws ClassCastException on assignment rather than being
      // reported as missing.
      EditText tableCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableCategoryEdit == null) {
        break missingId;
      }

      id = R.id.table_category_label;
      TextView tableCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableCategoryLabel == null) {
        break missingId;
      }

      id = R.id.table_dicount_edit;
      EditText tableDicountEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableDicountEdit == null) {
        break missingId;
      }

      id = R.id.table_dicount_label;
      TextView tableDicountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableDicountLabel == null) {
        break missingId;
      }

      id = R.id.table_height_edit;
      EditText tableHeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableHeightEdit == null) {
        break missingId;
      }

      id = R.id.table_height_label;
      TextView tableHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableHeightLabel == null) {
        break missingId;
      }

      id = R.id.table_is_circular;
      CheckBox tableIsCircular = ViewBindings.findChildViewById(rootView, id);
      if (tableIsCircular == null) {
        break missingId;
      }

      id = R.id.table_name_edit;
      EditText tableNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableNameEdit == null) {
        break missingId;
      }

      id = R.id.table_name_label;
      TextView tableNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableNameLabel == null) {
        break missingId;
      }

      id = R.id.table_rotate_edit;
      EditText tableRotateEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableRotateEdit == null) {
        break missingId;
      }

      id = R.id.table_rotate_label;
      TextView tableRotateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableRotateLabel == null) {
        break missingId;
      }

      id = R.id.table_width_edit;
      EditText tableWidthEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableWidthEdit == null) {
        break missingId;
      }

      id = R.id.table_width_label;
      TextView tableWidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableWidthLabel == null) {
        break missingId;
      }

      id = R.id.table_x_edit;
      EditText tableXEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableXEdit == null) {
        break missingId;
      }

      id = R.id.table_x_label;
      TextView tableXLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableXLabel == null) {
        break missingId;
      }

      id = R.id.table_y_edit;
      EditText tableYEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableYEdit == null) {
        break missingId;
      }

      id = R.id.table_y_label;
      TextView tableYLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableYLabel == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ScrollView but holds
      // every id gets past the lookups and then fails here with ClassCastException. Unlike the
      // storno binding, the root has no second public field.
      return new DialogTablePropertiesBinding((ScrollView) rootView, tableCategoryEdit,
          tableCategoryLabel, tableDicountEdit, tableDicountLabel, tableHeightEdit, tableHeightLabel,
          tableIsCircular, tableNameEdit, tableNameLabel, tableRotateEdit, tableRotateLabel,
          tableWidthEdit, tableWidthLabel, tableXEdit, tableXLabel, tableYEdit, tableYLabel);
    }
    // id still holds the id that failed. The name has package:type/entry form, e.g.
    // "com.lanvozo.sfsidebarapplication:id/table_x_edit" when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops with an exception instead of a partly filled binding. Only the first missing id in
    // lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
