/*
 * Gives typed access to the views of layout_new, whose top view is a ConstraintLayout. Each
 * inflate overload inflates the tree and passes it to bind. bind looks up twenty-three children by
 * id in a fixed order and stops at the first one missing, so a returned object always has every
 * field set. The top view is stored twice, as the private rootView behind getRoot and as the
 * public mainMain field, and both refer to the same object.
 */
package com.evviren.vaktija.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evviren.vaktija.R;

/**
 * The private constructor is called only from bind, so instances exist only after all lookups
 * succeed.
 */
public final class LayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aksam;

  @NonNull
  public final TextView dateArabTxtv;

  @NonNull
  public final TextView dateTxtv;

  @NonNull
  public final TextView gradTxtv;

  @NonNull
  public final LinearLayout ikindija;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout izlazak;

  @NonNull
  public final LinearLayout jacija;

  /**
   * Typed as ConstraintLayout, so the view carrying this id in the layout must be of that class.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayoutNavigation;

  @NonNull
  public final ImageView mainImage;

  /**
   * Not looked up by id: bind takes it from the root itself, so it can never be the view named in
   * a missing-id message.
   */
  @NonNull
  public final ConstraintLayout mainMain;

  @NonNull
  public final LinearLayout podne;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final LinearLayout zora;

  /**
   * Stores references that bind has already checked. It does no null checks of its own.
   */
  private LayoutNewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aksam,
      @NonNull TextView dateArabTxtv, @NonNull TextView dateTxtv, @NonNull TextView gradTxtv,
      @NonNull LinearLayout ikindija, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout izlazak, @NonNull LinearLayout jacija,
      @NonNull ConstraintLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayoutNavigation,
      @NonNull ImageView mainImage, @NonNull ConstraintLayout mainMain,
      @NonNull LinearLayout podne, @NonNull Space space, @NonNull Space space2,
      @NonNull Space space3, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull LinearLayout zora) {
    this.rootView = rootView;
    this.aksam = aksam;
    this.dateArabTxtv = dateArabTxtv;
    this.dateTxtv = dateTxtv;
    this.gradTxtv = gradTxtv;
    this.ikindija = ikindija;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.izlazak = izlazak;
    this.jacija = jacija;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutNavigation = linearLayoutNavigation;
    this.mainImage = mainImage;
    this.mainMain = mainMain;
    this.podne = podne;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.zora = zora;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and the explicit addView below does the
    // attaching. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws while root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order below decides which id is reported when several are missing. For example, with
    // imageView4 and zora both absent the message names imageView4.
    missingId: {
      id = R.id.aksam;
      // findChildViewById returns a generic type, so each assignment casts. A view of another
      // class under the id throws ClassCastException instead of taking the missing-id path.
      LinearLayout aksam = ViewBindings.findChildViewById(rootView, id);
      if (aksam == null) {
        break missingId;
      }

      id = R.id.dateArabTxtv;
      TextView dateArabTxtv = ViewBindings.findChildViewById(rootView, id);
      if (dateArabTxtv == null) {
        break missingId;
      }

      id = R.id.dateTxtv;
      TextView dateTxtv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxtv == null) {
        break missingId;
      }

      id = R.id.gradTxtv;
      TextView gradTxtv = ViewBindings.findChildViewById(rootView, id);
      if (gradTxtv == null) {
        break missingId;
      }

      id = R.id.ikindija;
      LinearLayout ikindija = ViewBindings.findChildViewById(rootView, id);
      if (ikindija == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.izlazak;
      LinearLayout izlazak = ViewBindings.findChildViewById(rootView, id);
      if (izlazak == null) {
        break missingId;
      }

      id = R.id.jacija;
      LinearLayout jacija = ViewBindings.findChildViewById(rootView, id);
      if (jacija == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutNavigation;
      LinearLayout linearLayoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id still holds R.id.main_image at this
      // point. This does not affect error reporting because the next step overwrites id before any
      // break.
      ConstraintLayout mainMain = (ConstraintLayout) rootView;

      id = R.id.podne;
      LinearLayout podne = ViewBindings.findChildViewById(rootView, id);
      if (podne == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.zora;
      LinearLayout zora = ViewBindings.findChildViewById(rootView, id);
      if (zora == null) {
        break missingId;
      }

      // rootView is cast again here, so both the rootView argument and mainMain end up as the same
      // ConstraintLayout.
      return new LayoutNewBinding((ConstraintLayout) rootView, aksam, dateArabTxtv, dateTxtv,
          gradTxtv, ikindija, imageView3, imageView4, imageView5, izlazak, jacija, linearLayout2,
          linearLayout3, linearLayout4, linearLayoutNavigation, mainImage, mainMain, podne, space,
          space2, space3, textView16, textView17, textView18, zora);
    }
    // The message carries the full resource name, e.g. "com.evviren.vaktija:id/space2" when
    // space2 is the first id missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch reaches callers as a NullPointerException, thrown before any binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
