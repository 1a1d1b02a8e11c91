package com.evlalor.fur.whatsapp.deutsch.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

/**
 * calls the action after given time of delay.
 * @param milliseconds delay time.
 * @param runnable function to run.
 */
fun delay(milliseconds: Long = 500, runnable: Runnable) =
    Handler(Looper.getMainLooper()).apply {
        // Each call makes a new main-looper Handler, so the runnable always runs on the UI thread.
        // The returned Handler can cancel it.
        postDelayed(runnable, milliseconds)
    }

/**
 * @param message message for toast
 */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}


fun Context.isInternetConnected(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // No active network or no capabilities means offline. Other transports, such as Bluetooth,
        // also give false.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        // Before Q, a network that is still connecting also counts as connected.
        connectivityManager.activeNetworkInfo != null
                && connectivityManager.activeNetworkInfo!!.isConnectedOrConnecting
    }
}

/**
 * Disables the view while the click is handled and re-enables it after [time] milliseconds,
 * so repeated taps are ignored.
 */
fun View.setSmartClickListener(time: Long = 400L, callback: (View) -> Unit) {
    setOnClickListener {
        isEnabled = false
        callback(this)
        delay(time) {
            isEnabled = true
        }
    }
}
