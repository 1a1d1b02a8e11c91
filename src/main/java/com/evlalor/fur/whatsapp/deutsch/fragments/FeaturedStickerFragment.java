/*
 * Shows a two-column grid of sticker categories fetched from a remote API, with an adaptive banner
 * ad above it and an error panel with a retry button. onCreateView wires the views and adapter to
 * the shared items list, then getData posts a request through Retrofit and OkHttp. The request's
 * callback appends parsed entries to that same list and refreshes the adapter, so the list must
 * exist before the request is sent. Tapping a cell opens ExplorenewyearFrohes2021Activity with
 * that entry's ids and title, and ShowErrorContent toggles the error panel for offline, failed,
 * empty and unparsable results.
 */
package com.evlalor.fur.whatsapp.deutsch.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.evlalor.fur.whatsapp.deutsch.ExplorenewyearFrohes2021Activity;
import com.evlalor.fur.whatsapp.deutsch.R;
import com.evlalor.fur.whatsapp.deutsch.adapters.FeaturedAdapter;
import com.evlalor.fur.whatsapp.deutsch.model.Actors;
import com.evlalor.fur.whatsapp.deutsch.model.WallModel;
import com.evlalor.fur.whatsapp.deutsch.rest.Restapi;
import com.evlalor.fur.whatsapp.deutsch.utils.RecyclerItemClickListener;
import com.evlalor.fur.whatsapp.deutsch.utils.RecyclerViewUtils.EndlessRecyclerOnScrollListener;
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

