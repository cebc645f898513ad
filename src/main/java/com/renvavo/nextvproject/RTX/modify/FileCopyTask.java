package com.renvavo.nextvproject.RTX.modify;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "FileCopyTask";
    private Context context;
    private String fileName;
    private FileCopyListener listener;

    public FileCopyTask(Context context, String fileName, FileCopyListener listener) {
        this.context = context;
        this.fileName = fileName;
        this.listener = listener;
    }


    /**
     * Closes both streams on success; on an exception the caller's try closes them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        out.flush();
        out.close();
    }

    /** The asset's length in bytes (what its stream has available when opened), or -1 when it cannot be opened. */
    private long assetLength() {
        try (InputStream in = context.getAssets().open(fileName)) {
            return in.available();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The asset name is also the cache file name, so one name maps to one cached copy.
        File outputFile = new File(context.getCacheDir(), fileName);

        // An existing file counts as done only when it is as long as the asset; a partial copy left
        // by an earlier failure is copied again.
        if (outputFile.exists() && outputFile.length() == assetLength()) {
            Log.d(TAG, "File already exists, no need to copy");
            return true;
        }

        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(outputFile)) {
            copyFile(in, out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying file: " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener != null) {
            listener.onFileCopyComplete(success);
        }
    }

    public interface FileCopyListener {
        void onFileCopyComplete(boolean success);
    }
}
