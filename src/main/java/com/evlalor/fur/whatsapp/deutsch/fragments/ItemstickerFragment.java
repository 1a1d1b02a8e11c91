/*
 * Shows one image from a list as a single carousel page, sized from the screen and scaled through
 * the custom root layout. newInstance packs the position, scale and list into the arguments, and
 * onCreate reads the screen size. onCreateView then unpacks the arguments, picks Glide or Picasso
 * by file extension and applies the scale.
 */
package com.evlalor.fur.whatsapp.deutsch.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.evlalor.fur.whatsapp.deutsch.CarouselstickerdeutschLinearLayout;
import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.model.WallModel;
import com.evlalor.fur.whatsapp.deutsch.newYearstickerdeutschSliderActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemstickerFragment extends Fragment {

    private static final String TAG = "ItemstickerFragment";

    private static final String DRAWABLE_RESOURCE = "resource";
    private static final String POSITION = "position";
    private static final String SCALE = "scale";
    private int screenHeight;
    private int screenWidth;
    AdRequest adRequest;
    List<WallModel> imageArray = new ArrayList<>();

    /**
     * The list is stored as Serializable and onCreateView casts it back to ArrayList, so it must
     * be an ArrayList or the cast throws ClassCastException.
     */
    public static Fragment newInstance(newYearstickerdeutschSliderActivity context, int position,
                                       float scale, List<WallModel> info) {
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        b.putFloat(SCALE, scale);
        b.putSerializable("info", (Serializable) info);
        return Fragment.instantiate(context, ItemstickerFragment.class.getName(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWidthAndHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {




        // Without a parent container there is nothing to lay the page into, so no view is created.
        if (container == null) {
            return null;
        }
        final int position = this.getArguments().getInt(POSITION);
        float scale = this.getArguments().getFloat(SCALE);
        imageArray = (ArrayList)getArguments().getSerializable("info");

        // The image is 80 px narrower than the screen and two thirds of its height: a 1080 by 1920
        // px screen gives 1000 by 1280.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(screenWidth - 80, screenHeight * 2 / 3);

        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
                R.layout.fragment_image, container, false);
        TextView tv = relativeLayout.findViewById(R.id.text);
        CarouselstickerdeutschLinearLayout root = relativeLayout.findViewById(R.id.root_container);
        ImageView iv = relativeLayout.findViewById(R.id.pagerImg);

        tv.setText("Carousel item: " + position);
        iv.setLayoutParams(lp);

        // The extension is taken from the last segment of the URL's path, so "a.gif?x=1" yields
        // "gif".
        String extension = getFileExtension(new File(Uri.parse(imageArray.get(position).getImageUrl()).getPath()));
        // GIFs, in any case, go through Glide; every other picture, such as jpg or png, through
        // Picasso.
        if(extension.equalsIgnoreCase("gif")){
            Glide.with(getContext()).load(imageArray.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.drawable.no)
                    .error(R.drawable.no)
                    .into(iv);
        }
        else {
            Picasso.get().load(imageArray.get(position).getImageUrl()).fit()
                    .centerInside().noFade()
                    .placeholder(R.drawable.no)
                    .into(iv);
        }






        root.setScaleBoth(scale);

        return relativeLayout;
    }
    /**
     * Only the text after the last dot is kept, so "a.b.png" gives "png".
     */
    private static String getFileExtension(File file) {
        String name = file.getName();
        // No extension when there is no dot or the name only starts with one
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Called from onCreate, when the fragment is attached and getActivity returns the host; the
     * sizes are raw pixels of the default display.
     */
    private void getWidthAndHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }
}
