/*
 * Fills a media list from the Graph "/me/posts" rows. onCreate builds the screen through
 * MediaListActivity, binds an adapter over posts, and requests the listed fields.
 * MediaListActivity then passes the answer's "data" array to onGraphRows and refreshes the rows
 * afterwards.
 */
package com.TalriTix;

import android.os.Bundle;

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.model.InstaDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The logged-in user's Facebook posts with a photo or video, to view, save and share.
 */
public class FB_PostList extends MediaListActivity {

    /**
     * The adapter holds this same list, so rows appended in onGraphRows appear once showRows
     * notifies it.
     */
    ArrayList<InstaDetail> posts = new ArrayList<InstaDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.string.FbPost);
        recyclerView.setAdapter(new CustomInstaviewAdapter(this, posts, recyclerView));
        loadGraph("/me/posts", "full_picture,source,type,from,created_time", "Could not load your posts from Facebook.");
    }

    @Override
    void onGraphRows(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject post = data.optJSONObject(i);
            // A post with no "from" object gets an empty poster name rather than failing.
            String from = post.optJSONObject("from") == null ? "" : post.optJSONObject("from").optString("name");
            // Posts without a photo or video are left out.
            if (post.optString("type").equals("video")) {
                // Videos take their address from "source" and photos from "full_picture", so each
                // kind needs its own field in the request.
                posts.add(new InstaDetail(post.optString("source"), CustomInstaviewAdapter.VEDIO_TYPE, from, post.optString("created_time")));
            } else if (post.optString("type").equals("photo")) {
                posts.add(new InstaDetail(post.optString("full_picture"), CustomInstaviewAdapter.IMAGE_TYPE, from, post.optString("created_time")));
            }
        }
    }
}
