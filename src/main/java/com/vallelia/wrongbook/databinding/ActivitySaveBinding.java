/*
 * Binds the children of a ConstraintLayout-rooted layout that holds a CropImageView, an editable
 * description field, an image view, an ImageViewTouch, three RecyclerViews, several label text
 * views, a TitleView, a print text view and four divider views. Both inflate overloads inflate the
 * layout and pass the root to bind, or a caller can bind an existing root. bind checks all
 * nineteen children in declaration order before it builds the binding through the private
 * constructor. A single missing child aborts the whole binding, so no partially filled instance is
 * ever returned.
 */
package com.vallelia.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelia.wrongbook.views.TitleView;
import com.vallelia.wrongbook.views.crop.CropImageView;
import com.vallelia.wrongbook.views.imageview.ImageViewTouch;
import com.luck.picture.lib.R;

public final class ActivitySaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cut;

  @NonNull
  public final AppCompatEditText describeEt;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageViewTouch imgToushD;

  @NonNull
  public final TextView nexttext;

  @NonNull
  public final RecyclerView rclContent;

  @NonNull
  public final RecyclerView rclDate;

  @NonNull
  public final RecyclerView rclTime;

  @NonNull
  public final TextView selectContentLb;

  @NonNull
  public final TextView selectDateLb;

  @NonNull
  public final TextView selectInfoLb;

  @NonNull
  public final TextView selectTimeLb;

  @NonNull
  public final TextView selectTopicLb;

  @NonNull
  public final TitleView titleBar;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Takes all nineteen children plus the root. bind supplies them in the same order as the fields,
   * and the order must match this parameter list.
   */
  private ActivitySaveBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cut,
      @NonNull AppCompatEditText describeEt, @NonNull AppCompatImageView image,
      @NonNull ImageViewTouch imgToushD, @NonNull TextView nexttext,
      @NonNull RecyclerView rclContent, @NonNull RecyclerView rclDate,
      @NonNull RecyclerView rclTime, @NonNull TextView selectContentLb,
      @NonNull TextView selectDateLb, @NonNull TextView selectInfoLb,
      @NonNull TextView selectTimeLb, @NonNull TextView selectTopicLb, @NonNull TitleView titleBar,
      @NonNull TextView tvPrint, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.cut = cut;
    this.describeEt = describeEt;
    this.image = image;
    this.imgToushD = imgToushD;
    this.nexttext = nexttext;
    this.rclContent = rclContent;
    this.rclDate = rclDate;
    this.rclTime = rclTime;
    this.selectContentLb = selectContentLb;
    this.selectDateLb = selectDateLb;
    this.selectInfoLb = selectInfoLb;
    this.selectTimeLb = selectTimeLb;
    this.selectTopicLb = selectTopicLb;
    this.titleBar = titleBar;
    this.tvPrint = tvPrint;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was handed to bind. It is the only view that the binding does not look
    // up by id.
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while still letting parent supply layout
    // params. The explicit addView below handles attachment, so a true flag with a null parent
    // throws.
    View root = inflater.inflate(2131427365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before it searches. For example, if cut is found but describeEt is
    // not, the break leaves id holding describeEt's id. The message then names that resource, and
    // none of the later seventeen views is searched.
    missingId: {
      id = 2131230900;
      // findChildViewById returns a View. The cast to CropImageView throws ClassCastException if
      // the view under this id has another type.
      CropImageView cut = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cut == null) {
        break missingId;
      }

      id = 2131230952;
      // The description field is typed as AppCompatEditText, so a plain EditText in the layout
      // under this id fails this cast.
      AppCompatEditText describeEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (describeEt == null) {
        break missingId;
      }

      // The image view's id comes from the imported R class, not from a numeric literal like the
      // others.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131231028;
      // Cast to the project's ImageViewTouch type. The layout must use exactly that class or a
      // subclass under this id.
      ImageViewTouch imgToushD = (ImageViewTouch) ViewBindings.findChildViewById(rootView, id);
      if (imgToushD == null) {
        break missingId;
      }

      id = 2131231168;
      TextView nexttext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nexttext == null) {
        break missingId;
      }

      id = 2131231258;
      // Three RecyclerViews are looked up one after another by consecutive ids. Each one is
      // checked separately, so the error names the specific list that is missing.
      RecyclerView rclContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = 2131231259;
      RecyclerView rclDate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rclDate == null) {
        break missingId;
      }

      id = 2131231261;
      RecyclerView rclTime = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rclTime == null) {
        break missingId;
      }

      id = 2131231262;
      // This child is bound as a TextView field named selectContentLb. The four select*Lb fields
      // that follow are looked up the same way.
      TextView selectContentLb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectContentLb == null) {
        break missingId;
      }

      id = 2131231372;
      TextView selectDateLb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectDateLb == null) {
        break missingId;
      }

      id = 2131231373;
      TextView selectInfoLb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectInfoLb == null) {
        break missingId;
      }

      id = 2131231374;
      TextView selectTimeLb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLb == null) {
        break missingId;
      }

      id = 2131231375;
      TextView selectTopicLb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTopicLb == null) {
        break missingId;
      }

      id = 2131231400;
      // The project's TitleView is found by id like the other children, and no further setup
      // happens here.
      TitleView titleBar = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131231441;
      TextView tvPrint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = 2131231455;
      // The four divider lines stay plain View, with no cast, so each accepts any view type that
      // carries its id.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = 2131231456;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = 2131231457;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = 2131231458;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivitySaveBinding((ConstraintLayout) rootView, cut, describeEt, image, imgToushD,
          nexttext, rclContent, rclDate, rclTime, selectContentLb, selectDateLb, selectInfoLb,
          selectTimeLb, selectTopicLb, titleBar, tvPrint, viewLine, viewLine1, viewLine2, viewLine3);
    }
    // Turns the id left by the failed step into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
