package com.evlalor.fur.whatsapp.deutsch;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image at the path given in the "url" extra. The loader is picked by file extension.
 */
public class stickerdeutschImageViewer extends AppCompatActivity {

    private static final String TAG = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        String url = getIntent().getStringExtra("url");

        Log.d(" url", url);
        ImageView imageView = findViewById(R.id.imageView);

        File imgFile = new File(url);
        Log.d(" File", String.valueOf(imgFile));
        // The extension is compared regardless of case, so "a.GIF" goes through Glide too.
        String extension = getFileExtension(imgFile);

        Log.d("Extension", String.valueOf(extension));
        // GIFs go through Glide with disk caching off, and every other picture, such as jpg or
        // png, through Picasso.
        if(extension.equalsIgnoreCase("gif")){

            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.drawable.no)
                    .error(R.drawable.no)
                    .into(imageView);

        }  else {


            Picasso.get()
                    .load(url)
                    .fit()
                    .centerInside()
                    .noFade()

                    .placeholder(R.drawable.no)
                    .into(imageView);
        }

    }


    /**
     * Example: "pack.sticker.gif" gives "gif", while ".hidden" and "readme" give "".
     */
    private static String getFileExtension(File file) {
        String fileName = file.getName();
        // if there isn't any '.' or if the '.' is the first symbol...
        if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0)
            return "";
        return fileName.substring(fileName.lastIndexOf(".") + 1);

    }




}