public class FeaturedStickerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout adContainerView;
    private AdView adView;
    TextView err_msg;
    FeaturedAdapter mAdapter;
    List<Actors> items;
    GridLayoutManager gridLayoutManager;
    Actors actors;
    ProgressBar progressBar;
    LinearLayout error_layout;
    Button err_btn;
    WallModel wallmodel;
    String category;
    Context context;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    RelativeLayout load_more_view;
    RecyclerView recyclerView;
    /**
     * pos is sent as the "position" extra by openactivity; page is the page number passed to
     * getData and is not changed in this class, so a retry requests the same page.
     */
    private int pos = 0;
    int page = 1;
    String application;
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .header("Cache-Control", String.format("Max Age=%d", 1200, 0))
                    .build();
        }
    };

    public FeaturedStickerFragment() {
        // Required empty public constructor
    }

    public static FeaturedStickerFragment newInstance(String param1, String param2) {
        FeaturedStickerFragment fragment = new FeaturedStickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept here so onCreateView can use it for the layout manager,
        // adapter, connectivity checks and ad.
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        adContainerView = view.findViewById(R.id.ad_view_container2);
        // The banner is built before layout, so the container still has width 0 and getAdSize
        // falls back to the full screen width.
        loadbannerad();
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        error_layout = view.findViewById(R.id.error_layout);
        err_btn = view.findViewById(R.id.err_btn);
        err_msg = view.findViewById(R.id.err_msg);
        // The adapter is constructed with this list and the network callback adds to the same
        // object; getData returns it unchanged, so the assignments below keep the field pointing
        // at that one list.
        items = new ArrayList<>();
        items.clear();
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        load_more_view = view.findViewById(R.id.load_more_view);
        //create and set adapter
        mAdapter = new FeaturedAdapter(context,items,R.layout.item_list_gifview);
        recyclerView.setAdapter(mAdapter);
        // With no connection the request is skipped and the error panel shows the network message
        // with the retry button.
        if (Utils.isConnected(context)) {
            items = getData(page);
        } else {
            ShowErrorContent(context.getString(R.string.network_error), true, true);

        }
        err_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry with a connection requests the same page again and appends its results
                // to whatever items already holds.
                if (Utils.isConnected(context)) {
                    items = getData(page);
                } else {
                    ShowErrorContent(context.getString(R.string.network_error), true, true);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // position indexes items directly, so it must match the adapter's order of the
                // same list; the extras use keys with spaces, which the started activity has to
                // read exactly.
                String cat= items.get(position).getCat_id();
                String app= items.get(position).getApp_id();
                Log.e("App id",app);
                actors = items.get(position);
                Intent intent=new Intent();
                intent.putExtra("cat id",cat);
                intent.putExtra("app id",app);
                intent.putExtra("title",items.get(position).getTitle());
                intent.setClass(getActivity(), ExplorenewyearFrohes2021Activity.class);
                startActivity(intent);

            }
        }));

        return view;
    }
    /**
     * Must run after adContainerView is found, since the AdView is added to it; loading then
     * proceeds asynchronously.
     */
    private void loadbannerad() {
        adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Anchored adaptive banners take a width in dp, so pixels are divided by density: a 1080 px
     * wide screen at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adwidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adwidth);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Both visibilities are set on every call, and the message is replaced even when the panel is
     * hidden, as the success path does with showLayout false.
     */
    private void ShowErrorContent(String msg, Boolean showBtn, Boolean showLayout) {
        if(showLayout){
            error_layout.setVisibility(View.VISIBLE);
        }
        else {
            error_layout.setVisibility(View.GONE);
        }
        if(showBtn){
            err_btn.setVisibility(View.VISIBLE);
        }
        else {
            err_btn.setVisibility(View.GONE);
        }
        err_msg.setText(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * Builds a fresh client and Retrofit instance per call, with a 10,485,760-byte (10 * 1024 *
     * 1024) disk cache in the app cache directory, 60 second timeouts and full-body logging. The
     * call is enqueued, so items is returned at once, before any result is added.
     */
    private List<Actors> getData(int currentPage) {
        Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        // As a network interceptor it sees the request as sent and rewrites response headers
        // before they reach the cache.
        okHttpClientBuilder.networkInterceptors().add(mCacheControlInterceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpClientBuilder.interceptors().add(logging);

        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl("https://stickers.example/APIS/PictureContent_api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build();
        Restapi api = restAdapter.create(Restapi.class);
        // The JSON body carries the token, action and a fixed app id; the page number goes to the
        // API method separately.
        JsonObject object=new JsonObject();
        object.addProperty("token","YOUR_API_TOKEN");
        object.addProperty("action","getcategories");
        object.addProperty("app_id","24");
        Call<ResponseBody> call = api.getDataFed1(object,currentPage);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // Reading the body can throw IOException, a null body on an unsuccessful
                    // response gives NullPointerException, and a missing "data" array or entry key
                    // gives JSONException; all three end in the network error with retry.
                    String jsondata = response.body().string();
                    JSONObject object = new JSONObject(jsondata);
                    Log.e("Image link",object.getString("data"));
                    JSONArray jsonArray=object.getJSONArray("data");
                    // Each element maps category_name to title, cid to category id, app_id to app
                    // id and image to the picture link before being appended.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject obj = (JSONObject)jsonArray.get(i);
                        String link = obj.get("image").toString();
                        Log.e("Image link",link);
                        Actors actor=new Actors();
                        actor.setTitle(obj.get("category_name").toString());
                        actor.setCat_id(obj.get("cid").toString());
                        actor.setApp_id(obj.get("app_id").toString());
                        actor.setImage(link);
                        items.add(actor);
                    }
                    progressBar.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    load_more_view.setVisibility(View.GONE);
                    // Counts what the adapter holds after this page was added, so an empty result
                    // shows the no-record panel without a retry button, while any entries hide the
                    // panel.
                    if (mAdapter.getItemCount() == 0) {
                        Toast.makeText(context, "No More Data Available", Toast.LENGTH_LONG).show();
                        ShowErrorContent(context.getString(R.string.no_record), false, true);
                    } else {
                        ShowErrorContent(context.getString(R.string.no_record), false, false);
                    }
                } catch (IOException | NullPointerException | JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    ShowErrorContent(context.getString(R.string.network_error), true, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The error is shown with the retry button, as when offline.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                ShowErrorContent(context.getString(R.string.network_error), true, true);
            }
        });
        return items;
    }
    /**
     * Opens the same activity as an item tap but from wallmodel's fields under other keys;
     * wallmodel must be non-null here or the first getter throws NullPointerException.
     */
    public void openactivity() {
        String category = wallmodel.getImageCategory();
        int count = wallmodel.getCount();
        String cat = wallmodel.getCat_id();
        String app = wallmodel.getApp_id();
        int content = wallmodel.getcon_id();

        Intent intent1 = new Intent();
        intent1.putExtra("title",category);
        intent1.putExtra("count",count);
        intent1.putExtra("content_id",content);
        intent1.putExtra("cat",cat);
        intent1.putExtra("app",app);
        intent1.putExtra("position",pos);
        intent1.setClass(getActivity(), ExplorenewyearFrohes2021Activity.class);

        startActivity(intent1);
    }
    /**
     * Only POST requests get a request header: "only-if-cached" offline, so OkHttp answers from
     * its cache or fails, and "public, max-stale=900" (60 * 15 seconds) online. Every response is
     * rewritten to "public, max-age=900", fresh for 15 minutes.
     */
    public final Interceptor mCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.method().equals("POST")) {
                if (!Utils.isConnected(context)) {
                    request = request.newBuilder()
                            .header("Cache-Control", "only-if-cached")
                            .build();
                } else {
                    request = request.newBuilder()
                            .header("Cache-Control", "public, max-stale=" + 60 * 15)
                            .build();
                }
            }
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 60 * 15)
                    .build();
        }
    };
}
