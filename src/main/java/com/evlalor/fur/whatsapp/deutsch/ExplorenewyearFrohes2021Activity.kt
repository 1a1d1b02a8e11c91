/*
 * Shows a two-column grid of picture items for one category and app, loaded page by page from a
 * web API, below a toolbar and with an adaptive banner ad. onCreate reads the category, app and
 * title from the launching intent, binds an adapter to the shared infoList and starts the first
 * getData call. getData posts the request asynchronously. Its callback appends the parsed items to
 * that same list, refreshes the adapter and advances page, so the next call asks for the following
 * page. Scrolling near the end and the error button both call getData again, and tapping an item
 * hands its fields to newYearstickerdeutschSliderActivity.
 */
package com.evlalor.fur.whatsapp.deutsch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.gson.JsonObject
import com.evlalor.fur.whatsapp.deutsch.adapters.ListAdapter
import com.evlalor.fur.whatsapp.deutsch.model.WallModel
import com.evlalor.fur.whatsapp.deutsch.rest.Restapi
import com.evlalor.fur.whatsapp.deutsch.utils.RecyclerItemClickListener
import com.evlalor.fur.whatsapp.deutsch.utils.RecyclerViewUtils.EndlessRecyclerOnScrollListener
import com.evlalor.fur.whatsapp.deutsch.utils.Utils

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ExplorenewyearFrohes2021Activity : AppCompatActivity() {

    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var error_layout: LinearLayout? = null
    var err_btn: Button? = null
    var err_msg: TextView? = null
    var category:String?=null
    var application:String?=null
    var  mAdapter: ListAdapter? = null
    var context: Context? = null
    var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Index of the next page to request. It starts at 0 and grows by one only after a response
     * parses, so a failed or unparsable page is requested again on the next load.
     */
    var page = 0
    var  load_more_view : RelativeLayout? = null
    var Title:String?=null
    var mToolbar : Toolbar? = null
    /**
     * Adapter position of the last tapped item, set together with wallmodel just before
     * openactivity reads both.
     */
    private var pos = 0
    var wallmodel: WallModel? = null
    var  gridLayoutManager: GridLayoutManager? = null
    var mInterstitialAd: AdManagerInterstitialAd? = null


    /** Shared list of loaded items */
    companion object {
        /**
         * Static, so other classes can reach the loaded items. onCreate replaces it with a new
         * empty list, and getData's callback fills that list in place.
         */
        @JvmField
        var infoList: MutableList<WallModel>? = null
    }


    private var adContainerView: LinearLayout? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        setContentView(R.layout.activity_explore)
        initToolbar()
        category=intent.getStringExtra("cat id")
        application=intent.getStringExtra("app id")

        /** Load banner Ad ***/
        adContainerView = findViewById(R.id.ad_view_container3)
        loadbannerad()

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        error_layout = findViewById<LinearLayout>(R.id.error_layout)
        err_btn = findViewById<Button>(R.id.err_btn)
        err_msg  = findViewById<TextView>(R.id.err_msg)

        // The list must exist before the adapter is built, because the adapter and the network
        // callback share this one list object.
        infoList = ArrayList()
        gridLayoutManager = GridLayoutManager(context, 2);
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Every eleventh position, counting from 0, fills both columns, and the rest share
                // a row. For example, positions 0, 11 and 22 each take a full row, while positions
                // 1 to 10 form five rows of two.
                return if (position % 11 == 0) 2
                else 1
            }
        }
        recyclerView!!.layoutManager = gridLayoutManager
        load_more_view = findViewById<RelativeLayout>(R.id.load_more_view)
        // This local val shadows the context field, which nothing here assigns.
        val context: Context = this@ExplorenewyearFrohes2021Activity
        mAdapter = ListAdapter(context, infoList,R.layout.item_list)
        recyclerView!!.adapter = mAdapter
        // Without a connection no request is made, and the error layout and its retry button show
        // instead.
        if (Utils.isConnected(context)){
            infoList = getData(page)
        }else{
            ShowErrorContent(getString(R.string.network_error),true,true) }

        // Retries with the current page, which failed loads never advanced.
        err_btn!!.setOnClickListener {
            if (Utils.isConnected(this)){
                infoList = getData(page)
            }else{
                ShowErrorContent(getString(R.string.network_error),true,true) }
        }

        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(gridLayoutManager) {
            // Requests page rather than current_page, so paging moves on only with successful
            // responses.
            override fun onLoadMore(current_page: Int) {
                if (Utils.isConnected(this@ExplorenewyearFrohes2021Activity)){
                    progressBar!!.visibility = View.VISIBLE
                    load_more_view!!.visibility = View.VISIBLE
                    getData(page)
                }
                else{
                    ShowErrorContent(getString(R.string.network_error),true,true)
                }
            }
        }
        recyclerView!!.addOnScrollListener(endlessRecyclerOnScrollListener!!)
        recyclerView!!.addOnItemTouchListener(
            RecyclerItemClickListener(
                context,
                RecyclerItemClickListener.OnItemClickListener { view, position ->
                    pos= position
                    // The tap position doubles as the list index, since the adapter displays
                    // infoList in order.
                    wallmodel = infoList!![position]
                    openactivity()
                })
        )
    }
    // Load banner ads
    private fun loadbannerad() {
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.banner_ad_id)
        // adSize reads the container's width, so adContainerView must be assigned before this
        // call, as onCreate does.
        adView!!.setAdSize(adSize)
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        adContainerView!!.addView(adView)
        adView!!.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // The width is 0 before the container has been laid out, which is the case during
            // onCreate, and then the full screen width is used. For example, 1080 px at density
            // 3.0 gives an ad width of 360 dp.
            var adWidthPixels = adContainerView!!.width.toFloat()
            if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        // Clearing after super has written removes everything saved, including view state, so a
        // recreated activity gets an empty bundle to restore from.
        oldInstanceState.clear()
    }

    /**
     * msg is always written, even when the layout stays hidden. show_btn and show_layout switch
     * the retry button and the whole error area separately.
     */
    fun ShowErrorContent( msg:String,show_btn:Boolean ,show_layout:Boolean ){
        if(show_layout){
            error_layout!!.visibility = View.VISIBLE
        }else{
            error_layout!!.visibility = View.GONE
        }
        if(show_btn){
            err_btn!!.visibility = View.VISIBLE
        }else{
            err_btn!!.visibility = View.GONE
        }
        err_msg!!.text = msg
    }

    override fun onResume() {
        // Runs before super on every resume, including the first one after onCreate, so the
        // listener created there is always present.
        endlessRecyclerOnScrollListener!!.reset(0, true)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** Set up the toolbar as action bar */
    private fun initToolbar(){
        Title=intent.getStringExtra("title")
        mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbar!!.title= Title
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        mToolbar!!.setNavigationOnClickListener{ onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**Api call request*/
    fun getData(pageIndex: Int): MutableList<WallModel>?{
        // Each call builds a new client and Retrofit instance, with a 10 MiB response cache in the
        // app's cache directory.
        val cacheSize = (10 * 1024 * 1024).toLong() // 10 MiB
        val cache = Cache(cacheDir, cacheSize)
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.cache(cache)
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        // mCacheControlInterceptor runs at network level, while the logging interceptor below is
        // added at application level.
        okHttpClientBuilder.networkInterceptors().add(mCacheControlInterceptor)
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        okHttpClientBuilder.interceptors().add(logging)

        val body = JsonObject()
        body.addProperty("token", "YOUR_API_TOKEN")
        body.addProperty("action", "getcontent")
        body.addProperty("cat_id", category)
        body.addProperty("app_id", application)
        // Page size is sent as the string "10", and the page number travels separately as
        // pageIndex.
        body.addProperty("item_per_page","10")


        val retrofit  = Retrofit.Builder()
            .baseUrl("https://stickers.example/APIS/PictureContent_api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClientBuilder.build())
            .build()
        val myAPI = retrofit.create(Restapi::class.java)
        val call = myAPI.getDataFed1(body, pageIndex)
        // The call is asynchronous, so the method returns infoList at once, before this callback
        // has added anything. Callers get the same list object, filled later.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {
                var responses: String? = null
                try {
                    // A null body leaves responses null, which becomes an empty string. That
                    // string fails JSON parsing below and ends in the catch that hides the
                    // spinners.
                    responses = response.body()?.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    val jsonObject = JSONObject(responses ?: "")
                    // Throws JSONException when the response has no data key, so such a response
                    // appends nothing and page stays unchanged.
                    jsonObject.getString("data")
                    val total = jsonObject.getInt("total")
                    val array = jsonObject.getJSONArray("data")
                    for (i in 0 until array.length()) {
                        val `object` = array[i] as JSONObject
                        val imageUrl: String =`object`["image"].toString()
                        val id = `object`["id"].toString().toInt()
                        val model =  WallModel()
                        model.setImageCategory(`object`["title"].toString())
                        // The server's total is copied onto every item, so each one carries the
                        // overall count to the slider screen.
                        model.setCount(total)
                        model.setcon_id(id)
                        model.setCat_id(`object`["cat_id"].toString())
                        model.setApp_id(`object`["app_id"].toString())
                        model.setImageUrl(imageUrl)
                        infoList!!.add(model)
                    }
                    progressBar!!.visibility = View.GONE
                    // A load that succeeds, after a retry for example, hides any earlier error.
                    error_layout!!.visibility = View.GONE
                    // Items are added before this notify, and page grows only here, after the
                    // whole array has parsed.
                    mAdapter!!.notifyDataSetChanged()
                    page++ // increment page index
                    load_more_view!!.visibility = View.GONE
                } catch (e: JSONException) {
                    e.printStackTrace()
                    progressBar!!.visibility = View.GONE
                    load_more_view!!.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                progressBar!!.visibility = View.GONE
                // The error screen appears only when nothing has been loaded yet, and it appears
                // without the retry button. Once items are shown, a failed page just hides the
                // spinners.
                if (mAdapter!!.itemCount== 0){
                    ShowErrorContent(getString(R.string.network_error),false,true)
                }
                load_more_view!!.visibility = View.GONE
            }
        })
        return infoList
    }

    private val REWRITE_CACHE_CONTROL_INTERCEPTOR =
        Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .header("Cache-Control",
                    String.format("Max Age=%d", 60 * 20))
                .build()
        }

    val mCacheControlInterceptor: Interceptor
            = Interceptor { chain ->
        var request = chain.request()
        val response: Response
        // Only POST requests get their Cache-Control header changed, depending on connectivity.
        // Other methods pass through unchanged, though every response is still rewritten below.
        if (request.method.equals("POST", ignoreCase = true)) {
            if (!Utils.isConnected(this)) {
                request = request.newBuilder()
                    .header("Cache-Control", "only-if-cached")
                    .build()
                response = chain.proceed(request)
            } else {
                request = request.newBuilder()
                    .header("Cache-Control", "public, max-stale=" + 60 * 15)
                    .build()
                response = chain.proceed(request)
            }
        } else {
            response = chain.proceed(request)
        }
        // Replaces the server's Cache-Control so the response counts as fresh for 900 seconds (60
        // × 15).
        response.newBuilder()
            .header("Cache-Control", "public, max-age=" + 60 * 15)
            .build()
    }

    fun openactivity() {
        // wallmodel and pos must already be set by the item click listener. All values go to the
        // slider activity as extras.
        val Category = wallmodel!!.getImageCategory()
        val count = wallmodel!!.getCount()
        val cat = wallmodel!!.getCat_id()
        val app = wallmodel!!.getApp_id()
        val id = wallmodel!!.getcon_id()
        val intent = Intent()
        intent.putExtra("title", Category)
        intent.putExtra("count", count)
        intent.putExtra("content_id",id)
        intent.putExtra("cat", cat)
        intent.putExtra("app", app)
        intent.putExtra("position", pos)
        intent.setClass(this, newYearstickerdeutschSliderActivity::class.java)
        startActivity(intent)
    }
}
