package com.TalriTix;

import android.support.v7.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
}
