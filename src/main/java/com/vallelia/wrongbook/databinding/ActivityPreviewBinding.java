/*
 * Holds typed references to the children of one inflated layout whose root is a ConstraintLayout:
 * a counter text, left and right arrow images, two more text views, a TitleView, a divider view
 * and a ViewPager2. Both inflate methods end in bind, and callers that already have a root can
 * call bind directly. bind looks up each child by id and only then calls the private constructor,
 * so an instance exists only when every view was found. All fields are final and set once, so they
 * reflect the view tree as it was at bind time.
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
import androidx.viewpager2.widget.ViewPager2;

import com.vallelia.wrongbook.views.TitleView;
import com.luck.picture.lib.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterText, @NonNull AppCompatImageView leftArrow,
      @NonNull AppCompatImageView rightArrow, @NonNull TextView nameText,
      @NonNull TextView pageText, @NonNull TitleView titleBar, @NonNull View titleLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.nameText = nameText;
    this.pageText = pageText;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params.
    // Attaching happens explicitly below, so attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(2131427362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup and checking as a root a caller
    // passes in.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before looking it up. When a break leaves this labelled
    // block, id still holds the id of the view that was missing. Steps run in field order and stop
    // at the first miss.
    missingId: {
      id = 2131230951;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. The cast throws ClassCastException if a view with this id has a different
      // type.
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.left;
      AppCompatImageView leftArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = 2131231262;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231297;
      TextView pageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = 2131231400;
      TitleView titleBar = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131231454;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = 2131231462;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, counterText, leftArrow,
          rightArrow, nameText, pageText, titleBar, titleLine, viewPager);
    }
    // Converts the failing id into a readable resource name for the message. An id that the
    // resources cannot resolve makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
