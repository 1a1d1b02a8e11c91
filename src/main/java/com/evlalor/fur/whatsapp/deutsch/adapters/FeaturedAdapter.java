/*
 * Shows Actors entries in a RecyclerView, each with a title and a thumbnail that Picasso loads
 * from the entry's image path and fits to the image view. If a load fails, or Picasso rejects the
 * path at once, the no_thumbnail drawable appears instead. The list helpers edit the caller's list
 * object in place rather than copying it.
 */
package com.evlalor.fur.whatsapp.deutsch.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.model.Actors;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.ViewHolder> {

    public static final String TAG = "FeaturedAdapter";
    public static int id_2;
    private List<Actors> infoList;

    private Context context;
    int layout;
    Actors info;
    public FeaturedAdapter(Context context, List<Actors> infoList, int layout) {
        this.infoList = infoList;
        this.context = context;
        this.layout = layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View list_item_view;
        ImageView  thumb;
        MaterialRippleLayout lyt_parent;
        TextView title;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            list_item_view=view;
            lyt_parent =  view.findViewById(R.id.lyt_parent);
            thumb=view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.prgressbar);
            title=view.findViewById(R.id.title);
           }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the layout id given to the constructor, so one adapter can serve different row
        // designs.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
         info = infoList.get(position);
        holder.title.setText( infoList.get(position).getTitle());
        Log.e("image link", infoList.get(position).getImage());
        try {
            // An empty image path makes Picasso throw IllegalArgumentException, caught below, where
            // the row gets no_thumbnail instead of a recycled row's previous image.
            Picasso.get().load( infoList.get(position).getImage())
                    .noFade()
                    .fit()
                    .into( holder.thumb, new Callback() {
                        @Override
                        public void onSuccess() {
                         }

                        @Override
                        public void onError(Exception e) {
                            // A load that fails later, such as a failed download, falls back to
                            // the same placeholder as the immediate rejection handled below.
                            Picasso.get().load(R.drawable.no_thumbnail).into( holder.thumb);
                        }
                    });
        } catch (IllegalArgumentException e) {
            Log.e("", "getUser_pic(): " + e.toString());
            Picasso.get().load(R.drawable.no_thumbnail).into( holder.thumb);
        }


    }

    /**
     * Appends without notifying the adapter, so the caller must trigger the redraw.
     */
    public void addItem(Actors actors)
    {
        infoList.add(actors);
    }

    public void clearData()
    {
        int size = this.infoList.size();
        if (size > 0)
        {
            // Empties the list by removing the head size times, then reports positions 0 to size-1
            // as removed; for 4 items that is notifyItemRangeRemoved(0, 4). An empty list sends no
            // notification.
            for (int i = 0; i < size; i++)
            {
                this.infoList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }


    /**
     * Keeps the same list object, refills it from itemList and redraws all rows.
     */
    public void setData(List<Actors> itemList) {
        this.infoList.clear();
        this.infoList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }
}
