/*
 * Appends timestamped lines to one text file at the root of external storage and reads the whole
 * file back. One eagerly created instance, reached through getLogger, holds the path. Each call
 * opens and closes the file itself, so nothing stays open between calls.
 */
package velbeto.fandine.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
    private static final String DEFAULT_FILE_NAME = "log_fandine.txt";

    private File logTxt;
    private static FileLogger logger = new FileLogger();

    private FileLogger() {
        if (logTxt == null) {
            logTxt = new File(Environment.getExternalStorageDirectory(), DEFAULT_FILE_NAME);
        }

    }

    public static FileLogger getLogger() {
        return logger;
    }

    /**
     * get log
     */
    public String getLog() {
        StringBuilder builder = new StringBuilder();

        FileInputStream fins = null;
        try {
            char[] buff = new char[4096];
            int len;
            // Reads with the platform default charset; if the file is missing or unreadable, the
            // error is printed and whatever was read so far, possibly nothing, is returned.
            fins = new FileInputStream(logTxt);
            InputStreamReader reader = new InputStreamReader(fins);
            while ((len = reader.read(buff)) != -1) {
                builder.append(buff, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fins != null) {
                try {
                    fins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    /**
     * append a timestamped line to the log file
     */
    public void log(String str) {
        FileWriter fw = null;
        try {
            // The true flag opens in append mode, keeping earlier entries; each entry reads "date
            // time: message" and ends with CRLF.
            fw = new FileWriter(logTxt, true);

            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(date);
            fw.append(dateStr + ": " + str + "\r\n");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
