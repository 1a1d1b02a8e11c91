/*
 * Supplies the pages of a sticker carousel in a ViewPager and, as its page listener, scales the
 * visible pages so the centred one is full size and its neighbour shrinks to 90%. The page count
 * and the pager come from static fields of the slider activity, and each page is an
 * ItemstickerFragment built over the shared infoList. moreData fetches more items from a remote
 * API with Retrofit over a cached OkHttp client. It appends them to that same list in the async
 * callback and then refreshes the activity's adapter, so callers see new items only after the
 * response arrives.
 */
package com.evlalor.fur.whatsapp.deutsch.adapters;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.evlalor.fur.whatsapp.deutsch.CarouselstickerdeutschLinearLayout;
import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.fragments.ItemstickerFragment;
import com.evlalor.fur.whatsapp.deutsch.model.WallModel;
import com.evlalor.fur.whatsapp.deutsch.newYearstickerdeutschSliderActivity;
import com.evlalor.fur.whatsapp.deutsch.rest.Restapi;
import com.evlalor.fur.whatsapp.deutsch.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CarouselStickerPagerAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener {


    public static final float BIG_SCALE = 1.0f;
    /**
     * Works out to about 0.1, the gap between full and small scale that one complete swipe closes.
     */
    public static final float DIFF_SCALE = BIG_SCALE - 0.90f;
    public static final float SMALL_SCALE = 0.90f;
    WallModel wallmodel;
    private FragmentManager fragmentManager;
    private float scale;
    int page=0;
    private newYearstickerdeutschSliderActivity context;
    List<WallModel> infoList=new ArrayList<>();

    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            int maxAge = 20 * 60; // read from cache for 20 minutes
            return originalResponse.newBuilder()
                    .header("Cache-Control", String.format("Max Age=%d", maxAge, 0))
                    .build();

        }
    };
    /**
     * Registered as a network interceptor in moreData. For POST requests it asks for a cached copy
     * only when offline and accepts answers up to 15 minutes stale when online. Every response is
     * rewritten to allow caching for 900 seconds.
     */
    public final Interceptor mCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.method().equals("POST")) {


                if (!Utils.isConnected(context)) {
                    request = request.newBuilder().header("Cache-Control", "only-if-cached").build();
                } else {
                    request = request.newBuilder().header("Cache-Control", "public, max-stale=" + 15 * 60).build();
                }
            }


            Response originalResponse = chain.proceed(request);

            return originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + 15 * 60).build();


        }
    };
    public CarouselStickerPagerAdapter(newYearstickerdeutschSliderActivity context, FragmentManager fm, List<WallModel> imageModelArrayList) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.infoList = imageModelArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // make the first pager bigger than others
        try {
            // Only the first page starts at full scale. The scale is chosen before the position is
            // reduced modulo total, so with total 10, position 13 yields fragment 3. A total of 0
            // makes the modulo throw, which the catch absorbs, leaving the position as it was.
            if (position == newYearstickerdeutschSliderActivity.FIRST_PAGE)
                scale = BIG_SCALE;
            else
                scale = SMALL_SCALE;
            position = position % newYearstickerdeutschSliderActivity.total;
        } catch (Exception e) {
            e.printStackTrace();
        }




        return ItemstickerFragment.newInstance(context, position, scale,infoList);
    }

    @Override
    public int getCount() {
        try
        {
            return newYearstickerdeutschSliderActivity.total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
        // make the images to be smaller depending how far they are from the center
        // and make the images to slide under the previous/next one
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try
            {
                // If a page's fragment or view is not attached yet, getRootView throws, and the
                // catch leaves both scales unchanged for that frame.
                CarouselstickerdeutschLinearLayout cur = getRootView(position);
                CarouselstickerdeutschLinearLayout next = getRootView(position + 1);
                cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("size", String.valueOf(infoList.size() - 1));

        newYearstickerdeutschSliderActivity.txt_title.setText(newYearstickerdeutschSliderActivity.title);
        newYearstickerdeutschSliderActivity.progressBar.setVisibility(View.GONE);
        // Selecting the last loaded item shows a toast and animates back one page, so with 10
        // items, landing on index 9 moves the pager to 8.
        if (position ==infoList.size()-1)
        {
            if(newYearstickerdeutschSliderActivity.pager!=null)
            {
                Log.e("position after", String.valueOf( position));
                Toast.makeText(context, R.string.goback, Toast.LENGTH_LONG).show();
                newYearstickerdeutschSliderActivity.pager.setCurrentItem(position-1,true);

            }
            
        }
    }


    private CarouselstickerdeutschLinearLayout getRootView(int position) {
        return fragmentManager.findFragmentByTag(this.getFragmentTag(position))
                        .getView().findViewById(R.id.root_container);
    }

    private String getFragmentTag(int position) {
        // Matches the tag FragmentPagerAdapter gives its fragments, built from the pager's view id
        // and the page position, which is how getRootView finds a page that already exists.
        return "android:switcher:" + newYearstickerdeutschSliderActivity.pager.getId() + ":" + position;
    }
    public List<WallModel> moreData(int page_count)
    {
        // 10485760 bytes is a 10 MiB response cache in the app's cache directory, and a new cache
        // and client are built on each call.
        Cache mCache = new Cache(this.context.getCacheDir(), 10485760);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.cache(mCache);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.networkInterceptors().add(mCacheControlInterceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClient.interceptors().add(logging);
        JsonObject gsonObject = new JsonObject();
        // API parameters
        gsonObject.addProperty("token", "YOUR_API_TOKEN");
        gsonObject.addProperty("action", "getcontent");
        gsonObject.addProperty("cat_id", newYearstickerdeutschSliderActivity.Category);
        gsonObject.addProperty("app_id", newYearstickerdeutschSliderActivity.Application);
        // The body asks for ten items per page of the activity's current category and application,
        // and page_count is passed as a separate argument.
        gsonObject.addProperty("item_per_page", "10");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://stickers.example/APIS/PictureContent_api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Restapi service = retrofit.create(Restapi.class);

        // Finally, execute the request
        Call<ResponseBody> call = service.getDataFed1(gsonObject,page_count);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   retrofit2.Response<ResponseBody> response) {
                String jsonData = null;
                try {
                    jsonData = response.body().string();

                } catch (IOException | NullPointerException e) {
                    // Retrofit leaves body() null for a non-2xx status.
                    e.printStackTrace();
                }
                try {
                    // A missing body or a read failure parses as "", which throws JSONException.
                    JSONObject reader = new JSONObject(jsonData == null ? "" : jsonData);
                    // Reading data as a string first sends a response without a data key straight
                    // into the catch before any item is added.
                    reader.getString("data");

                    int total = reader.getInt("total");
                    JSONArray dataArray = reader.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject itemObject = (JSONObject) dataArray.get(i);
                        String image_url = itemObject.get("image").toString();
                        WallModel wallmodel = new WallModel();

                        wallmodel.setImageCategory(itemObject.get("title").toString());
                        // Every item carries the server's overall total, not the size of this
                        // page.
                        wallmodel.setCount(total);
                        wallmodel.setCat_id(itemObject.get("cat_id").toString());
                        wallmodel.setApp_id(itemObject.get("app_id").toString());
                        wallmodel.setImageUrl(image_url);

                        infoList.add(wallmodel);
                    }
                    newYearstickerdeutschSliderActivity.progressBar.setVisibility(View.GONE);
                    newYearstickerdeutschSliderActivity.adapter.notifyDataSetChanged();
                    // The page counter advances only after a response parses fully; on a parse
                    // error or a failure, only the progress bar is hidden.
                    page++;

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("TAG CArousel", "getDataList: " + e.toString());
                    newYearstickerdeutschSliderActivity.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                newYearstickerdeutschSliderActivity.progressBar.setVisibility(View.GONE);
            }
        });

        // Returns the list object right away; the enqueued call fills it later on the main thread.
        return infoList;
    }

}
