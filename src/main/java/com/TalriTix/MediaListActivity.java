package com.TalriTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONArray;

/**
 * A tool screen holding one list under a toolbar with up navigation; the Facebook screens fill
 * theirs from a Graph path.
 */
public abstract class MediaListActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    void setUpList(int titleId) {
        setContentView(R.layout.activity_media_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(titleId);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the list's new rows, or the not-found text when it has none.
     */
    void showRows() {
        recyclerView.getAdapter().notifyDataSetChanged();
        findViewById(R.id.txt_nofound).setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks Facebook for the "data" rows of a Graph path; they reach onGraphRows, or the error shows.
     */
    void loadGraph(String graphPath, String fields, final String error) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONArray data = response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data");
                if (data == null) {
                    Utility.showResponseErrorDilaog(MediaListActivity.this, error);
                } else {
                    onGraphRows(data);
                    showRows();
                }
            }
        }).executeAsync();
    }

    void onGraphRows(JSONArray data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
