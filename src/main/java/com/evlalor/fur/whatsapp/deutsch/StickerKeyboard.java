/*
 * Runs an input method whose whole keyboard is a WebView showing a bundled HTML page, with
 * messages going both ways. Java calls the page's ready function with the saved pack list and a
 * base content URI when the page finishes loading, after a pack is deleted, and each time input
 * starts in a field that accepts the sticker MIME type. The page answers by navigating to special
 * URLs, which shouldOverrideUrlLoading intercepts. A content URI commits that sticker to the
 * editor, a delete action removes a pack, and two other URLs switch back to the previous keyboard.
 */
package com.evlalor.fur.whatsapp.deutsch;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.json.JSONObject;

public class StickerKeyboard extends InputMethodService {
    private WebView webView;
    private View keyboard_view;

    /**
     * Must run only after onCreateInputView has set webView. Both values are passed as quoted
     * JavaScript string literals, so quotes or backslashes in the pack data cannot break the call.
     */
    private void LoadData() {
        final String packlist = SharedPrefs.GetData(getApplicationContext());
        String contentUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.stickercontentprovider")
                .appendPath("stickers_asset")
                .build()
                .toString();
        webView.loadUrl("javascript:ready(" + jsString(packlist) + "," + jsString(contentUri) + ")");
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    @Override
    public View onCreateInputView() {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        final int screenHeight = displayMetrics.heightPixels;
        keyboard_view = getLayoutInflater().inflate(R.layout.keyboard_view, null);
        WebView.setWebContentsDebuggingEnabled(true);
        webView = keyboard_view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Sizes the keyboard at 45% of the display height, for example 900 px on a 2000 px tall
        // screen.
        webView.getLayoutParams().height = (int) (screenHeight * 0.45);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("content://")) {
                    commitSticker(url);
                    return true;
                }

                if (url.startsWith("action://delete/")) {
                    // Everything after the prefix is taken as the pack name, and LoadData then
                    // sends the shortened list back to the page.
                    String pack = url.replace("action://delete/", "");
                    SharedPrefs.DeletePack(getApplicationContext(), pack);
                    LoadData();
                    return true;
                }
                if (url.equals("action://keyboard")) {
                    switchToPreviousKeyboard();
                    return true;
                }

                if (url.equals("src://image")) {
                    switchToPreviousKeyboard();
                    return true;
                }

                // Every other URL is swallowed too, so the page can never navigate away from the
                // keyboard.
                return true;
            }
        });

        webView.loadUrl("file:///android_asset/index.html");

        return keyboard_view;
    }

    @android.annotation.TargetApi(android.os.Build.VERSION_CODES.KITKAT)
    @android.annotation.SuppressLint("NewApi")
    public void switchToPreviousKeyboard() {
        // switchToLastInputMethod needs the window token of the keyboard's own dialog window. Any
        // null along the way, or any throw, ends in the catch, so a failed switch is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) throw new Exception();
            Window window = this.getWindow().getWindow();
            if (window == null) throw new Exception();
            WindowManager.LayoutParams wlp = window.getAttributes();
            if (wlp == null) throw new Exception();
            imm.switchToLastInputMethod(wlp.token);
        } catch (Throwable e) {
            Log.e("WSticker", "cannot set the previous input method:");
        }
    }

    public void commitSticker(String url) {
        InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(
                Uri.parse(url),
                new ClipDescription("Sticker", new String[]{getString(R.string.mime_type)}),
                null);
        // The read-permission grant flag is passed only on API 25 and up; older releases get 0.
        InputConnectionCompat.commitContent(getCurrentInputConnection(), getCurrentInputEditorInfo(), inputContentInfo, Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ? 0 : InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        final String[] mimeTypes = EditorInfoCompat.getContentMimeTypes(info);
        boolean supported = false;
        for (String mimeType : mimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, getString(R.string.mime_type))) {
                supported = true;
            }
        }

        if (!supported) {
            switchToPreviousKeyboard();
        } else {
            LoadData();
        }
    }
}
