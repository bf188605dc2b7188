/*
 * Binds the activity_terminal_wizard layout, a ConstraintLayout root holding a
 * FragmentContainerView. The inflate overloads inflate the layout and pass its root to bind. bind
 * requires the wizard_nav_host child and throws a NullPointerException naming it when it is
 * absent.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class ActivityTerminalWizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView wizardNavHost;

  @NonNull
  public final ConstraintLayout wizardRootLayout;

  private ActivityTerminalWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView wizardNavHost,
      @NonNull ConstraintLayout wizardRootLayout) {
    this.rootView = rootView;
    this.wizardNavHost = wizardNavHost;
    this.wizardRootLayout = wizardRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done below, so the root and not
    // the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_terminal_wizard, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalWizardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wizard_nav_host;
      FragmentContainerView wizardNavHost = ViewBindings.findChildViewById(rootView, id);
      if (wizardNavHost == null) {
        break missingId;
      }

      // The root itself serves as wizardRootLayout through a cast, so a root of another type
      // throws ClassCastException.
      ConstraintLayout wizardRootLayout = (ConstraintLayout) rootView;

      return new ActivityTerminalWizardBinding((ConstraintLayout) rootView, wizardNavHost,
          wizardRootLayout);
    }
    // wizard_nav_host is the only lookup that can break out, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
