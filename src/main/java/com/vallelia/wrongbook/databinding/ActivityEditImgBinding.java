/*
 * Binds the activity_edit_img layout: a crop view, three image buttons, a hint, a title bar and a
 * divider under a ConstraintLayout root. inflate produces the view tree and bind resolves each
 * view once into public final fields, throwing on the first id it cannot find. The crop view here
 * is the CropImageView from smartcropperlib, a different class from the one the box-selection
 * binding uses, and it is looked up through its own smartCropImageView id.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.R;
import com.vallelia.wrongbook.views.TitleView;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityEditImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton centerButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View divider;

  private ActivityEditImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageButton leftButton,
      @NonNull ImageButton centerButton, @NonNull ImageButton rightButton,
      @NonNull TextView hintText, @NonNull TitleView titleView, @NonNull View divider) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.leftButton = leftButton;
    this.centerButton = centerButton;
    this.rightButton = rightButton;
    this.hintText = hintText;
    this.titleView = titleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the returned root is detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that root is the layout's top view handed to bind;
    // attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_edit_img, parent, false);
    // Needs a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is called cropImageView, but the layout id is smartCropImageView.
      id = R.id.smartCropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.centerButton;
      ImageButton centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All seven views were found; casting requires the layout's top view to be a
      // ConstraintLayout.
      return new ActivityEditImgBinding((ConstraintLayout) rootView, cropImageView, leftButton,
          centerButton, rightButton, hintText, titleView, divider);
    }
    // id still holds the id from the failed step, so the message names the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
