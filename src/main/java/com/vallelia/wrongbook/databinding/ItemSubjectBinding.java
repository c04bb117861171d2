/*
 * Binds a ConstraintLayout-rooted item layout holding an AppCompatImageView and two TextViews.
 * inflate creates the root and passes it to bind. bind searches for the icon, the name text and
 * the detail text in that order, and throws NullPointerException naming the first id not found.
 * The resulting holder exposes the three views as final fields.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  private ItemSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView nameText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent contributes only layout params
    // until the addView below, which needs parent to be non-null.
    View root = inflater.inflate(2131427401, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup overwrites id before searching, so when the block is left early id names the
    // view that failed; for example, a missing nameText leaves the second id and skips the
    // detailText lookup.
    missingId: {
      // This id is read from the imported picture library R class; a matching view that is not an
      // AppCompatImageView throws ClassCastException on assignment.
      id = R.id.image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The same literal id also backs subtitleText in ItemPageBinding and nameText in
      // ItemSubjectManagerBinding; each lookup is confined to its own rootView.
      id = 2131231148;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231432;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemSubjectBinding((ConstraintLayout) rootView, iconImage, nameText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
