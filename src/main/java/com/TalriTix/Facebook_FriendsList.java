package com.TalriTix;

import android.support.v7.app.AppCompatActivity;

public class Facebook_FriendsList extends AppCompatActivity {
}
