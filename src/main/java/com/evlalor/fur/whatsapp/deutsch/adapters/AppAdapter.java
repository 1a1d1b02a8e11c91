/*
 * Shows a list of app entries in a RecyclerView, each row with an image, a name and an install
 * button, using a row layout the caller chooses. Tapping either the row or the button opens the
 * entry's link through an ACTION_VIEW intent. The adapter keeps the caller's list object and edits
 * it in place, so the caller's list changes along with it.
 */
package com.evlalor.fur.whatsapp.deutsch.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.model.AppInfo;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    public static final String TAG = "AppAdapter";
    private List<AppInfo> infoList;

    private Context context;
    int layout;
    AppInfo appInfo;

    public AppAdapter(Context context, List<AppInfo> infoList, int layout) {
        this.infoList = infoList;
        this.context = context;
        this.layout = layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View list_item_view;
        ImageView app_image;
        Button btn_install;
        TextView txt_app_name;

        public ViewHolder(View view) {
            super(view);
            list_item_view = view;
            app_image = view.findViewById(R.id.app_image);
            txt_app_name = view.findViewById(R.id.txt_appname);
            btn_install = view.findViewById(R.id.btn_install);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        appInfo = infoList.get(position);
        holder.app_image.setImageResource(appInfo.getApp_image());
        holder.txt_app_name.setText(appInfo.getApp_name());


        // Both click handlers read the item again at click time, using the position captured at
        // bind, so they open whatever entry the list holds at that index then.
        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInfo = infoList.get(position);
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(appInfo.getApp_link())));

            }
        });
        holder.btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInfo = infoList.get(position);
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(appInfo.getApp_link())));

            }
        });

    }

    /**
     * Only appends and sends no change notification, so the caller must notify the adapter.
     */
    public void addItem(AppInfo actors) {
        infoList.add(actors);
    }

    public void clearData() {
        int size = this.infoList.size();
        if (size > 0) {
            // Removing index 0 size times empties the list from the front; for 3 items that is
            // three removals followed by notifyItemRangeRemoved(0, 3). An empty list sends no
            // notification.
            for (int i = 0; i < size; i++) {
                this.infoList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }


    /**
     * Replaces the contents in place rather than swapping the list object, then redraws every row.
     */
    public void setData(List<AppInfo> itemList) {
        this.infoList.clear();
        this.infoList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }
}
