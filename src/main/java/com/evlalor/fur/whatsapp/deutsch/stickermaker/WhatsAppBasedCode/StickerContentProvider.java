/*
 * openFile checks the URI's shape and returns a read-only descriptor for the mapped file. getType
 * reports one MIME type, taken from a string resource, for every URI. query yields null and every
 * write throws. onCreate does no setup, so the files directory is looked up on each open.
 */
package com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.evlalor.fur.whatsapp.deutsch.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Opens the stickers the keyboard commits: content://AUTHORITY/stickers_asset/pack/file is the
 * file pack/file under the app's files directory.
 */
public class StickerContentProvider extends ContentProvider {
    private static final String STICKERS_ASSET = "stickers_asset";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Example: stickers_asset/pack1/a.webp passes with segments stickers_asset, pack1 and
        // a.webp; any other count or first segment is reported as not found.
        if (segments.size() != 3 || !STICKERS_ASSET.equals(segments.get(0))) {
            throw new FileNotFoundException("Not a sticker: " + uri);
        }
        File packDir = new File(getContext().getFilesDir(), segments.get(1));
        File file = new File(packDir, segments.get(2));
        // A missing file makes open throw FileNotFoundException, which reaches the caller
        // unchanged.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return getContext().getString(R.string.mime_type);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Stickers are read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Stickers are read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Stickers are read only");
    }
}
