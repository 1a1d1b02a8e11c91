package com.evlalor.fur.whatsapp.deutsch.utils

object Constants {

    /**
     * BASE_IMAGE_URL and BASE_URL use plain http, not https.
     */
    const val BASE_IMAGE_URL = "http://images.example/Android/Newyear/"
    const val BASE_URL = "http://api.example/Android/Newyear/"
    const val CATEGORY_NEWYEAR = "HappyNewYear"
    const val CATEGORY_CHRISTMAS = "Christmas"
    const val CATEGORY_NEWGIF = "NewYearGif"

    const val CATEGORY = "category"
    /**
     * COUNT maps to the key "total", not "count".
     */
    const val COUNT = "total"
    const val URL = "url"
}

/**
 * Java callers reach this through ConstantsKt, the class of this file's top-level declarations.
 */
val SHOW_TOAST = false
