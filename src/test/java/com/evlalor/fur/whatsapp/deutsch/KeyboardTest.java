/*
 * Robolectric tests for the sticker keyboard service and the saved sticker pack store behind it.
 * Each test starts with two packs, "silvester" and "winter", saved through SharedPrefs and a
 * created keyboard whose input view holds a WebView. The tests check how the store keeps and
 * deletes packs by identifier, that the page receives the packs and the provider URI through a
 * javascript ready call once loaded, that a tapped sticker URL is committed to the editor as
 * image/gif content, and that the content provider serves files from the app's files directory.
 * startInput must run before a sticker tap, because it installs the connection that records each
 * commit.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import androidx.core.view.inputmethod.EditorInfoCompat;

import com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.StickerContentProvider;
import com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.StickerPack;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Sticker keyboard and sticker pack store. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Content URI prefix the keyboard passes to the page, and the root under which sticker URLs
     * such as STICKERS/silvester/rakete.gif are expected to resolve.
     */
    private static final String STICKERS =
            "content://com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.stickercontentprovider/stickers_asset";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every InputContentInfo the keyboard commits through the fake connection, in commit order.
     */
    private final List<InputContentInfo> committed = new ArrayList<>();
    private StickerKeyboard keyboard;
    private WebView webView;

    /**
     * Builds a pack named "Pack " plus the identifier, with one sticker per file name, in the
     * given order.
     */
    private static StickerPack pack(String identifier, String... files) {
        List<StickerPack.Sticker> stickers = new ArrayList<>();
        for (String file : files) stickers.add(new StickerPack.Sticker(file));
        return new StickerPack(identifier, "Pack " + identifier, stickers);
    }

    /**
     * Reads the store back as a JSON array and lists the identifier of each pack in stored order,
     * so tests can check both membership and order.
     */
    private List<String> savedIdentifiers() throws Exception {
        JSONArray packs = new JSONArray(SharedPrefs.GetData(context));
        List<String> identifiers = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) identifiers.add(packs.getJSONObject(i).getString("identifier"));
        return identifiers;
    }

    @Before
    public void openKeyboard() {
        // These two packs exist before every test; the keyboard reads them from the store, not
        // from this test.
        SharedPrefs.PutData(pack("silvester", "rakete.gif", "sekt.gif"), context);
        SharedPrefs.PutData(pack("winter", "schnee.gif"), context);
        // The view is created by hand because a built service never gets onCreateInputView called
        // on its own here.
        keyboard = Robolectric.buildService(StickerKeyboard.class).create().get();
        webView = keyboard.onCreateInputView().findViewById(R.id.webView);
    }

    /** The field the keyboard types into, as the system starts it: taking the sticker type or not. */
    private EditorInfo startInput(boolean takesStickers) {
        EditorInfo field = new EditorInfo();
        if (takesStickers) EditorInfoCompat.setContentMimeTypes(field, new String[] {"image/gif"});
        // The wrapper has a null target, so any call it forwards would fail; the two calls the
        // keyboard makes are overridden here.
        InputConnection connection = new InputConnectionWrapper(null, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                committed.add(info);
                return true;
            }

            @Override
            public boolean finishComposingText() {
                return true;
            }
        };
        // doStartInput is not public, so it is reached through reflection; the last argument false
        // marks a fresh start rather than a restart.
        ReflectionHelpers.callInstanceMethod(keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, field),
                ClassParameter.from(boolean.class, false));
        return field;
    }

    /**
     * Expected page call: the stored JSON and the provider URI are each passed as a quoted
     * JavaScript string literal, so quotes in pack names cannot break the call.
     */
    private String readyCall() {
        return "javascript:ready(" + JSONObject.quote(SharedPrefs.GetData(context)) + "," + JSONObject.quote(STICKERS) + ")";
    }

    @Test
    public void packStoreKeepsEachIdentifierOnceAndDeletesByIdentifier() throws Exception {
        // Emptying the preference file the store uses gives an empty JSON array rather than null.
        context.getSharedPreferences("StickerJsonData", 0).edit().clear().commit();
        assertEquals("[]", SharedPrefs.GetData(context));
        SharedPrefs.PutData(pack("a", "1.gif"), context);
        SharedPrefs.PutData(pack("b", "2.gif"), context);
        // Saving "a" again with other stickers is ignored: order stays a, b, and the first pack's
        // 1.gif is still the stored sticker, as the next check shows.
        SharedPrefs.PutData(pack("a", "3.gif"), context);
        assertEquals(Arrays.asList("a", "b"), savedIdentifiers());
        assertEquals("1.gif", new JSONArray(SharedPrefs.GetData(context)).getJSONObject(0)
                .getJSONArray("stickers").getJSONObject(0).getString("imageFileName"));

        SharedPrefs.DeletePack(context, "a");
        assertEquals(Arrays.asList("b"), savedIdentifiers());
    }

    @Test
    public void pageIsGivenTheSavedPacksAndTheStickerUriOnceLoaded() {
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // The ready call is only made once the page reports it has finished loading; before that
        // the last URL is the asset page itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/index.html");
        assertEquals(readyCall(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tappedStickerIsCommittedAndDeleteRemovesThePackAndReloads() throws Exception {
        startInput(true);
        String sticker = STICKERS + "/silvester/rakete.gif";
        // Returning true means the keyboard handled the URL itself instead of letting the WebView
        // navigate to it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, sticker));
        assertEquals(1, committed.size());
        assertEquals(Uri.parse(sticker), committed.get(0).getContentUri());
        assertEquals("image/gif", committed.get(0).getDescription().getMimeType(0));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "action://delete/silvester");
        assertEquals(Arrays.asList("winter"), savedIdentifiers());
        assertEquals(readyCall(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void onlyFieldsTakingTheStickerTypeGetThePacks() {
        // A field that declares no accepted MIME types gets no ready call, so the page stays as
        // first loaded.
        keyboard.onStartInputView(startInput(false), false);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());

        keyboard.onStartInputView(startInput(true), false);
        assertEquals(readyCall(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void providerOpensTheSavedStickerFile() throws Exception {
        File file = new File(context.getFilesDir(), "silvester/rakete.gif");
        file.getParentFile().mkdirs();
        // Six header bytes are enough for a byte-for-byte comparison of what the provider returns.
        Files.write(file.toPath(), new byte[] {'G', 'I', 'F', '8', '9', 'a'});
        Robolectric.setupContentProvider(StickerContentProvider.class,
                "com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.stickercontentprovider");
        Uri uri = Uri.parse(STICKERS + "/silvester/rakete.gif");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        // The provider reports image/gif for a .gif sticker path.
        assertEquals("image/gif", context.getContentResolver().getType(uri));
    }
}
