package com.TalriTix;

import android.support.v7.app.AppCompatActivity;

public class FacebookLogin extends AppCompatActivity {
}
