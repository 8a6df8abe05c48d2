package com.TalriTix;

import android.support.v7.app.AppCompatActivity;

public class FB_PostList extends AppCompatActivity {
}
