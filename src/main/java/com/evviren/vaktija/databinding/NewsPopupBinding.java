/*
 * Binds a view tree from R.layout.news_popup to typed fields for one ImageView, one Button and two
 * TextViews; inflate builds the tree and passes it to bind, which looks up each child by ID and
 * throws with the resource name of the first ID that is missing.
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

public final class NewsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final Button linkBtn;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final TextView popupTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked are non-null.
   */
  private NewsPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView15,
      @NonNull Button linkBtn, @NonNull TextView popupText, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.linkBtn = linkBtn;
    this.popupText = popupText;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_popup, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView15, link_btn, popup_text, popup_title in that order; id holds the one
    // being tried, so a break reports that one.
    missingId: {
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.link_btn;
      Button linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException even
      // after all four children were found.
      return new NewsPopupBinding((LinearLayout) rootView, imageView15, linkBtn, popupText,
          popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
