/*
 * Holds typed references to an ImageView and an AppCompatImageView inside a LinearLayout-rooted
 * item layout. inflate builds the view tree and passes its root to bind. bind finds the ImageView
 * first and the AppCompatImageView second, and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class ItemAnswerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final AppCompatImageView answerPhoto;

  private ItemAnswerImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerImage,
      @NonNull AppCompatImageView answerPhoto) {
    this.rootView = rootView;
    this.answerImage = answerImage;
    this.answerPhoto = answerPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to work out layout params; the root is added by hand below when
    // attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(2131427395, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block early keeps the failing id in id; if answerImage is missing, the second
    // lookup is never tried.
    missingId: {
      id = 2131230921;
      ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      // This id is read from the imported picture library R class rather than written as a
      // literal, and the view it finds must be an AppCompatImageView, or the assignment throws
      // ClassCastException.
      id = R.id.image;
      AppCompatImageView answerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (answerPhoto == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemAnswerImageBinding((LinearLayout) rootView, answerImage, answerPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
