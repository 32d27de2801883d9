package velbeto.fandine.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to scan a path so new pictures show in the media store.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private String path;
    private String mimeType;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    /**
     * Connects to the scanner; the scan starts once it is connected, and the connection is closed
     * when the scan has completed.
     */
    public void scanFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
