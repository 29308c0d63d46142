/*
 * Asks the system media scanner to index one file so that media apps can see it. The constructor
 * stores the file and opens a scanner connection. Once connected, the scanner is asked to scan the
 * file's absolute path, and when the scan completes the connection is closed.
 */
package com.cyneren.wastickerapps.love.stickers.app.c;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection;
    private File file;

    public MediaScanNotifier(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        Log.d("mediascanner", "onMediaScannerConnected: ");
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.getAbsolutePath(),null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("mediascanner", "onmediascanner disconnected: ");
        connection.disconnect();
    }
}
