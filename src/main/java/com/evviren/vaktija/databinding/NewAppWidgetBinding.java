/*
 * Wraps a view tree built from R.layout.new_app_widget in one object whose fields give typed
 * access to 23 LinearLayouts and 14 TextViews. Callers either pass an existing tree to bind, or
 * use inflate, which builds the tree from a LayoutInflater and then calls bind. bind looks up each
 * required child by ID, one after another. It stops at the first child that is absent and throws
 * with that ID's resource name. It calls the private constructor only when every lookup succeeds.
 * The object holds references to the views in the tree, not copies, so changes made through a
 * field show up in that tree.
 */
package com.evviren.vaktija.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evviren.vaktija.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding keeps pointing at the same views for its whole life and a newly inflated tree needs its
 * own bind call.
 */
public final class NewAppWidgetBinding implements ViewBinding {
  /**
   * The top view exactly as passed to bind; linearLayoutMain refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout1166;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout211;

  @NonNull
  public final LinearLayout linearLayout212;

  @NonNull
  public final LinearLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout221;

  @NonNull
  public final LinearLayout linearLayout222;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout231;

  @NonNull
  public final LinearLayout linearLayout232;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayout241;

  @NonNull
  public final LinearLayout linearLayout242;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final LinearLayout linearLayout251;

  @NonNull
  public final LinearLayout linearLayout252;

  @NonNull
  public final LinearLayout linearLayout26;

  @NonNull
  public final LinearLayout linearLayout261;

  @NonNull
  public final LinearLayout linearLayout262;

  /**
   * Not looked up by ID: bind fills it with the root itself, so this field and getRoot() return
   * one and the same view.
   */
  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final TextView textAksam;

  /**
   * Each plain text field has a partner ending in 0, as textAksam and textAksam0 here; the two are
   * separate views found under separate IDs.
   */
  @NonNull
  public final TextView textAksam0;

  @NonNull
  public final TextView textDatum;

  @NonNull
  public final TextView textGrad;

  @NonNull
  public final TextView textIkindija;

  @NonNull
  public final TextView textIkindija0;

  @NonNull
  public final TextView textIzlaz;

  @NonNull
  public final TextView textIzlaz0;

  @NonNull
  public final TextView textJacija;

  @NonNull
  public final TextView textJacija0;

  @NonNull
  public final TextView textPodne;

  @NonNull
  public final TextView textPodne0;

  @NonNull
  public final TextView textZora;

  @NonNull
  public final TextView textZora0;

