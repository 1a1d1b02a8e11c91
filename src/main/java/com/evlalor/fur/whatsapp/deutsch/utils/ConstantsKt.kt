@file:JvmName("ConstantsKt")

package com.evlalor.fur.whatsapp.deutsch.utils

/**
 * Java callers reach this through ConstantsKt because of the file's JvmName.
 */
val SHOW_TOAST = false
