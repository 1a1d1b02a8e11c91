/*
 * For each position, onBindViewHolder sets the item's category text as the title and starts an
 * asynchronous Picasso load of its image URL into the thumbnail. The size reported to RecyclerView
 * is read from the list on every call. ViewHolder looks up the image and title views once per
 * inflated cell, so every later bind reuses them.
 */
package com.evlalor.fur.whatsapp.deutsch.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.model.WallModel;

import java.util.List;

/**
 * Cells of a category's contents: title and a Picasso-loaded picture in a caller-supplied layout.
 * The list is kept by reference, so items the caller adds show after notifyDataSetChanged.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    public static final String TAG = "ListAdapter";
    private List<WallModel> infoList;

    private Context context;
    /**
     * A layout resource id; the layout it names must contain views with ids image and title, which
     * ViewHolder looks up.
     */
    int layout;

    public ListAdapter(Context context, List<WallModel> infoList, int layout) {
        this.infoList = infoList;
        this.context = context;
        this.layout = layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        public ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(infoList.get(position).getImageCategory());
        try {
            Picasso.get().load(infoList.get(position).getImageUrl())
                    .noFade()
                    .fit()
                    .centerCrop()
                    .into(holder.thumb, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed download falls back to the bundled no_thumbnail drawable.
                            Picasso.get().load(R.drawable.no_thumbnail).into(holder.thumb);
                        }
                    });
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "image: " + e.toString());
            Picasso.get().load(R.drawable.no_thumbnail).into(holder.thumb);
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }
}
