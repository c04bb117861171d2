/*
 * Binds the children of a ConstraintLayout-rooted layout: a FrameLayout container, a hint text, a
 * RecyclerView list, two text views, a TitleView and a divider view. inflate builds the view tree
 * and hands its root to bind. bind checks the seven children in a fixed order before it calls the
 * private constructor. A caller reads the public final fields, and the root comes from getRoot.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.views.TitleView;
import com.luck.picture.lib.R;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nenstatus;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final View titleLine;

  /**
   * Only bind calls this, and only after every lookup returned a non-null view.
   */
  private ActivityPrintBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView hintText, @NonNull RecyclerView list, @NonNull TextView name,
      @NonNull TextView nenstatus, @NonNull TitleView titleBar, @NonNull View titleLine) {
    this.rootView = rootView;
    this.container = container;
    this.hintText = hintText;
    this.list = list;
    this.name = name;
    this.nenstatus = nenstatus;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. Attaching is a separate step, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131427363, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception below always names the first child that
    // was not found. For example, if container and hintText exist but list does not, the loop
    // stops there and the message names list's resource.
    missingId: {
      id = R.id.layout;
      // The container field gets the view whose id is R.id.layout from the imported R class. A
      // view of another type under that id raises ClassCastException.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131231206;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131231237;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131231262;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131231303;
      TextView nenstatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nenstatus == null) {
        break missingId;
      }

      id = 2131231400;
      TitleView titleBar = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131231460;
      // The divider is kept as a plain View without a cast, so any view type with this id is
      // accepted.
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the supplied view is not a
      // ConstraintLayout.
      return new ActivityPrintBinding((ConstraintLayout) rootView, container, hintText, list, name,
          nenstatus, titleBar, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
