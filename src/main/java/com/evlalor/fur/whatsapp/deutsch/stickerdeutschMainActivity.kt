package com.evlalor.fur.whatsapp.deutsch

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen: the category grid of FeaturedStickerFragment, which activity_main holds.
 */
class stickerdeutschMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
