/*
 * Gives typed access to one CustomDrawImageView inside a ConstraintLayout-rooted item layout.
 * inflate produces the root and passes it to bind, the only place a holder is created. bind throws
 * NullPointerException naming the id when that view is absent.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.views.CustomDrawImageView;
import com.luck.picture.lib.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomDrawImageView drawImage;

  private ItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDrawImageView drawImage) {
    this.rootView = rootView;
    this.drawImage = drawImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(2131427397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The id is taken from the imported picture library R class. The view it finds must be a
      // CustomDrawImageView, or the assignment throws ClassCastException instead of breaking out
      // of the block.
      id = R.id.image;
      CustomDrawImageView drawImage = ViewBindings.findChildViewById(rootView, id);
      if (drawImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root even when drawImage was found.
      return new ItemImageBinding((ConstraintLayout) rootView, drawImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
