/*
 * Binds the activity_box_selection layout. inflate builds the view tree and passes its root to
 * bind, which looks up seven required child views by id and stores them, with the ConstraintLayout
 * root, in one immutable holder. Callers then reach each view through a public final field instead
 * of repeated lookups. If any id is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that resource.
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

import com.vallelia.wrongbook.R;
import com.vallelia.wrongbook.views.TitleView;
import com.vallelia.wrongbook.views.crop.CropImageView;
import com.vallelia.wrongbook.views.imageview.ImageViewTouch;

public final class ActivityBoxSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageViewTouch imageTouchView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View divider;

  private ActivityBoxSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull ImageViewTouch imageTouchView,
      @NonNull TextView hintText, @NonNull TitleView titleView, @NonNull View divider) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.imageTouchView = imageTouchView;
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
  public static ActivityBoxSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is returned detached and the
    // addView branch below never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that root stays the layout's own top view for
    // bind; a non-null parent still supplies the layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_box_selection, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.imageTouchView;
      ImageViewTouch imageTouchView = ViewBindings.findChildViewById(rootView, id);
      if (imageTouchView == null) {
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

      // Every lookup succeeded; the cast requires the layout's top view to be a ConstraintLayout,
      // otherwise it throws ClassCastException.
      return new ActivityBoxSelectionBinding((ConstraintLayout) rootView, cropImageView,
          cancelText, confirmText, imageTouchView, hintText, titleView, divider);
    }
    // id still holds the id of the lookup that failed, so the message names that view, in the form
    // package:id/hintText when hintText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
