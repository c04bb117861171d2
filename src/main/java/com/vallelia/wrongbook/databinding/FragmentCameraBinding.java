/*
 * Binds a camera screen layout under a ConstraintLayout root. bind looks up a PreviewView, an
 * ImageFilterView, a FrameLayout, an overlay View, four image buttons and two text views by id.
 * inflate creates the view tree and passes its root to bind. bind checks each required child,
 * reports the first missing one by resource name, and otherwise builds the binding through the
 * private constructor. contentLayout is not a child at all but the root itself, so it is never
 * searched for and can never be the reported missing view.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flashButton;

  /**
   * Holds the same object as rootView and getRoot(), so changes made through either reference
   * affect the one root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView captureButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageFilterView previewImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView switchButton;

  @NonNull
  public final AppCompatImageView galleryButton;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout binds here without a
   * cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final PreviewView cameraPreview;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flashButton, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView captureButton, @NonNull TextView hintText,
      @NonNull ImageFilterView previewImage, @NonNull TextView titleText,
      @NonNull AppCompatImageView switchButton, @NonNull AppCompatImageView galleryButton,
      @NonNull FrameLayout previewContainer, @NonNull View overlay,
      @NonNull PreviewView cameraPreview) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.contentLayout = contentLayout;
    this.captureButton = captureButton;
    this.hintText = hintText;
    this.previewImage = previewImage;
    this.titleText = titleText;
    this.switchButton = switchButton;
    this.galleryButton = galleryButton;
    this.previewContainer = previewContainer;
    this.overlay = overlay;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflater returns the fresh root for bind. parent, when
    // given, still shapes its layout parameters, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(2131427392, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = 2131230821;
      AppCompatImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup. If the root is not a ConstraintLayout,
      // this throws ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131230981;
      AppCompatImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = 2131230991;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131231195;
      ImageFilterView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131231196;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231241;
      AppCompatImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Lookups continue in the same fixed order; each failure leaves id at the value assigned
      // just above it.
      id = 2131231362;
      AppCompatImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = 2131231400;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = 2131231453;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131231463;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and contentLayout parameters.
      return new FragmentCameraBinding(contentLayout, flashButton, contentLayout,
          captureButton, hintText, previewImage, titleText, switchButton, galleryButton,
          previewContainer, overlay, cameraPreview);
    }
    // id still holds the value set just before the failing lookup. For example, a missing
    // cameraPreview reports the name of the last id assigned in the block, after all nine earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
