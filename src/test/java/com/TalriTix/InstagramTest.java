package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.service.DownloadImageService;
import com.TalriTix.utils.URLString;

import companyserver.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The Instagram tools, with the feed from the company's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    private final Application app = (Application) TestSupport.context();
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("dev-1001");
        URLString.InstaFeedURL = server.baseUrl() + "/insta/feed";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent tapTile(int position) {
        InstaUtility tools = Robolectric.buildActivity(InstaUtility.class).setup().get();
        GridView grid = tools.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestSupport.idle();
        return shadowOf(tools).getNextStartedActivity();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void instagramTileOpensTheAppOrItsStorePage() {
        String instagram = app.getString(R.string.InstaPackageName);
        assertEquals("market://details?id=" + instagram, tapTile(0).getDataString());
        TestSupport.installApp(instagram);
        assertEquals(instagram, tapTile(0).getPackage());
    }

    @Test
    public void videoListLoadsPagesOfVideosOnlyAndDownloads() {
        Intent intent = tapTile(1);
        assertEquals(1, intent.getIntExtra("insta_type", -1));
        InstagramWebviewActivity screen = Robolectric.buildActivity(InstagramWebviewActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The first page holds one video; the list's end is in view, so the next page loads behind a
        // loading row, which then goes.
        TestSupport.waitFor(() -> {
            layout(list);
            return adapter.getItemCount() == 3 && adapter.getItemViewType(2) != 2;
        });
        for (int i = 0; i < 3; i++) {
            assertEquals(CustomInstaviewAdapter.VEDIO_TYPE, adapter.getItemViewType(i));
        }

        list.getChildAt(1).findViewById(R.id.ivDownload).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(server.baseUrl() + "/media/meena_party.mp4", download.getStringExtra("url"));
        Robolectric.buildService(DownloadImageService.class, download).create().startCommand(0, 1);
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/" + app.getString(R.string.video_path) + "/meena_party.mp4");
        TestSupport.waitFor(() -> saved.length() == new File("stubs/companyserver/media/meena_party.mp4").length());
    }
}
