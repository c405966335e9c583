/*
 * Holds typed references to the views of the custom_noification layout so callers can fill them in
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves every required child by id and then calls the private constructor. bind can also
 * be called on its own with a tree inflated elsewhere. Once built, the object only stores
 * references: each field is final and set from a successful lookup, and getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package com.evviren.vaktija.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evviren.vaktija.R;

/**
 * Instances come only from bind, because the constructor is private, so every field below holds a
 * view that was actually found.
 */
public final class CustomNoificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aksam;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateArab;

  @NonNull
  public final TextView grad;

  @NonNull
  public final TextView ikindija;

  @NonNull
  public final TextView izlazak;

  @NonNull
  public final TextView jacija;

  @NonNull
  public final LinearLayout mainNotif;

  @NonNull
  public final TextView podne;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text34;

  @NonNull
  public final TextView zora;

  private CustomNoificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView aksam,
      @NonNull TextView date, @NonNull TextView dateArab, @NonNull TextView grad,
      @NonNull TextView ikindija, @NonNull TextView izlazak, @NonNull TextView jacija,
      @NonNull LinearLayout mainNotif, @NonNull TextView podne, @NonNull TextView text12,
      @NonNull TextView text14, @NonNull TextView text22, @NonNull TextView text24,
      @NonNull TextView text32, @NonNull TextView text34, @NonNull TextView zora) {
    this.rootView = rootView;
    this.aksam = aksam;
    this.date = date;
    this.dateArab = dateArab;
    this.grad = grad;
    this.ikindija = ikindija;
    this.izlazak = izlazak;
    this.jacija = jacija;
    this.mainNotif = mainNotif;
    this.podne = podne;
    this.text12 = text12;
    this.text14 = text14;
    this.text22 = text22;
    this.text24 = text24;
    this.text32 = text32;
    this.text34 = text34;
    this.zora = zora;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the tree is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and attaching is
    // done explicitly below. Passing attachToParent true with a null parent therefore fails on
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.custom_noification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view still throws even though
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomNoificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are missing the message names the first
    // one in this order. For example, with both date and zora absent it reports date.
    missingId: {
      id = R.id.aksam;
      TextView aksam = ViewBindings.findChildViewById(rootView, id);
      if (aksam == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_arab;
      TextView dateArab = ViewBindings.findChildViewById(rootView, id);
      if (dateArab == null) {
        break missingId;
      }

      id = R.id.grad;
      TextView grad = ViewBindings.findChildViewById(rootView, id);
      if (grad == null) {
        break missingId;
      }

      id = R.id.ikindija;
      TextView ikindija = ViewBindings.findChildViewById(rootView, id);
      if (ikindija == null) {
        break missingId;
      }

      id = R.id.izlazak;
      TextView izlazak = ViewBindings.findChildViewById(rootView, id);
      if (izlazak == null) {
        break missingId;
      }

      id = R.id.jacija;
      TextView jacija = ViewBindings.findChildViewById(rootView, id);
      if (jacija == null) {
        break missingId;
      }

      id = R.id.main_notif;
      LinearLayout mainNotif = ViewBindings.findChildViewById(rootView, id);
      if (mainNotif == null) {
        break missingId;
      }

      id = R.id.podne;
      TextView podne = ViewBindings.findChildViewById(rootView, id);
      if (podne == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView text34 = ViewBindings.findChildViewById(rootView, id);
      if (text34 == null) {
        break missingId;
      }

      id = R.id.zora;
      TextView zora = ViewBindings.findChildViewById(rootView, id);
      if (zora == null) {
        break missingId;
      }

      // The cast assumes the top view is a RelativeLayout, so binding a view of another type that
      // has all these ids throws ClassCastException here.
      return new CustomNoificationBinding((RelativeLayout) rootView, aksam, date, dateArab, grad,
          ikindija, izlazak, jacija, mainNotif, podne, text12, text14, text22, text24, text32,
          text34, zora);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.evviren.vaktija:id/zora" when zora is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch reaches callers as a NullPointerException, thrown before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
