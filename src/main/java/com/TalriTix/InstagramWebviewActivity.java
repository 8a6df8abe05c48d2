package com.TalriTix;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.interfaces.OnLoadMoreListener;
import com.TalriTix.model.InstaDetail;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.URLString;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Instagram media of the "insta_type" extra (0 images, 1 videos) from the feed at
 * URLString.InstaFeedURL, a page at a time as the list scrolls or while it can't scroll further,
 * to view, save and share.
 */
public class InstagramWebviewActivity extends MediaListActivity {

    CustomInstaviewAdapter adapter;
    ArrayList<InstaDetail> media = new ArrayList<InstaDetail>();
    int instaType;
    /**
     * The feed page to load next; 0 once the feed has no more.
     */
    int nextPage = 1;
    /**
     * True while a page is being loaded, so that only one load runs at a time.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instaType = getIntent().getIntExtra("insta_type", CustomInstaviewAdapter.IMAGE_TYPE);
        setUpList(instaType == CustomInstaviewAdapter.VEDIO_TYPE ? R.string.InstaVideo : R.string.InstaApplication);
        adapter = new CustomInstaviewAdapter(this, media, recyclerView);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // A shown page that leaves the list unable to scroll down fires no scroll: load on from here.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadPage();
    }

    void loadMore() {
        if (nextPage > 0 && !loading) {
            loading = true;
            // Changed after the scroll or layout callback returns: RecyclerView refuses changes during it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    media.add(null);
                    adapter.notifyItemInserted(media.size() - 1);
                    loadPage();
                }
            });
        }
    }

    void loadPage() {
        loading = true;
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                return LicenseProcess.UploadDataToServer(URLString.InstaFeedURL + "?page=" + nextPage);
            }

            @Override
            protected void onPostExecute(String result) {
                if (!media.isEmpty() && media.get(media.size() - 1) == null) {
                    media.remove(media.size() - 1);
                    adapter.notifyItemRemoved(media.size());
                }
                try {
                    JSONObject page = new JSONObject(result);
                    JSONArray data = page.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        int type = item.optString("type").equals("video") ? CustomInstaviewAdapter.VEDIO_TYPE : CustomInstaviewAdapter.IMAGE_TYPE;
                        if (type == instaType) {
                            media.add(new InstaDetail(item.optString("url"), type, item.optString("user"), item.optString("time")));
                        }
                    }
                    nextPage = page.optInt("next_page", 0);
                } catch (Exception e) {
                    nextPage = 0;
                    Utility.showResponseErrorDilaog(InstagramWebviewActivity.this, getResources().getString(R.string.intenetconnection));
                }
                showRows();
                adapter.setLoaded();
                loading = false;
            }
        }.execute();
    }
}
