package velbeto.fandine.helpers;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.services.PhotoService;
import velbeto.fandine.utils.L;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each photo of withFilePath into the file at the same index of withThumbPath (scaled
 * to the screen width, JPEG), off the main thread. Callers upload the thumbnails in onPostExecute.
 */
public class CompressImageTask extends AsyncTask<Void, Void, Object> {
    private List<String> filePaths = new ArrayList<>();
    private List<String> thumbPaths = new ArrayList<>();

    public CompressImageTask withFilePath(List<String> filePaths) {
        this.filePaths = filePaths;
        return this;
    }

    public CompressImageTask withThumbPath(List<String> thumbPaths) {
        this.thumbPaths = thumbPaths;
        return this;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        int maxWidth = FanDineApplication.getDeviceWidth();
        List<String> compressed = new ArrayList<>();
        for (int i = 0; i < filePaths.size() && i < thumbPaths.size() && !isCancelled(); i++) {
            try {
                PhotoService.compressedBitmap(filePaths.get(i), thumbPaths.get(i), maxWidth);
                compressed.add(thumbPaths.get(i));
            } catch (Exception e) {
                L.e(e);
            }
        }
        return compressed;
    }
}
