/*
 * Binds a ConstraintLayout-rooted item layout holding two AppCompatImageViews and a TextView.
 * inflate produces the root and hands it to bind. bind looks for the first image, then the edit
 * icon, then the name text, and throws NullPointerException naming the first id that is not found.
 * Only bind calls the private constructor, so every instance has all three views present.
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

public final class ItemSubjectManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final TextView nameText;

  private ItemSubjectManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView editIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.editIcon = editIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what bind gets; parent only provides layout
    // params, and attaching below requires it to be non-null.
    View root = inflater.inflate(2131427402, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves its id in id; if editIcon is missing, nameText is never searched and
    // the error names the edit icon's id.
    missingId: {
      // The id is taken from the imported picture library R class, and the view found must be an
      // AppCompatImageView, or the assignment throws ClassCastException.
      id = R.id.image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231107;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // ItemSubjectBinding uses the same literal id for its nameText; here the search is limited
      // to this rootView.
      id = 2131231148;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemSubjectManagerBinding((ConstraintLayout) rootView, imageView, editIcon,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
