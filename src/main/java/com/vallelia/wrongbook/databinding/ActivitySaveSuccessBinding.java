/*
 * Binds a small ConstraintLayout-rooted layout with an add text view, an image view, a second text
 * view and a print text view. The inflate overloads create the view tree and pass its root to
 * bind, which resolves all four children by id. bind throws rather than return a binding with a
 * missing view.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySaveSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPrint;

  /**
   * Only bind calls this, once all four children have been found.
   */
  private ActivitySaveSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView2,
      @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.add = add;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params to the inflated root, and a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(2131427366, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so leaving the block by break lets the code below
    // report exactly that view.
    missingId: {
      // The add view is found under R.id.add from the imported R class. A non-TextView under that
      // id causes a ClassCastException.
      id = R.id.add;
      TextView add = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131230809;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131230865;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131231377;
      TextView tvPrint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a ConstraintLayout.
      return new ActivitySaveSuccessBinding((ConstraintLayout) rootView, add, imageView, textView2,
          tvPrint);
    }
    // The message uses the resource name of the first missing child. Later children are never
    // checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
