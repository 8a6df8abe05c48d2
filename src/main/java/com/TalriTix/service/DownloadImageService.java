package com.TalriTix.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.TalriTix.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads the "url" extra into the app's folder on external storage; a "type" of "video" goes
 * into its video_path folder, where the media list shares videos from.
 */
public class DownloadImageService extends IntentService {

    public DownloadImageService() {
        super("DownloadImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if ("video".equals(intent.getStringExtra("type"))) {
            folder = new File(folder, getResources().getString(R.string.video_path));
        }
        try {
            FileUtils.copyURLToFile(new URL(url), new File(folder, url.substring(url.lastIndexOf('/') + 1)), 15000, 30000);
        } catch (IOException e) {
            Log.d("DownloadImageService", "" + e);
        }
    }
}
