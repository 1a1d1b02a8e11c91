/*
 * Binds the bottom-sheet dialog layout. inflate builds the view tree, and bind looks up seven
 * required children under a ConstraintLayout root, then passes them with the root to a private
 * constructor. An instance exists only when every lookup succeeded, so all public fields are
 * non-null; otherwise bind throws, naming the first absent id. Its fields and lookup order match
 * RewardedAppPopupBinding, and only the layout resource differs.
 */
package com.evlalor.fur.whatsapp.deutsch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlalor.fur.whatsapp.deutsch.R;

public final class ModalBottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvWatchNow;

  private ModalBottomsheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ConstraintLayout loadingLayout,
      @NonNull TextView popupDesc, @NonNull TextView popupTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCancel, @NonNull TextView tvWatchNow) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.loadingLayout = loadingLayout;
    this.popupDesc = popupDesc;
    this.popupTitle = popupTitle;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvWatchNow = tvWatchNow;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_bottomsheet_dialog, parent, false);
    // Attaching happens after inflating unattached, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomsheetDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported below.
    int id;
    // Breaking out skips the return, and id then still holds the id whose lookup returned null.
    missingId: {
      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.popupDesc;
      TextView popupDesc = ViewBindings.findChildViewById(rootView, id);
      if (popupDesc == null) {
        break missingId;
      }

      id = R.id.popupTitle;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are missing only the first in this
      // sequence appears in the message. For example, if both progressBar and tv_cancel are
      // missing, the message reports progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ModalBottomsheetDialogBinding((ConstraintLayout) rootView, imageCancel,
          loadingLayout, popupDesc, popupTitle, progressBar, tvCancel, tvWatchNow);
    }
    // The exception is a NullPointerException carrying the resource name, for example ending in
    // id/tv_watch_now when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
