package com.TalriTix.service;

import android.app.IntentService;
import android.content.Intent;

public class DownloadImageService extends IntentService {

    public DownloadImageService() {
        super("DownloadImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
