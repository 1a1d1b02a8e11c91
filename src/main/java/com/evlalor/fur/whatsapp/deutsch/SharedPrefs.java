/*
 * Keeps a list of sticker packs as one JSON array string under a fixed key in a private
 * SharedPreferences file. PutData and DeletePack each read the current string through GetData and
 * rebuild every stored pack with Gson. They then change the list in memory and write the whole
 * list back with commit. GetData returns "[]" when nothing is stored, so the first write starts
 * from an empty list.
 */
package com.evlalor.fur.whatsapp.deutsch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlalor.fur.whatsapp.deutsch.stickermaker.DataArchiver;
import com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.StickerPack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefs {
    private static String PrefName = "StickerJsonData";
    private static String JsonArrayName = "JsonData";

    /**
     * Appends Pack only when no stored pack has the same identifier. Stored entries keep their
     * order, and a stored match is kept instead of the new Pack, so adding pack "a" twice leaves
     * one entry.
     */
    public static void PutData(StickerPack Pack, Context context) {
        SharedPreferences Prefs = context.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor PrefsUpdater = Prefs.edit();
        String JsonString = GetData(context);
        List<StickerPack> packs = new ArrayList<>();
        boolean alreadyAdded = false;
        try {
            JSONArray jsonArray = new JSONArray(JsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_obj = jsonArray.getJSONObject(i);
                String jsonObject = json_obj.toString();
                Type type = new TypeToken<StickerPack>() {
                }.getType();
                // Registers DataArchiver.UriDeserializer so that Uri fields in each stored pack
                // are rebuilt through it.
                Gson gson2 = new GsonBuilder().registerTypeAdapter(Uri.class, new DataArchiver.UriDeserializer()).create();
                StickerPack fromJson = gson2.fromJson(jsonObject, type);
                if (fromJson.getIdentifier().equals(Pack.getIdentifier())) {
                    alreadyAdded = true;
                }
                packs.add(fromJson);
            }
            if (!alreadyAdded) {
                packs.add(Pack);
            }
            Gson gson3 = new Gson();
            String json = gson3.toJson(packs);
            PrefsUpdater.putString(JsonArrayName, json);
            // commit writes synchronously. On a JSONException nothing is written, so the stored
            // list stays as it was.
            PrefsUpdater.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes back the list without any pack whose identifier equals PackID. An unknown PackID
     * leaves the same packs in place, but the list is still re-serialized.
     */
    public static void DeletePack(Context context, String PackID) {
        SharedPreferences Prefs = context.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor PrefsUpdater = Prefs.edit();
        String JsonString = GetData(context);
        List<StickerPack> packs = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(JsonString);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject json_obj = jsonArray.getJSONObject(i);
                Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new DataArchiver.UriDeserializer()).create();
                String jsonString2 = json_obj.toString();
                StickerPack fromJson = gson.fromJson(jsonString2, StickerPack.class);
                if (!fromJson.getIdentifier().equals(PackID)) {
                    packs.add(fromJson);
                }
                i++;
            }
            Gson gson2 = new Gson();
            String json = gson2.toJson(packs);
            PrefsUpdater.putString(JsonArrayName, json);
            PrefsUpdater.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key yields "[]", which parses as an empty array, so callers never get null here.
     */
    public static String GetData(Context context) {
        SharedPreferences Prefs = context.getSharedPreferences(PrefName, Context.MODE_PRIVATE);
        return Prefs.getString(JsonArrayName, "[]");
    }
}
