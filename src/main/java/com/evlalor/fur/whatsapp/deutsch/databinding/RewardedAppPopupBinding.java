/*
 * Binds the rewarded-app popup layout. inflate builds the tree from its layout resource, and bind
 * collects seven required children under a ConstraintLayout root into final fields through a
 * private constructor. Any missing child makes bind throw, so a returned binding always has every
 * field set. Its fields and lookup order match ModalBottomsheetDialogBinding, and only the layout
 * resource is different.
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

public final class RewardedAppPopupBinding implements ViewBinding {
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

  private RewardedAppPopupBinding(@NonNull ConstraintLayout rootView,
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
  public static RewardedAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment is given, so the inflated root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardedAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rewarded_app_popup, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardedAppPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported below.
    int id;
    // A break skips the return and lands on the throw, with id set to the failed lookup.
    missingId: {
      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Example: if image_cancel is found but loading_layout is not, id is R.id.loading_layout at
      // the break, and the message names loading_layout.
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
      // tv_watch_now is checked last, so it is reported only when all six earlier children exist.
      TextView tvWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, which throws ClassCastException if the layout
      // root is another type.
      return new RewardedAppPopupBinding((ConstraintLayout) rootView, imageCancel, loadingLayout,
          popupDesc, popupTitle, progressBar, tvCancel, tvWatchNow);
    }
    // The exception message carries the id's resource name, not its number. getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
