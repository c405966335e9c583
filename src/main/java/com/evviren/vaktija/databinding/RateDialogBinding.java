/*
 * Binds a view tree from R.layout.rate_dialog to typed fields for an ImageView, two Buttons and
 * two TextViews. inflate builds the tree with layout params from the given parent and adds it to
 * that parent only on request, then calls bind. bind finds each child by ID in a fixed order and
 * throws NullPointerException naming the first one that is absent.
 */
package com.evviren.vaktija.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evviren.vaktija.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  /**
   * Only bind calls this; openButton and shareButton are both Buttons and textView19 and
   * textView20 are both TextViews, so swapping either pair of arguments would compile and still
   * bind the wrong views.
   */
  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button openButton, @NonNull Button shareButton, @NonNull TextView textView19,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.shareButton = shareButton;
    this.textView19 = textView19;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    // Needs a non-null parent when true; when attachToParent is false, the returned root stays
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is close_button, open_button, share_button, textView19, textView20; for example, if
    // only share_button is absent, the first two lookups pass and the error names share_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      return new RateDialogBinding((LinearLayout) rootView, closeButton, openButton, shareButton,
          textView19, textView20);
    }
    // Turns the id last set before the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
