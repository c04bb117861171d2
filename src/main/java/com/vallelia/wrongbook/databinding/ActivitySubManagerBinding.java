/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView list, a status text view and a
 * TitleView. inflate produces the view tree and passes its root to bind. bind checks the three
 * children in order and calls the private constructor only if all of them exist. Otherwise it
 * throws a NullPointerException that names the first missing resource.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.views.TitleView;

public final class ActivitySubManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView nenstatus;

  @NonNull
  public final TitleView titleBar;

  /**
   * Only bind constructs instances, after its null checks.
   */
  private ActivitySubManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView nenstatus, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.nenstatus = nenstatus;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used for layout params only. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(2131427369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go list, then nenstatus, then titleBar. If both list and titleBar are missing, only
    // list is reported, because the first break ends the search.
    missingId: {
      id = 2131231237;
      // findChildViewById searches below the root, not the root itself. The cast throws
      // ClassCastException if the view under this id is not a RecyclerView.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131231376;
      TextView nenstatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nenstatus == null) {
        break missingId;
      }

      id = 2131231400;
      TitleView titleBar = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ActivitySubManagerBinding((ConstraintLayout) rootView, list, nenstatus, titleBar);
    }
    // Resolves the id left from the failed step into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
