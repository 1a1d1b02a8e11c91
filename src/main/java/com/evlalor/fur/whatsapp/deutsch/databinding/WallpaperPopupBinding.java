/*
 * Binds the wallpaper popup layout. inflate builds the tree, and bind finds five required children
 * under a ConstraintLayout root and gives them to a private constructor that stores them as final
 * fields. Unlike the other two popup bindings, it has no loading layout or progress bar, and its
 * two action texts are the lock-screen and wallpaper options. A missing child makes bind throw, so
 * every field of a returned binding is non-null.
 */
package com.evlalor.fur.whatsapp.deutsch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlalor.fur.whatsapp.deutsch.R;

public final class WallpaperPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView tvSetLockScreen;

  @NonNull
  public final TextView tvSetWallpaper;

  private WallpaperPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCancel,
      @NonNull TextView popupDesc, @NonNull TextView popupTitle, @NonNull TextView tvSetLockScreen,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.popupDesc = popupDesc;
    this.popupTitle = popupTitle;
    this.tvSetLockScreen = tvSetLockScreen;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallpaper_popup, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported below.
    int id;
    // Breaking out skips the return, so the code after the block runs only when a lookup returned
    // null, with id still set to that lookup.
    missingId: {
      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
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

      id = R.id.tv_set_lock_screen;
      TextView tvSetLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLockScreen == null) {
        break missingId;
      }

      // Example: with every child present except tv_set_wallpaper, all four earlier checks pass
      // and id is R.id.tv_set_wallpaper at the break.
      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new WallpaperPopupBinding((ConstraintLayout) rootView, imageCancel, popupDesc,
          popupTitle, tvSetLockScreen, tvSetWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
