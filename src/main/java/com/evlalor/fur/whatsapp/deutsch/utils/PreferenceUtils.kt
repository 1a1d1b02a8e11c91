/*
 * Stores and reads Long values in the default shared preferences, using the text of the string
 * resource given by id as the key.
 */
package com.evlalor.fur.whatsapp.deutsch.utils

import android.content.Context
import android.preference.PreferenceManager

object PreferenceUtils {
    @JvmStatic
    fun saveLong(context: Context, prefKeyId: Int, value: Long) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        sp.edit().putLong(context.getString(prefKeyId), value).apply()
    }

    @JvmStatic
    fun fetchLong(context: Context, prefKeyId: Int): Long {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns 0 when nothing has been saved under that key.
        return sp.getLong(context.getString(prefKeyId), 0)
    }
}
