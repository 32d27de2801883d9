/*
 * Saves and reads strings as files in the app's private internal storage through one shared
 * instance; readJson returns an empty string on any error, such as a missing file. Bytes use the
 * platform default charset both ways.
 */
package velbeto.fandine.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataMonitor {

    private static DataMonitor dataMonitor = new DataMonitor();

    public void saveJson(Context context, String fileName, String orderInfo) {
        try {
            // MODE_PRIVATE truncates an existing file of that name, so each save replaces the
            // contents rather than appending.
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(orderInfo.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            L.e(e);
        }
    }

    public String readJson(Context context, String fileName) {
        FileInputStream fileInputStream = null;
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            fileInputStream = context.openFileInput(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            int n = 0;
            while ((n = fileInputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, n);
            }
            // Decoding once, after all 1024-byte chunks are gathered, keeps multi-byte characters
            // from splitting at a chunk boundary.
            stringBuffer.append(new String(byteStream.toByteArray()));
        } catch (Exception e) {
            L.e(e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the instance created at class load.
     */
    public static DataMonitor getInstance() {
        return dataMonitor;
    }
}
