/*
 * Builds the friend list from the Graph "/me/friends" rows. MediaListActivity fetches the id, name
 * and picture fields and passes the "data" array to onGraphRows, which appends one FriendItem per
 * row before the shared refresh shows them.
 */
package com.TalriTix;

import android.os.Bundle;

import com.TalriTix.Adapter.FriendAdapter;
import com.TalriTix.model.FriendItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The logged-in user's Facebook friends, each with name and photo.
 */
public class Facebook_FriendsList extends MediaListActivity {

    ArrayList<FriendItem> friends = new ArrayList<FriendItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.string.FriendList);
        recyclerView.setAdapter(new FriendAdapter(friends, this));
        loadGraph("/me/friends", "id,name,picture", "Could not load your friends from Facebook.");
    }

    @Override
    void onGraphRows(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject friend = data.optJSONObject(i);
            JSONObject picture = friend.optJSONObject("picture");
            // The photo address sits at picture.data.url; a friend without a picture object gets
            // an empty address.
            String picUrl = picture == null ? "" : picture.optJSONObject("data").optString("url");
            friends.add(new FriendItem(friend.optString("id"), friend.optString("name"), picUrl));
        }
    }
}
