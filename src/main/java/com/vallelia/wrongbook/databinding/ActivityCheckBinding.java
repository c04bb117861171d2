/*
 * Binds the activity_check layout to eleven typed view references held under a ConstraintLayout
 * root. inflate hands the inflated tree to bind, and bind resolves the views in field order and
 * fails fast on the first one it cannot find. The layout holds three RecyclerViews, for questions,
 * answers and checks, with text views, an overlay FrameLayout and a nested content
 * ConstraintLayout, all reachable as public final fields once bind succeeds. Two fields take their
 * view from an id whose name differs from the field: titleText and divider.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.R;
import com.vallelia.wrongbook.views.TitleView;

public final class ActivityCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * A nested ConstraintLayout inside the root; it is a separate view from rootView, though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final RecyclerView checkList;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View divider;

  private ActivityCheckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout overlayLayout,
      @NonNull TextView subtitleText, @NonNull RecyclerView questionList,
      @NonNull RecyclerView answerList, @NonNull RecyclerView checkList,
      @NonNull TextView submitText, @NonNull TextView titleText, @NonNull TitleView titleView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.subtitleText = subtitleText;
    this.questionList = questionList;
    this.answerList = answerList;
    this.checkList = checkList;
    this.submitText = submitText;
    this.titleText = titleText;
    this.titleView = titleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: the parent is null and attachToParent is false, so the addView
    // branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the layout's own top view; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_check, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.questionList;
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.answerList;
      RecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.checkList;
      RecyclerView checkList = ViewBindings.findChildViewById(rootView, id);
      if (checkList == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Looked up through androidx.loader.R, so this lookup depends on that library's id resources
      // rather than one this app declares.
      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The checkDivider id is what fills the divider field; renaming either one means changing
      // this lookup.
      id = R.id.checkDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast needs the layout's top view to
      // be a ConstraintLayout.
      return new ActivityCheckBinding((ConstraintLayout) rootView, emptyText, contentLayout,
          overlayLayout, subtitleText, questionList, answerList, checkList, submitText, titleText,
          titleView, divider);
    }
    // id names the lookup that failed, so the exception message points at the exact missing view
    // rather than a generic error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
