/*
 * Binds a home screen layout under a ConstraintLayout root and keeps its views in final fields.
 * The views are three image buttons, a RecyclerView, a FrameLayout container and six text views,
 * each resolved by id. inflate always ends in bind, and bind is the only caller of the private
 * constructor, so a binding exists only when every required view was found. contentLayout is not
 * looked up: it is the root cast to ConstraintLayout, so it is the same object as rootView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final AppCompatImageView addButton;

  /**
   * Same object as rootView, so changes such as padding or visibility made through this field
   * change the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final RecyclerView subjectList;

  @NonNull
  public final TextView summaryText1;

  @NonNull
  public final TextView summaryText2;

  @NonNull
  public final TextView summaryText3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * Twelve views plus the root. Parameters of identical type sit side by side, so an order mistake
   * in bind would compile and bind the wrong view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView menuButton, @NonNull AppCompatImageView addButton,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout bannerContainer,
      @NonNull TextView emptyText, @NonNull AppCompatImageView searchButton,
      @NonNull RecyclerView subjectList, @NonNull TextView summaryText1,
      @NonNull TextView summaryText2, @NonNull TextView summaryText3,
      @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.bannerContainer = bannerContainer;
    this.emptyText = emptyText;
    this.searchButton = searchButton;
    this.subjectList = subjectList;
    this.summaryText1 = summaryText1;
    this.summaryText2 = summaryText2;
    this.summaryText3 = summaryText3;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root, which bind needs. The
    // optional addView below then attaches it, and that requires a non-null parent.
    View root = inflater.inflate(2131427393, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = 2131230807;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131230808;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast. A non-ConstraintLayout root throws
      // ClassCastException here, before bannerContainer and the later ids are searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131230988;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = 2131231062;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131231120;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131231237;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = 2131231378;
      TextView summaryText1 = ViewBindings.findChildViewById(rootView, id);
      if (summaryText1 == null) {
        break missingId;
      }

      id = 2131231379;
      TextView summaryText2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryText2 == null) {
        break missingId;
      }

      id = 2131231380;
      TextView summaryText3 = ViewBindings.findChildViewById(rootView, id);
      if (summaryText3 == null) {
        break missingId;
      }

      // The id comes from the imported R class rather than a literal. A missing view here reports
      // that id's resource name like any other.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231405;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Argument order follows the constructor: contentLayout appears first, as the root, and
      // fourth, as its own field.
      return new FragmentHomeBinding(contentLayout, menuButton, addButton,
          contentLayout, bannerContainer, emptyText, searchButton, subjectList, summaryText1,
          summaryText2, summaryText3, titleText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if subjectList is absent, id still holds the subjectList id when the block
    // ends. The message names that entry, and the three summary lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
