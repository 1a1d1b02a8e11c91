/*
 * Holds a Gson deserializer, registered for the Uri type, that turns a JSON string element into a
 * Uri.
 */
package com.evlalor.fur.whatsapp.deutsch.stickermaker;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DataArchiver {

    /**
     * Reads a Uri stored as its string form.
     */
    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) {
            // Uri.parse does no validation, so malformed text still yields a Uri.
            return Uri.parse(src.getAsString());
        }
    }
}
