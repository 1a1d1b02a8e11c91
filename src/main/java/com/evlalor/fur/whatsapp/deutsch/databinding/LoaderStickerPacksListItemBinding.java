/*
 * Binds the sticker pack list-row layout. inflate creates the view tree from the layout resource,
 * and bind finds seven required children by id plus the root itself, then hands them to a private
 * constructor that stores them as final fields. Callers must go through inflate or bind, because
 * the constructor is private. If any child is absent, bind throws instead of returning a partial
 * binding, so every field is non-null once an instance exists.
 */
package com.evlalor.fur.whatsapp.deutsch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlalor.fur.whatsapp.deutsch.R;

public final class LoaderStickerPacksListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButtonOnList;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout stickerPackInfo;

  @NonNull
  public final TextView stickerPackPublisher;

  @NonNull
  public final TextView stickerPackTitle;

  @NonNull
  public final LinearLayout stickerPacksListItemImageList;

  @NonNull
  public final ConstraintLayout stickerStoreRowContainer;

  @NonNull
  public final TextView txtmsg;

  private LoaderStickerPacksListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButtonOnList, @NonNull CardView cardView,
      @NonNull LinearLayout stickerPackInfo, @NonNull TextView stickerPackPublisher,
      @NonNull TextView stickerPackTitle, @NonNull LinearLayout stickerPacksListItemImageList,
      @NonNull ConstraintLayout stickerStoreRowContainer, @NonNull TextView txtmsg) {
    this.rootView = rootView;
    this.addButtonOnList = addButtonOnList;
    this.cardView = cardView;
    this.stickerPackInfo = stickerPackInfo;
    this.stickerPackPublisher = stickerPackPublisher;
    this.stickerPackTitle = stickerPackTitle;
    this.stickerPacksListItemImageList = stickerPacksListItemImageList;
    this.stickerStoreRowContainer = stickerStoreRowContainer;
    this.txtmsg = txtmsg;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderStickerPacksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderStickerPacksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // Attaching is done separately below, so the binding is built the same way in either case.
    View root = inflater.inflate(R.layout.loader_sticker_packs_list_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderStickerPacksListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported below.
    int id;
    // break jumps out of this block past the return and leaves id set to the lookup that failed.
    // The code after the block runs only in that case.
    missingId: {
      id = R.id.add_button_on_list;
      ImageView addButtonOnList = ViewBindings.findChildViewById(rootView, id);
      if (addButtonOnList == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      // Example: if the row has add_button_on_list but no card_view, id now holds R.id.card_view,
      // so the message names card_view and not the earlier id.
      if (cardView == null) {
        break missingId;
      }

      id = R.id.sticker_pack_info;
      LinearLayout stickerPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackInfo == null) {
        break missingId;
      }

      id = R.id.sticker_pack_publisher;
      TextView stickerPackPublisher = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackPublisher == null) {
        break missingId;
      }

      id = R.id.sticker_pack_title;
      TextView stickerPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackTitle == null) {
        break missingId;
      }

      id = R.id.sticker_packs_list_item_image_list;
      LinearLayout stickerPacksListItemImageList = ViewBindings.findChildViewById(rootView, id);
      if (stickerPacksListItemImageList == null) {
        break missingId;
      }

      // The root serves as this container, so it needs no lookup and cannot be missing. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout stickerStoreRowContainer = (ConstraintLayout) rootView;

      id = R.id.txtmsg;
      TextView txtmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      return new LoaderStickerPacksListItemBinding((ConstraintLayout) rootView, addButtonOnList,
          cardView, stickerPackInfo, stickerPackPublisher, stickerPackTitle,
          stickerPacksListItemImageList, stickerStoreRowContainer, txtmsg);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
