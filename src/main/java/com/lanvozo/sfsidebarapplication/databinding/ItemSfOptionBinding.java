/*
 * Wraps the item_sf_option layout, whose root is itself a MaterialButton, so binding needs no
 * child lookups and has no missing-ID failure.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class ItemSfOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton optionButton;

  private ItemSfOptionBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSfOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSfOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sf_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSfOptionBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView; a non-null root that is not a
    // MaterialButton instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // optionButton and the stored root are the same object, so getRoot and optionButton return the
    // same button.
    MaterialButton optionButton = (MaterialButton) rootView;

    return new ItemSfOptionBinding((MaterialButton) rootView, optionButton);
  }
}
