/*
 * Binds a fragment layout with a ConstraintLayout root to typed fields for seven child views, one
 * of them a TitleView. Both inflate overloads end in bind, the only place an instance is built.
 * bind looks up each child by id in a fixed order and builds the holder only when all seven are
 * found; otherwise it throws, naming the first id that failed. The fields never change after
 * construction, and getRoot returns the same view that bind received.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.views.TitleView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View fourthView;

  @NonNull
  public final TitleView titleView;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull TextView firstText, @NonNull View thirdView,
      @NonNull TextView secondText, @NonNull View fourthView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstText = firstText;
    this.thirdView = thirdView;
    this.secondText = secondText;
    this.fourthView = fourthView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the inflated root gets no layout
   * params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while still returning the
    // inflated root itself; passing true would make inflate return the parent, which bind could
    // not use as rootView.
    View root = inflater.inflate(2131427394, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any missing view breaks out of this labeled block with id still holding the id that failed,
    // so the code after the block reports exactly that one and no later lookup runs. For example,
    // if secondView is absent, id holds the second id, and the firstView already found is
    // discarded.
    missingId: {
      id = 2131230792;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131230854;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = 2131230855;
      // The generic lookup casts to the declared type on assignment, so a view with this id that
      // is not a TextView throws ClassCastException here rather than reaching the break.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131230964;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131230965;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131231207;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = 2131231400;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, firstView, secondView, firstText,
          thirdView, secondText, fourthView, titleView);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
