/*
 * Binds a tutorial dialog layout: fourteen required child views are resolved into final fields
 * beside the ConstraintLayout root. These are an image, four step containers, a checkbox and eight
 * text views. inflate always hands off to bind, and bind is the only path to the private
 * constructor. bind walks the ids one by one and leaves its labelled block at the first null, so
 * later ids are never looked up. The binding holds only view references tied to the tree it was
 * built from.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tutorialImage;

  /**
   * The step fields are ConstraintLayouts nested inside the root, found by id like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout stepOne;

  @NonNull
  public final ConstraintLayout stepTwo;

  @NonNull
  public final ConstraintLayout stepThree;

  @NonNull
  public final ConstraintLayout stepFour;

  @NonNull
  public final CheckBox dontShowAgainCheckBox;

  @NonNull
  public final TextView tutorialText1;

  @NonNull
  public final TextView tutorialText2;

  @NonNull
  public final TextView tutorialText3;

  @NonNull
  public final TextView tutorialText4;

  @NonNull
  public final TextView tutorialText5;

  @NonNull
  public final TextView tutorialText6;

  @NonNull
  public final TextView tutorialText7;

  @NonNull
  public final TextView tutorialText8;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so a swap
   * would still compile and silently bind the wrong view.
   */
  private DialogTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tutorialImage, @NonNull ConstraintLayout stepOne,
      @NonNull ConstraintLayout stepTwo, @NonNull ConstraintLayout stepThree,
      @NonNull ConstraintLayout stepFour, @NonNull CheckBox dontShowAgainCheckBox,
      @NonNull TextView tutorialText1, @NonNull TextView tutorialText2,
      @NonNull TextView tutorialText3, @NonNull TextView tutorialText4,
      @NonNull TextView tutorialText5, @NonNull TextView tutorialText6,
      @NonNull TextView tutorialText7, @NonNull TextView tutorialText8) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
    this.stepOne = stepOne;
    this.stepTwo = stepTwo;
    this.stepThree = stepThree;
    this.stepFour = stepFour;
    this.dontShowAgainCheckBox = dontShowAgainCheckBox;
    this.tutorialText1 = tutorialText1;
    this.tutorialText2 = tutorialText2;
    this.tutorialText3 = tutorialText3;
    this.tutorialText4 = tutorialText4;
    this.tutorialText5 = tutorialText5;
    this.tutorialText6 = tutorialText6;
    this.tutorialText7 = tutorialText7;
    this.tutorialText8 = tutorialText8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the new root. Attaching afterwards with addView
    // gives the same tree while bind still receives the root.
    View root = inflater.inflate(2131427391, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      // The order here fixes which id is reported. If both the checkbox and tutorialText3 are
      // absent, the block exits at the checkbox id and tutorialText3 is never searched.
      id = 2131230850;
      AppCompatImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = 2131230887;
      ConstraintLayout stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = 2131230888;
      ConstraintLayout stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = 2131230889;
      ConstraintLayout stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = 2131230890;
      ConstraintLayout stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = 2131231161;
      CheckBox dontShowAgainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainCheckBox == null) {
        break missingId;
      }

      // Each of the eight text views needs its own successful lookup; any one missing aborts the
      // whole bind.
      id = 2131231371;
      TextView tutorialText1 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText1 == null) {
        break missingId;
      }

      id = 2131231378;
      TextView tutorialText2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText2 == null) {
        break missingId;
      }

      id = 2131231379;
      TextView tutorialText3 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText3 == null) {
        break missingId;
      }

      id = 2131231380;
      TextView tutorialText4 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText4 == null) {
        break missingId;
      }

      id = 2131231382;
      TextView tutorialText5 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText5 == null) {
        break missingId;
      }

      id = 2131231383;
      TextView tutorialText6 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText6 == null) {
        break missingId;
      }

      id = 2131231384;
      TextView tutorialText7 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText7 == null) {
        break missingId;
      }

      id = 2131231385;
      TextView tutorialText8 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText8 == null) {
        break missingId;
      }

      // Only reached with all fourteen views found. The cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogTutorialBinding((ConstraintLayout) rootView, tutorialImage, stepOne, stepTwo,
          stepThree, stepFour, dontShowAgainCheckBox, tutorialText1, tutorialText2, tutorialText3,
          tutorialText4, tutorialText5, tutorialText6, tutorialText7, tutorialText8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix joined with the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
