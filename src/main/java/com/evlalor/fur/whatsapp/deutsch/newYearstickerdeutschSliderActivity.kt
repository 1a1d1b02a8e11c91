/*
 * Shows a swipeable pager of images taken from ExplorenewyearFrohes2021Activity.infoList, opening
 * at the position passed in the intent. For the current page, the user can send the image to a
 * fixed app package, share it through a chooser, or set it as the home or lock-screen wallpaper.
 * Each action runs an AsyncTask: doInBackground downloads bytes or a bitmap by the pager's current
 * index, and onPostExecute, on the main thread, writes a file to the public Downloads folder and
 * starts an intent, or calls WallpaperManager. Interstitial and rewarded ads loaded here can run
 * first, and the work starts once the ad closes or fails to show. The tasks share companion and
 * activity fields such as array, gifInputStream, dialog and actionCheck, which each run
 * overwrites.
 */
package com.evlalor.fur.whatsapp.deutsch

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.github.clans.fab.FloatingActionButton
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.evlalor.fur.whatsapp.deutsch.adapters.CarouselStickerPagerAdapter
import com.evlalor.fur.whatsapp.deutsch.ads.AppOpenManager
import com.evlalor.fur.whatsapp.deutsch.model.WallModel
import com.evlalor.fur.whatsapp.deutsch.utils.PreferenceUtils
import com.evlalor.fur.whatsapp.deutsch.utils.setSmartClickListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * onCreate needs the launching intent to carry extras and
 * ExplorenewyearFrohes2021Activity.infoList to be non-null; both are dereferenced with !! and a
 * missing one crashes the activity at start.
 */
class newYearstickerdeutschSliderActivity : AppCompatActivity() {
    var coordinatorLayout: CoordinatorLayout? = null
    var toolbar: Toolbar? = null

    /**
     * Companion fields are static, so every instance of this activity shares them and each
     * onCreate overwrites them. The tasks reach the pager, adapter and progressBar through these
     * fields, so they always see the views of the instance created last.
     */
    companion object {
        @JvmField
        var FIRST_PAGE = 0
        const val LOOPS = 1000

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var adapter: CarouselStickerPagerAdapter? = null
        @JvmField
        var pager: ViewPager? = null
        private const val TAG = "SliderPagerActivity"
        @JvmField
        var title: String? = null
        @JvmField
        var txt_title: TextView? = null
        /**
         * Item count from the "count" extra; Bundle.getInt returns 0 when the key is missing.
         */
        @JvmField
        var total = 0
        @JvmField
        var Category: String? = null
        @JvmField
        var Application: String? = null

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var progressBar: ProgressBar? = null
        /**
         * Written by the rewarded-ad reward callback with the pager index that was current when
         * the reward was earned.
         */
        var selectedItem = 0
        /**
         * Last downloaded byte array from any GIF task. Each doInBackground reassigns it, and
         * reading it before the first assignment throws UninitializedPropertyAccessException.
         */
        lateinit var array: ByteArray
    }

    var mInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Starts as an empty list and is replaced in onCreate by the same infoList object the adapter
     * pages through, so a pager index is also a valid index here.
     */
    var mResources: List<WallModel>? = ArrayList()
    var str_device: String? = null
    var dialog: MaterialDialog? = null
    var outputFile: File? = null
    var model: WallModel? = null
    var file: File? = null
    var fab_save: FloatingActionButton? = null
    var fab_setWallpaper: FloatingActionButton? = null
    var fab_whatsapp: FloatingActionButton? = null
    var fab_share: FloatingActionButton? = null
    var img: Bitmap? = null
    var wallpaperInterstitialAd: AdManagerInterstitialAd? = null
    var finterstitalAd: AdManagerInterstitialAd? = null
    var whatsappInterstitialAd: AdManagerInterstitialAd? = null
    var IinterstitalAd: AdManagerInterstitialAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * True from the moment a rewarded-ad load is requested until either load callback runs.
     */
    var isLoading: Boolean = false
    var alertDialogRewardedAd: AlertDialog? = null
    /**
     * Holds "home" or "lock". setWallpaper and setLockScreen write it just before starting
     * DownloadAndSetWallpaper, and the task reads it only in onPostExecute, so the branch taken
     * follows whichever value was written last.
     */
    var actionCheck = ""
    var gifFile: File? = null
    /**
     * Open HTTP stream of the most recent GIF download; all download tasks assign this single
     * field.
     */
    var gifInputStream: InputStream? = null
    lateinit var gif_array: ByteArray
    private var adView: AdView? = null
    private var adContainerView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        setContentView(R.layout.activity_gifslider)