  /**
   * Only stores its arguments; bind must pass them in exactly this order, because neighbouring
   * parameters share a type and a swap would still compile yet put the wrong view in a field.
   */
  private NewAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout1166,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout211, @NonNull LinearLayout linearLayout212,
      @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout221,
      @NonNull LinearLayout linearLayout222, @NonNull LinearLayout linearLayout23,
      @NonNull LinearLayout linearLayout231, @NonNull LinearLayout linearLayout232,
      @NonNull LinearLayout linearLayout24, @NonNull LinearLayout linearLayout241,
      @NonNull LinearLayout linearLayout242, @NonNull LinearLayout linearLayout25,
      @NonNull LinearLayout linearLayout251, @NonNull LinearLayout linearLayout252,
      @NonNull LinearLayout linearLayout26, @NonNull LinearLayout linearLayout261,
      @NonNull LinearLayout linearLayout262, @NonNull LinearLayout linearLayoutMain,
      @NonNull TextView textAksam, @NonNull TextView textAksam0, @NonNull TextView textDatum,
      @NonNull TextView textGrad, @NonNull TextView textIkindija, @NonNull TextView textIkindija0,
      @NonNull TextView textIzlaz, @NonNull TextView textIzlaz0, @NonNull TextView textJacija,
      @NonNull TextView textJacija0, @NonNull TextView textPodne, @NonNull TextView textPodne0,
      @NonNull TextView textZora, @NonNull TextView textZora0) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout11 = linearLayout11;
    this.linearLayout1166 = linearLayout1166;
    this.linearLayout2 = linearLayout2;
    this.linearLayout21 = linearLayout21;
    this.linearLayout211 = linearLayout211;
    this.linearLayout212 = linearLayout212;
    this.linearLayout22 = linearLayout22;
    this.linearLayout221 = linearLayout221;
    this.linearLayout222 = linearLayout222;
    this.linearLayout23 = linearLayout23;
    this.linearLayout231 = linearLayout231;
    this.linearLayout232 = linearLayout232;
    this.linearLayout24 = linearLayout24;
    this.linearLayout241 = linearLayout241;
    this.linearLayout242 = linearLayout242;
    this.linearLayout25 = linearLayout25;
    this.linearLayout251 = linearLayout251;
    this.linearLayout252 = linearLayout252;
    this.linearLayout26 = linearLayout26;
    this.linearLayout261 = linearLayout261;
    this.linearLayout262 = linearLayout262;
    this.linearLayoutMain = linearLayoutMain;
    this.textAksam = textAksam;
    this.textAksam0 = textAksam0;
    this.textDatum = textDatum;
    this.textGrad = textGrad;
    this.textIkindija = textIkindija;
    this.textIkindija0 = textIkindija0;
    this.textIzlaz = textIzlaz;
    this.textIzlaz0 = textIzlaz0;
    this.textJacija = textJacija;
    this.textJacija0 = textJacija0;
    this.textPodne = textPodne;
    this.textPodne0 = textPodne0;
    this.textZora = textZora;
    this.textZora0 = textZora0;
  }

  /**
   * Returns the view given to bind, already cast to LinearLayout there, so callers need no cast of
   * their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the inflater has no
   * parent to build root layout params from and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static NewAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit that
    // parent without adding the view yet; the add is done below, and only on request.
    View root = inflater.inflate(R.layout.new_app_widget, parent, false);
    // A true attachToParent needs a non-null parent, else the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if a required child is missing, the view stays attached to
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Checks IDs in field order: the 22 numbered LinearLayouts first, then the 14 TextViews; the
   * root itself is cast, not searched, so rootView must be a LinearLayout whose tree holds every
   * one of those IDs.
   */
  @NonNull
  public static NewAppWidgetBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the missing ID and the
    // code after the block can name it.
    int id;
    // Any break leaves this labelled block and lands on the error path below; reaching the return
    // inside it means all lookups succeeded.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        // Example: if linearLayout1 is present but linearLayout11 is not, this break fires with id
        // equal to R.id.linearLayout11, the later IDs are never tried, and the exception names
        // linearLayout11 only.
        break missingId;
      }

      id = R.id.linearLayout1166;
      LinearLayout linearLayout1166 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1166 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout211;
      LinearLayout linearLayout211 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout211 == null) {
        break missingId;
      }

      id = R.id.linearLayout212;
      LinearLayout linearLayout212 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout212 == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      LinearLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.linearLayout221;
      LinearLayout linearLayout221 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout221 == null) {
        break missingId;
      }

      id = R.id.linearLayout222;
      LinearLayout linearLayout222 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout222 == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.linearLayout231;
      LinearLayout linearLayout231 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout231 == null) {
        break missingId;
      }

      id = R.id.linearLayout232;
      LinearLayout linearLayout232 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout232 == null) {
        break missingId;
      }

      id = R.id.linearLayout24;
      LinearLayout linearLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = R.id.linearLayout241;
      LinearLayout linearLayout241 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout241 == null) {
        break missingId;
      }

      id = R.id.linearLayout242;
      LinearLayout linearLayout242 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout242 == null) {
        break missingId;
      }

      id = R.id.linearLayout25;
      LinearLayout linearLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout25 == null) {
        break missingId;
      }

      id = R.id.linearLayout251;
      LinearLayout linearLayout251 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout251 == null) {
        break missingId;
      }

      id = R.id.linearLayout252;
      LinearLayout linearLayout252 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout252 == null) {
        break missingId;
      }

      id = R.id.linearLayout26;
      LinearLayout linearLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = R.id.linearLayout261;
      LinearLayout linearLayout261 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout261 == null) {
        break missingId;
      }

      id = R.id.linearLayout262;
      LinearLayout linearLayout262 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout262 == null) {
        break missingId;
      }

      // No lookup here: the root is reused as linearLayoutMain, and this cast throws
      // ClassCastException if the root is not a LinearLayout, even after every earlier child was
      // found.
      LinearLayout linearLayoutMain = (LinearLayout) rootView;

      // From here on the TextView IDs are checked, textAksam first and textZora0 last, so when
      // several TextViews are missing the error names the earliest in this order.
      id = R.id.textAksam;
      TextView textAksam = ViewBindings.findChildViewById(rootView, id);
      if (textAksam == null) {
        break missingId;
      }

      id = R.id.textAksam0;
      TextView textAksam0 = ViewBindings.findChildViewById(rootView, id);
      if (textAksam0 == null) {
        break missingId;
      }

      id = R.id.textDatum;
      TextView textDatum = ViewBindings.findChildViewById(rootView, id);
      if (textDatum == null) {
        break missingId;
      }

      id = R.id.textGrad;
      TextView textGrad = ViewBindings.findChildViewById(rootView, id);
      if (textGrad == null) {
        break missingId;
      }

      id = R.id.textIkindija;
      TextView textIkindija = ViewBindings.findChildViewById(rootView, id);
      if (textIkindija == null) {
        break missingId;
      }

      id = R.id.textIkindija0;
      TextView textIkindija0 = ViewBindings.findChildViewById(rootView, id);
      if (textIkindija0 == null) {
        break missingId;
      }

      id = R.id.textIzlaz;
      TextView textIzlaz = ViewBindings.findChildViewById(rootView, id);
      if (textIzlaz == null) {
        break missingId;
      }

      id = R.id.textIzlaz0;
      TextView textIzlaz0 = ViewBindings.findChildViewById(rootView, id);
      if (textIzlaz0 == null) {
        break missingId;
      }

      id = R.id.textJacija;
      TextView textJacija = ViewBindings.findChildViewById(rootView, id);
      if (textJacija == null) {
        break missingId;
      }

      id = R.id.textJacija0;
      TextView textJacija0 = ViewBindings.findChildViewById(rootView, id);
      if (textJacija0 == null) {
        break missingId;
      }

      id = R.id.textPodne;
      TextView textPodne = ViewBindings.findChildViewById(rootView, id);
      if (textPodne == null) {
        break missingId;
      }

      id = R.id.textPodne0;
      TextView textPodne0 = ViewBindings.findChildViewById(rootView, id);
      if (textPodne0 == null) {
        break missingId;
      }

      id = R.id.textZora;
      TextView textZora = ViewBindings.findChildViewById(rootView, id);
      if (textZora == null) {
        break missingId;
      }

      id = R.id.textZora0;
      TextView textZora0 = ViewBindings.findChildViewById(rootView, id);
      if (textZora0 == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null, so every @NonNull field of the new
      // binding holds a real view.
      return new NewAppWidgetBinding((LinearLayout) rootView, linearLayout1, linearLayout11,
          linearLayout1166, linearLayout2, linearLayout21, linearLayout211, linearLayout212,
          linearLayout22, linearLayout221, linearLayout222, linearLayout23, linearLayout231,
          linearLayout232, linearLayout24, linearLayout241, linearLayout242, linearLayout25,
          linearLayout251, linearLayout252, linearLayout26, linearLayout261, linearLayout262,
          linearLayoutMain, textAksam, textAksam0, textDatum, textGrad, textIkindija, textIkindija0,
          textIzlaz, textIzlaz0, textJacija, textJacija0, textPodne, textPodne0, textZora,
          textZora0);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.evviren.vaktija:id/textZora". It throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; for the case traced earlier
    // the message reads "Missing required view with ID: com.evviren.vaktija:id/linearLayout11".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
