package com.TalriTix;

import android.support.v7.app.AppCompatActivity;

public class InstagramWebviewActivity extends AppCompatActivity {
}