        // The container has to be looked up before loadbannerad, which both measures its width and
        // adds the AdView to it.
        adContainerView = findViewById<LinearLayout>(R.id.ad_view_container4)
        loadbannerad()

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        // One request object serves both interstitial loads. Each load is asynchronous and its
        // callback fills the matching field later, so a tap made before the callback runs finds
        // null and starts the work with no ad.
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(this,
            getString(R.string.inter_ad_whatsapp_id),
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    whatsappInterstitialAd = interstitialAd
                    Log.i(TAG, "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, loadAdError.toString())
                    whatsappInterstitialAd = null
                }
            })

        // The unit id comes from the inter_ad_instagram_id resource, but the result is stored in
        // wallpaperInterstitialAd and is shown only before the wallpaper dialog; the btn_instagram
        // handler shows no ad.
        AdManagerInterstitialAd.load(this,
            getString(R.string.inter_ad_instagram_id),
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    wallpaperInterstitialAd = interstitialAd
                    Log.i(TAG, "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, loadAdError.toString())
                    wallpaperInterstitialAd = null
                }
            })

        coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // These extras come from the launching intent; getString yields null for a missing key,
        // which only leaves the toolbar title text empty.
        newYearstickerdeutschSliderActivity.title = intent.extras!!.getString("title")
        Category = intent.extras!!.getString("cat")
        Application = intent.extras!!.getString("app")
        FIRST_PAGE = intent.getIntExtra("position", 0)
        // Throws NullPointerException if the explorer screen's list has not been set; otherwise it
        // just logs the list size.
        ExplorenewyearFrohes2021Activity.infoList!!.also {
            Log.e("image url", it.size.toString())
        }
        total = intent.extras!!.getInt("count")

        mResources = ExplorenewyearFrohes2021Activity.infoList

        pager = findViewById<ViewPager>(R.id.myviewpager)
        txt_title = findViewById<TextView>(R.id.title)
        toolbar = findViewById<Toolbar>(R.id.appbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (toolbar != null) {
            toolbar!!.setNavigationOnClickListener { onBackPressed() }
        }
        txt_title?.text = newYearstickerdeutschSliderActivity.title

        // The adapter gets the same infoList that mResources points to. It is also registered as
        // the page-change listener, so it sees every page switch.
        adapter = CarouselStickerPagerAdapter(this, supportFragmentManager, ExplorenewyearFrohes2021Activity.infoList)
        pager!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
        pager!!.addOnPageChangeListener(adapter!!)
        // Opens on the tapped item. The pager clamps a position past the end to the last page,
        // e.g. position 30 with 20 items shows item 19.
        pager!!.setCurrentItem(FIRST_PAGE)
        // Keeps one page on each side of the current one alive; this is the smallest limit
        // ViewPager accepts.
        pager!!.offscreenPageLimit = 1
        pager!!.clipToPadding = false
        // Converts 40 dp to pixels by screen density, e.g. 80 px at density 2.0 or 105 px at
        // 2.625. The negative margin then pulls neighbouring pages that many pixels toward the
        // current one, and clipToPadding false lets them draw outside the padding.
        val pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            40.0f,
            resources.displayMetrics).toInt()
        pager!!.pageMargin = -pageMargin

        // Each interstitial is loaded once in onCreate and set to null on dismissal. After the
        // first dismissal, later taps run the task directly without an ad. When an ad is held, the
        // download starts only after it is dismissed or has failed to show.
        findViewById<View>(R.id.btn_whatsapp).setOnClickListener {
            if (whatsappInterstitialAd != null) {
                whatsappInterstitialAd!!.show(this@newYearstickerdeutschSliderActivity)
                whatsappInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        whatsappInterstitialAd = null
                        GIFDownloadAndShareTask(false)
                            .execute(pager!!.currentItem)
                    }

                    // Failing to show is handled as a dismissal, so the ad is dropped and the
                    // share task still runs.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        onAdDismissedFullScreenContent()
                    }
                })
            } else {
                GIFDownloadAndShareTask(false)
                    .execute(pager!!.currentItem)
            }
        }

        // No interstitial guards this button; the task starts at once for the page current at tap
        // time.
        findViewById<View>(R.id.btn_instagram).setOnClickListener {
            GIFInstagramTask(false)
                .execute(pager!!.currentItem)
        }

        findViewById<View>(R.id.btn_fb).setOnClickListener {
            GIFfbTask(false)
                .execute(pager!!.currentItem)
        }

        // Same ad pattern as the btn_whatsapp handler, but the follow-up is the wallpaper dialog.
        // The page index is read when the ad closes, not when the button was tapped.
        findViewById<View>(R.id.btn_wallpaper).setOnClickListener {
            if (wallpaperInterstitialAd != null) {
                wallpaperInterstitialAd!!.show(this@newYearstickerdeutschSliderActivity)
                wallpaperInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        wallpaperInterstitialAd = null
                        pager?.let { alertDialogWallpaper(it.currentItem) }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        onAdDismissedFullScreenContent()
                    }
                })
            } else {
                pager?.let { alertDialogWallpaper(it.currentItem) }
            }
        }

        // Saves the image into a Downloads subfolder and then shares it through a chooser, with no
        // fixed target package and no ad first.
        findViewById<View>(R.id.fab_share).setOnClickListener {
            ShareTask()
                .execute(pager!!.currentItem)
        }
    }

    /**
     * Creates the banner in code rather than in the layout, so its size can be set from the
     * container's width before it is added and loaded.
     */
    private fun loadbannerad() {
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.banner_ad_id2)
        // This runs during onCreate, before layout, so the container reports width 0 and the
        // adSize getter falls back to the screen width.
        adView!!.adSize = adSize
        val extras = Bundle()
        // Passed to the AdMob adapter as a network extra, which requests a collapsible banner
        // anchored at the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adContainerView!!.addView(adView)

        //load adaptive banner
        adView!!.loadAd(adRequest)
    }

    /**
     * Works out the adaptive banner width in dp. Example: container width 0 before layout, screen
     * 1080 px at density 2.625, giving 1080 / 2.625 = 411.4, truncated to 411 dp, which is passed
     * to the anchored adaptive size call for the current orientation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            var adWidthPixels = adContainerView!!.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed or replaced. The message is the
     * succesfully string, then the given folder name, then " !".
     */
    private fun showSnackbar(aFile: File, downloads: String) {
        Snackbar.make(this.coordinatorLayout!!,
            getString(R.string.succesfully) + downloads + " !",
            Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.view_image)) {
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                i.setDataAndType(Uri.parse("file://" + aFile.absolutePath), "image/gif")
                startActivity(i)
            }.setActionTextColor(Color.YELLOW)
            .apply {
                // Reaches the Material snackbar's message view by its library resource id to force
                // white text.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(
                    Color.WHITE)
                show()
            }
    }

    /**
     * Downloads the current page's image as raw bytes, writes it to Downloads, and sends it with
     * ACTION_SEND. When isAllShare is false, which is what every caller here passes, the target
     * package must be installed and the intent is bound to it.
     */
    private inner class GIFfbTask(var isAllShare: Boolean) :
        AsyncTask<Int?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            // showProgress replaces the activity-wide dialog field, and onPostExecute dismisses
            // whatever that field holds at that time with !!.
            showProgress()
        }

        override fun doInBackground(vararg params: Int?): ByteArray? {
            try {
                // params[0] is the pager index passed to execute. An index outside mResources
                // throws IndexOutOfBoundsException, which neither catch block handles.
                val url_value = mResources!![params[0]!!].imageUrl
                gifURL = URL(url_value)
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                // gifInputStream is an activity field shared by every download task. A connection
                // error, or a read error below, ends the task with null, which onPostExecute
                // reports with a toast.
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // use closes the HTTP stream whether or not reading succeeds. A null from
            // streamToBytes returns null, which onPostExecute turns into the failure toast.
            array = gifInputStream!!.use { streamToBytes(it) } ?: return null
            return array
        }

        override fun onPostExecute(bytes: ByteArray?) {
            dialog!!.dismiss()
            if (bytes == null) {
                Toast.makeText(applicationContext, "Das Herunterladen des Bildes ist fehlgeschlagen", Toast.LENGTH_LONG)
                    .show()
                return
            }
            val path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
            // Names carry System.currentTimeMillis(), so two saves get different files only if
            // they start in different milliseconds.
            val aFile = File(path, "Image" + System.currentTimeMillis() + ".gif")
            try {
                path.mkdirs()
                FileOutputStream(aFile).use { fileOutputStream ->
                    fileOutputStream.write(bytes)
                    fileOutputStream.flush()
                }
                val sharingIntent = Intent(Intent.ACTION_SEND)
                if (!this.isAllShare) {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed. Control then jumps to the not-installed toast before any intent
                    // is started, but the GIF has already been written to Downloads.
                    packageManager.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA)
                    sharingIntent.setPackage("com.facebook.katana")
                }
                if (sharingIntent.resolveActivity(packageManager) != null) {
                    startActivity(sharingIntent)
                }
                val text = getString(R.string.download_more_from_link)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                // The authority must match a FileProvider declared in the manifest, and the file's
                // folder must be covered by that provider's paths. Otherwise getUriForFile throws
                // IllegalArgumentException, which neither catch block handles.
                val uri =
                    FileProvider.getUriForFile(applicationContext,
                        "com.evlalor.fur.whatsapp.deutsch.fileprovider",
                        aFile)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sharingIntent.type = "image/gif"
                // Gives the receiving app temporary read access to the content URI so it can open
                // the saved file.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(sharingIntent)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(applicationContext, "Failed to save image", Toast.LENGTH_SHORT).show()
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(applicationContext, "Facebook not Installed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same download, save and package check as GIFfbTask, bound to a different fixed package; the
     * btn_instagram handler starts it with no ad.
     */
    private inner class GIFInstagramTask(var isAllShare: Boolean) :
        AsyncTask<Int?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            showProgress()
        }

        override fun doInBackground(vararg params: Int?): ByteArray? {
            try {
                val url_value = mResources!![params[0]!!].imageUrl
                gifURL = URL(url_value)
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            array = gifInputStream!!.use { streamToBytes(it) } ?: return null
            return array
        }

        override fun onPostExecute(bytes: ByteArray?) {
            dialog!!.dismiss()
            if (bytes == null) {
                Toast.makeText(applicationContext, "Das Herunterladen des Bildes ist fehlgeschlagen", Toast.LENGTH_LONG)
                    .show()
                return
            }
            val path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
            val aFile = File(path, "Image" + System.currentTimeMillis() + ".gif")
            try {
                path.mkdirs()
                FileOutputStream(aFile).use { fileOutputStream ->
                    fileOutputStream.write(bytes)
                    fileOutputStream.flush()
                }
                val sharingIntent = Intent(Intent.ACTION_SEND)
                if (!this.isAllShare) {
                    packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA)
                    sharingIntent.setPackage("com.instagram.android")
                }
                val text = getString(R.string.download_more_from_link)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                val uri =
                    FileProvider.getUriForFile(applicationContext,
                        "com.evlalor.fur.whatsapp.deutsch.fileprovider",
                        aFile)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sharingIntent.type = "image/gif"
                startActivity(sharingIntent)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(applicationContext, "Failed to save image", Toast.LENGTH_SHORT).show()
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(applicationContext, "Instagram not Installed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same flow as the other package tasks, but the file name uses its own prefix and the target
     * is a third fixed package. The btn_whatsapp handler runs it directly or after its
     * interstitial closes.
     */
    inner class GIFDownloadAndShareTask(var isAllShare: Boolean) :
        AsyncTask<Int?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            showProgress()
        }

        override fun doInBackground(vararg params: Int?): ByteArray? {
            try {
                val url_value = mResources!![params[0]!!].imageUrl
                gifURL = URL(url_value)
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            array = gifInputStream!!.use { streamToBytes(it) } ?: return null
            return array
        }

        override fun onPostExecute(bytes: ByteArray?) {
            dialog!!.dismiss()
            if (bytes == null) {
                Toast.makeText(applicationContext, "Das Herunterladen des Bildes ist fehlgeschlagen", Toast.LENGTH_LONG)
                    .show()
                return
            }
            val path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
            val aFile = File(path, "Guten Morgen" + System.currentTimeMillis() + ".gif")
            try {
                path.mkdirs()
                FileOutputStream(aFile).use { fileOutputStream ->
                    fileOutputStream.write(bytes)
                    fileOutputStream.flush()
                }
                val sharingIntent = Intent(Intent.ACTION_SEND)
                if (!this.isAllShare) {
                    // A missing package raises NameNotFoundException here and leads to the
                    // not-installed toast; the downloaded file stays in Downloads.
                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                    sharingIntent.setPackage("com.whatsapp")
                }
                val shareBody = getString(R.string.download_more_from_link)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                val uri =
                    FileProvider.getUriForFile(applicationContext,
                        "com.evlalor.fur.whatsapp.deutsch.fileprovider",
                        aFile)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sharingIntent.type = "image/gif"
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(sharingIntent)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(applicationContext, "Failed to save image", Toast.LENGTH_SHORT).show()
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(applicationContext, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a two-button chooser from a custom layout. Each button starts the matching wallpaper
     * task for the given position but leaves the dialog open.
     */
    private fun showWallpaperOptionDialog(selectedPosition: Int) {
        val builder = AlertDialog.Builder(this, R.style.CustomDialogTheme)
        builder.setTitle("Was w\u00fcrdest du gern tun?")

        // Inflate custom layout
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_wallpaper_options, null)
        val btnSetLock = dialogView.findViewById<Button>(R.id.button_lock_screen)
        val btnSetWallpaper = dialogView.findViewById<Button>(R.id.button_set_wallpaper)

        // Set click listeners
        btnSetLock.setOnClickListener {
            setLockScreen(selectedPosition)
        }

        btnSetWallpaper.setOnClickListener {
            setWallpaper(selectedPosition)
        }
        builder.setView(dialogView)
        builder.create().show()
    }

    /**
     * Unlike setWallpaper it does not show the progress bar first, though the task hides the bar
     * when it finishes.
     */
    private fun setLockScreen(selectedPosition: Int) {
        actionCheck = "lock"
        DownloadAndSetWallpaper().execute(selectedPosition)
    }

    /**
     * Loads the page image as a Bitmap off the main thread, then scales it to the display and
     * applies it as the home or lock wallpaper, depending on actionCheck.
     */
    private inner class DownloadAndSetWallpaper :
        AsyncTask<Int?, Int?, Bitmap?>() {
        override fun doInBackground(vararg params: Int?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val imageUrl = mResources!![params[0]!!].imageUrl
                // Picasso's get() loads synchronously and refuses to run on the main thread, which
                // is why it sits in doInBackground. Only IOException is caught, and it leaves
                // bitmap null.
                bitmap = Picasso.get().load(imageUrl).get()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            progressBar!!.visibility = View.GONE
            if (bitmap != null) {
                val metrics = windowManager.defaultDisplay
                // Stretches to the exact display size without keeping the aspect ratio, and with
                // filtering off. Example: a 500 × 500 image on a 1080 × 2340 display becomes 1080
                // × 2340, about 2.2 times wider and 4.7 times taller.
                val wallpaperBitmap = Bitmap.createScaledBitmap(bitmap, metrics.width, metrics.height, false)
                val wallpaperManager = WallpaperManager.getInstance(this@newYearstickerdeutschSliderActivity)
                // Any value other than "home" takes the lock-screen branch.
                if (actionCheck == "home") {
                    try {
                        wallpaperManager.suggestDesiredDimensions(metrics.width, metrics.height)
                        wallpaperManager.setBitmap(wallpaperBitmap)
                        Toast.makeText(this@newYearstickerdeutschSliderActivity,
                            getString(R.string.wallpaper),
                            Toast.LENGTH_LONG)
                            .show()

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The which-flags overload of setBitmap exists only from API 24. Below
                        // that, the plain call sets the system wallpaper even though the
                        // lock-screen toast is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wallpaperManager.setBitmap(wallpaperBitmap,
                                null,
                                true,
                                WallpaperManager.FLAG_LOCK)
                        } else wallpaperManager.setBitmap(wallpaperBitmap)
                        Toast.makeText(this@newYearstickerdeutschSliderActivity,
                            getString(R.string.wallpaper_lock),
                            Toast.LENGTH_LONG)
                            .show()
                    } catch (e: IOException) {
                        // As in the home-screen branch, the error is only printed.
                        e.printStackTrace()
                    }
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Das Herunterladen des Bildes ist fehlgeschlagen",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Treats the stored image string as a URI opened through contentResolver, so it only works for
     * schemes ContentResolver can open, such as content: or file:. Other schemes raise
     * FileNotFoundException, which the IOException catch swallows.
     */
    private fun setLockScreenWallpaper(selectedPosition: Int) {
        val imageUrl = mResources!![selectedPosition].imageUrl
        if (imageUrl.isNullOrEmpty()) {
            Toast.makeText(this, "Invalid image path", Toast.LENGTH_SHORT).show()
            return
        }

        val imageUri = Uri.parse(imageUrl)
        try {
            val wallpaperManager = WallpaperManager.getInstance(this)

            // From API 29 it decodes the bitmap from a read-only file descriptor and applies it
            // only to the lock screen, closing the descriptor afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val fileDescriptor = contentResolver!!.openFileDescriptor(imageUri, "r")
                fileDescriptor?.let {
                    val bitmap = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    it.close()
                }
            } else {
                val inputStream = contentResolver!!.openInputStream(imageUri)
                if (inputStream != null) {
                    // setStream with a which-flag exists only from API 24, hence this inner check
                    // on the older-API branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setStream(inputStream, null, true, WallpaperManager.FLAG_LOCK)
                    }
                    inputStream.close()
                }
            }

            Toast.makeText(this, "Hintergrund aktualisiert", Toast.LENGTH_SHORT)
                .show()

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the progress bar, marks the action as "home", and starts the download;
     * DownloadAndSetWallpaper hides the bar when it ends.
     */
    private fun setWallpaper(position: Int) {
        progressBar!!.visibility = View.VISIBLE
        actionCheck = "home"
        DownloadAndSetWallpaper().execute(position)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_slider, menu)
        return true
    }

    /**
     * Finishes on the action_cancle item, then still passes every item on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancle) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds an indeterminate MaterialDialog and stores it in dialog. Each call replaces the
     * reference, so only the newest dialog can be dismissed through this field.
     */
    private fun showProgress() {
        dialog = MaterialDialog.Builder(this)
            .title(R.string.title_sacing)
            .content(R.string.please_wait)
            .progress(true, 0)
            .build()
        dialog?.show()
    }

    /**
     * Same byte download as the share tasks, but it shows the activity progress bar instead of a
     * dialog. It saves directly into Downloads and offers to open the file through showSnackbar.
     */
    private inner class GIFDownloadTask() :
        AsyncTask<Int?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar!!.visibility = View.VISIBLE
        }

        protected override fun onProgressUpdate(vararg progress: Int?) {
            super.onProgressUpdate(*progress)
        }

        override fun doInBackground(vararg params: Int?): ByteArray? {
            try {
                val url_value = mResources!![params[0]!!].imageUrl
                gifURL = URL(url_value)
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            array = streamToBytes(gifInputStream!!) ?: return null
            return array
        }

        override fun onPostExecute(bytes: ByteArray?) {
            progressBar!!.visibility = View.GONE
            // A failed download only hides the bar, with no message to the user.
            if (bytes == null) return
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "gif" + System.currentTimeMillis() + ".gif")
            try {
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(array)
                    fileOutputStream.flush()
                }
                showSnackbar(file, "Downloads")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Downloads the page image like GIFDownloadTask, saves it in Downloads under another prefix,
     * and starts ACTION_SEND with no fixed package, letting the system pick the receiver.
     */
    private inner class GIFDownloadShareTask() :
        AsyncTask<Int?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar!!.visibility = View.VISIBLE
        }

        protected override fun onProgressUpdate(vararg progress: Int?) {
            super.onProgressUpdate(*progress)
        }

        override fun doInBackground(vararg params: Int?): ByteArray? {
            try {
                val url_value = mResources!![params[0]!!].imageUrl
                gifURL = URL(url_value)
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            array = streamToBytes(gifInputStream!!) ?: return null
            return array
        }

        override fun onPostExecute(bytes: ByteArray?) {
            progressBar!!.visibility = View.GONE
            if (bytes == null) return
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "gifImage" + System.currentTimeMillis() + ".gif")
            try {
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(array)
                    fileOutputStream.flush()
                }
                val sharingIntent = Intent(Intent.ACTION_SEND)
                val uri =
                    FileProvider.getUriForFile(applicationContext,
                        "com.evlalor.fur.whatsapp.deutsch.fileprovider",
                        file)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sharingIntent.type = "image/gif"
                startActivity(sharingIntent)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the whole stream into memory and returns it. Each call allocates two 3 MiB blocks (3
     * * 1024 * 1024 = 3,145,728 bytes each), a 3 MiB read buffer plus the initial output capacity,
     * whatever the download size. A read error gives null, so a truncated download is never kept.
     */
    private fun streamToBytes(inputStream: InputStream): ByteArray? {
        val baos = ByteArrayOutputStream(3 * 1024 * 1024)
        val buffer = ByteArray(3 * 1024 * 1024)
        var len: Int
        try {
            // read returns -1 only at end of stream; a 0-byte read writes nothing and loops again.
            // Example: a 5,000,000-byte GIF fills the output buffer past 3,145,728 bytes, so it
            // doubles to 6,291,456, and toByteArray copies out exactly 5,000,000 bytes.
            while ((inputStream.read(buffer).also { len = it }) >= 0) {
                baos.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            return null
        }
        return baos.toByteArray()
    }

    /**
     * Downloads the page image, picks a .gif or .jpg extension from the response's Content-Type,
     * saves it in a Downloads subfolder with a second-resolution timestamp name, and reports the
     * result with a snackbar or a toast.
     */
    private inner class LongTask() :
        AsyncTask<Int?, Void?, String?>() {

        var progressDialog: ProgressDialog? = null    // create one instance of progress Dialog


        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(this@newYearstickerdeutschSliderActivity)
            progressDialog!!.setMessage("Wird Heruntergeladen......")
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg pos: Int?): String? {
            try {


                //get the image url from the position in the mResources list
                val imageUrl: String? = pos[0]?.let { mResources?.get(it)?.imageUrl }

                //download the image using url [ got by getImageUrl() method ]
                val url = URL(imageUrl)
                // The cast holds for http and https URLs; any other scheme would throw
                // ClassCastException, which the IOException catch does not cover.
                val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
                conn.connect()

                //we get the image from the url and store in is
                val input: InputStream = conn.inputStream

                // read the whole stream into memory
                val buffer = ByteArray(4096)
                var bytesRead: Int
                val outputStream = ByteArrayOutputStream()
                // Copies in 4 KiB reads until read returns -1, so memory grows with the file size
                // rather than being reserved up front as in streamToBytes.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                input.close()

                // Determine the file extension based on the Content-Type header
                val contentType = conn.contentType
                var extension = ".jpg" // Default extension
                if (contentType != null) {
                    if (contentType.equals("image/gif", ignoreCase = true)) {
                        extension = ".gif"
                    } else if (contentType.equals("image/jpeg", ignoreCase = true)) {
                        extension = ".jpg"
                    }
                }

                // Save the image to storage
                return saveGifImage(outputStream.toByteArray(), extension)

            } catch (e: IOException) {
                Log.e("saveGifImage()", "Error saving GIF image: ${e.message}")
                return null
            }

        }

        /**
         * Creates the subfolder if needed, writes the bytes in one call, and returns the absolute
         * path, or null when any step throws IOException.
         */
        private fun saveGifImage(gifData: ByteArray, extension: String): String? {
            try {
                // Get the directory for storing the downloaded images
                val directory =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "Guten Morgen 2024")
                directory.mkdirs()

                // Create a file with a unique name
                val timeStamp = SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(Date())
                val imageFile = File(directory, "Gif_$timeStamp$extension")

                // Write the GIF data to the file
                FileOutputStream(imageFile).use { fos ->
                    fos.write(gifData)
                }

                return imageFile.absolutePath
            } catch (e: IOException) {
                Log.e("saveGifImage()", "Error saving GIF image: ${e.message}")
                return null
            }
        }


        /**
         * A non-null path means the file exists, so the snackbar can offer to open it; null means
         * the download or the save failed.
         */
        override fun onPostExecute(fileAbsolutePath: String?) {
            super.onPostExecute(fileAbsolutePath)
            //dismiss the progress dialog after downloading
            progressDialog!!.dismiss()

            if (fileAbsolutePath != null) {

                //now call the showSnackbar to show the saved file
                val downloadedFile = File(fileAbsolutePath)
                showSnackbar(downloadedFile, "Storage")
            } else Toast.makeText(this@newYearstickerdeutschSliderActivity.application,
                "Failed to save GIF",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same download and save steps as LongTask, then the result is shared through a system chooser
     * instead of a snackbar.
     */
    private inner class ShareTask() :
        AsyncTask<Int?, Void?, String?>() {

        var progressDialog: ProgressDialog? = null    // create one instance of progress Dialog


        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(this@newYearstickerdeutschSliderActivity)
            progressDialog!!.setMessage("Wird Heruntergeladen......")
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg pos: Int?): String? {
            try {


                //get the image url from the position in the mResources list
                val imageUrl: String? = pos[0]?.let { mResources?.get(it)?.imageUrl }

                //download the image using url [ got by getImageUrl() method ]
                val url = URL(imageUrl)
                val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
                conn.connect()

                //we get the image from the url and store in is
                val input: InputStream = conn.inputStream

                // read the whole stream into memory
                val buffer = ByteArray(4096)
                var bytesRead: Int
                val outputStream = ByteArrayOutputStream()
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                input.close()

                // Determine the file extension based on the Content-Type header
                val contentType = conn.contentType
                var extension = ".jpg" // Default extension
                if (contentType != null) {
                    if (contentType.equals("image/gif", ignoreCase = true)) {
                        extension = ".gif"
                    } else if (contentType.equals("image/jpeg", ignoreCase = true)) {
                        extension = ".jpg"
                    }
                }

                // Save the image to storage
                return saveGifImage(outputStream.toByteArray(), extension)

            } catch (e: IOException) {
                Log.e("saveGifImage()", "Error saving GIF image: ${e.message}")
                return null
            }

        }

        private fun saveGifImage(gifData: ByteArray, extension: String): String? {
            try {
                // Get the directory for storing the downloaded images
                val directory =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "Guten Morgen 2024")
                directory.mkdirs()

                // Create a file with a unique name
                val timeStamp = SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(Date())
                val imageFile = File(directory, "Gif_$timeStamp$extension")

                // Write the GIF data to the file
                FileOutputStream(imageFile).use { fos ->
                    fos.write(gifData)
                }

                return imageFile.absolutePath
            } catch (e: IOException) {
                Log.e("saveGifImage()", "Error saving GIF image: ${e.message}")
                return null
            }
        }


        override fun onPostExecute(fileAbsolutePath: String?) {
            super.onPostExecute(fileAbsolutePath)
            progressDialog?.dismiss()

            if (fileAbsolutePath != null) {
                val downloadedFile = File(fileAbsolutePath)
                val sharingIntent = Intent(Intent.ACTION_SEND)

                val shareBody = getString(R.string.download_more_from_link)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)

                // Use FileProvider to get the content URI
                val uri = FileProvider.getUriForFile(
                    applicationContext,
                    "com.evlalor.fur.whatsapp.deutsch.fileprovider",
                    downloadedFile
                )

                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The wildcard type covers both the .gif and .jpg files that saveGifImage may
                // produce.
                sharingIntent.type = "image/*"
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The chooser lists every app that accepts ACTION_SEND for images, and the grant
                // flag above lets the chosen one read the file.
                startActivity(Intent.createChooser(sharingIntent, "Share Image"))
            } else {
                Toast.makeText(applicationContext, "Failed to save image", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Takes a URL string rather than a pager index, downloads its bytes into gif_array, and on
     * completion hides the progress bar and resets the wallpaper.
     */
    private inner class GIFTask() :
        AsyncTask<String?, Int?, ByteArray?>() {
        var gifURL: URL? = null
        override fun onPreExecute() {
            super.onPreExecute()
            progressBar!!.visibility = View.VISIBLE
        }

        protected override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // values[0]!! throws if progress is ever published as null.
            progressBar!!.progress = values[0]!!
        }

        override fun doInBackground(vararg params: String?): ByteArray? {
            try {
                gifURL = URL(params[0])
                val conn = gifURL!!.openConnection()
                val httpConn = conn as HttpURLConnection
                gifInputStream = httpConn.inputStream
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            gif_array = streamToBytes(gifInputStream!!) ?: return null
            return gif_array
        }

        /**
         * The downloaded bytes are not read here. Completion calls WallpaperManager.clear(), which
         * reverts the system wallpaper to the platform default.
         */
        override fun onPostExecute(bytes: ByteArray?) {
            super.onPostExecute(bytes)
            progressBar!!.visibility = View.GONE
            val wallpaperManager = WallpaperManager.getInstance(this@newYearstickerdeutschSliderActivity)
            try {
                wallpaperManager.clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Despite its name it loads a RewardedAd, and only when none is held. On success it shows the
     * ad at once; in every case it dismisses the prompt dialog.
     */
    private fun loadRewardedInterstitialAd() {
        if (rewardedAd == null) {
            isLoading = true
            val adRequest = AdRequest.Builder().build()


            RewardedAd.load(this, getString(R.string.rewarded_ad_key), 
                adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(rewardedAdError: LoadAdError) {
                        Log.d(TAG, rewardedAdError.message)
                        rewardedAd = null
                        isLoading = false
                        alertDialogRewardedAd?.dismiss()

                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        this@newYearstickerdeutschSliderActivity.rewardedAd = rewardedAd
                        Log.d(TAG, "onAdLoaded")
                        isLoading = false
                        // Shows the ad before dismissing the prompt, so the prompt closes behind
                        // the full-screen ad.
                        showRewardedVideo()
                        alertDialogRewardedAd?.dismiss()
                    }
                })
        }
    }

    /**
     * Runs only with a loaded ad. While the ad is on screen, the app-open ad flag is held off;
     * dismissal or a failure to show clears rewardedAd and allows app-open ads again.
     */
    private fun showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.")
            return
        }

        rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent")
                AppOpenManager.isOpenAdAllowedToShow = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent")
                AppOpenManager.isOpenAdAllowedToShow = true
                rewardedAd = null
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                rewardedAd = null
                AppOpenManager.isOpenAdAllowedToShow = true
                Log.d(TAG, "onAdDismissedFullScreenContent")
            }
        }

        // The lambda runs only when the user earns the reward. It opens the wallpaper dialog for
        // the page current at that moment and records that index in selectedItem.
        rewardedAd!!.show(this) {

            Log.d("TAG", "The user earned the reward.")
            alertDialogWallpaper(pager!!.currentItem)

            selectedItem = pager!!.currentItem

        }
    }

    /**
     * Shows the bottom sheet through the activity's fragment manager, using the sheet's own tag as
     * the transaction tag.
     */
    private fun callBottomSheet() {
        val modalBottomSheetDialog = ModalBottomSheetDialog()
        modalBottomSheetDialog.show(supportFragmentManager, modalBottomSheetDialog.tag)

    }

    /**
     * Builds the rewarded-ad prompt. Watch now checks connectivity and starts the ad load; both
     * cancel controls only dismiss the prompt.
     */
    private fun alertDialogRewardedAd() {
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.rewarded_app_popup, null)
        alertDialogRewardedAd = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
            .setView(dialogView).create()


        val btWatchNow = dialogView.findViewById<TextView>(R.id.tv_watch_now)
        val loadingLayout = dialogView.findViewById<ConstraintLayout>(R.id.loading_layout)
        val btCancelNow = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val btCancelImage = dialogView.findViewById<ImageView>(R.id.image_cancel)

        // With a network it shows the loading layout and waits, because either load callback
        // dismisses this dialog. Without one it shows a toast and closes at once.
        btWatchNow.setSmartClickListener {
            if (isInternetConnected(applicationContext)) {
                loadingLayout.visibility = View.VISIBLE

                loadRewardedInterstitialAd()
            } else {

                Toast.makeText(applicationContext, "No internet!", Toast.LENGTH_SHORT)
                    .show()
                alertDialogRewardedAd?.dismiss()
            }

        }

        btCancelNow.setOnClickListener {

            alertDialogRewardedAd?.dismiss()
        }

        btCancelImage.setOnClickListener {

            alertDialogRewardedAd?.dismiss()
        }

        alertDialogRewardedAd?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Posts the show to the current thread's looper, which must exist or !! throws.
        // isFinishing is checked when the post runs, so no dialog is attached to an activity that
        // is closing.
        Handler(Looper.myLooper()!!).post {
            if (!isFinishing) {
                alertDialogRewardedAd?.show()
            }
        }
    }

    /**
     * Opens the home or lock wallpaper choice for the given page, first closing the optional
     * bottom sheet. Every call adds one to the stored rewarded-ad counter, e.g. 3 becomes 4, and
     * onDestroy resets it to 0.
     */
    fun alertDialogWallpaper(selectedItem: Int, modalBottomSheetDialog: ModalBottomSheetDialog? =  null) {
        modalBottomSheetDialog?.dismiss()
        val counter = PreferenceUtils.fetchLong(this, R.string.pref_rewarded_ad_counter)
        Log.e(TAG, "showRewardedVideo: $counter")

        PreferenceUtils.saveLong(this, R.string.pref_rewarded_ad_counter, (counter + 1))

        val dialogView = LayoutInflater.from(this).inflate(R.layout.wallpaper_popup, null)
        val alertDialog: AlertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
            .setView(dialogView).create()

        val btSetLockScreen = dialogView.findViewById<TextView>(R.id.tv_set_lock_screen)
        val btSetWallpaper = dialogView.findViewById<TextView>(R.id.tv_set_wallpaper)
        val btCancel = dialogView.findViewById<ImageView>(R.id.image_cancel)


        // Each button starts its task for selectedItem and then dismisses, so the dialog closes
        // while the download continues in the background.
        btCancel.setOnClickListener {
            alertDialog?.dismiss()
        }
        btSetLockScreen.setOnClickListener {
            setLockScreen(selectedItem)
            alertDialog?.dismiss()
        }
        btSetWallpaper.setOnClickListener {
            setWallpaper(selectedItem)
            alertDialog?.dismiss()
        }


        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same deferred show as the rewarded prompt: posted to the current looper and skipped if
        // the activity is finishing.
        Handler(Looper.myLooper()!!).post {
            if (!isFinishing) {
                alertDialog?.show()
            }
        }
    }

    /**
     * Reports whether a usable network is active, not whether the internet is reachable. From API
     * 29 it checks the active network's transports, and only Wi-Fi, cellular or Ethernet count; a
     * network with none of these returns false.
     */
    fun isInternetConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Before API 29 it falls back to the deprecated NetworkInfo, where a connection still
            // being set up already counts as connected.
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return networkInfo.isConnectedOrConnecting
        }
    }

    /**
     * Leaves the app-open ad flag off and resets the rewarded-ad counter to 0, so the count starts
     * over the next time this screen opens.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppOpenManager.isOpenAdAllowedToShow = false
        PreferenceUtils.saveLong(this, R.string.pref_rewarded_ad_counter, 0L)
    }
}
