/*
 * Exercises the Instagram tools grid and its video list, fed from a CompanyServer whose address is
 * written into the static URLString.InstaFeedURL, so any screen built afterwards reads that feed.
 * Each test gets a server started in setUp and stopped in tearDown, with external storage marked
 * mounted. The paged test serves its own feed from a temporary folder. It then saves a video
 * through DownloadImageService, shares it by a content URI, scrolls until every video is loaded
 * and checks that a failed download leaves nothing behind.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.service.DownloadImageService;
import com.TalriTix.utils.URLString;

import companyserver.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** The Instagram tools, with the feed from the company's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    private final Application app = (Application) TestSupport.context();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("dev-1001");
        TestSupport.clearFileProviderCache();
        URLString.InstaFeedURL = server.baseUrl() + "/insta/feed";
        // Marked mounted so that the download service can write under external storage.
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

    @Test
    public void instagramTileOpensTheAppOrItsStorePage() {
        String instagram = app.getString(R.string.InstaPackageName);
        // Without the app, tile 0 opens the store page for the InstaPackageName string; once the
        // app is installed, the tap targets that package instead.
        assertEquals("market://details?id=" + instagram, tapTile(0).getDataString());
        TestSupport.installApp(instagram);
        assertEquals(instagram, tapTile(0).getPackage());
    }

    /**
     * A feed of 13 images and 5 videos, three a page: pages 3 and 5 hold no video, and the videos
     * don't fit on the screen at once.
     */
    private CompanyServer pagedFeed() throws Exception {
        // Copies data.json, then writes 18 media files named by a two-digit index with the
        // source's extension, so index 2 becomes the _02.mp4 file and index 0 the _00.jpg file.
        Path feed = folder.getRoot().toPath();
        Files.copy(Paths.get("stubs/companyserver/data.json"), feed.resolve("data.json"));
        Files.createDirectory(feed.resolve("media"));
        List<Integer> videos = Arrays.asList(2, 3, 10, 16, 17);
        for (int i = 0; i < 18; i++) {
            String source = videos.contains(i) ? "asha_surf.mp4" : "asha_beach.jpg";
            Files.copy(Paths.get("stubs/companyserver/media", source), feed.resolve(String.format("media/ravi_%02d%s", i, source.substring(source.indexOf('.')))));
        }
        return new CompanyServer(feed);
    }

    @Test
    public void videoListLoadsEveryPageOfVideosAndSavesAndShares() throws Exception {
        CompanyServer paged = pagedFeed();
        URLString.InstaFeedURL = paged.baseUrl() + "/insta/feed";
        try {
            Intent intent = tapTile(1);
            // Tile 1 passes insta_type 1, which opens the video list.
            assertEquals(1, intent.getIntExtra("insta_type", -1));
            InstagramWebviewActivity screen = Robolectric.buildActivity(InstagramWebviewActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycleview);
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // Waits for a first row that is a video; index 2 is the first video in the feed, so
            // row 0 is the _02.mp4 file.
            TestSupport.waitFor(() -> list.getChildCount() > 0 && adapter.getItemViewType(0) == CustomInstaviewAdapter.VEDIO_TYPE);

            list.getChildAt(0).findViewById(R.id.ivDownload).performClick();
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(paged.baseUrl() + "/media/ravi_02.mp4", download.getStringExtra("url"));
            // Robolectric only records started services, so the service is built here and its
            // command is run directly.
            Robolectric.buildService(DownloadImageService.class, download).create().startCommand(0, 1);
            File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/" + app.getString(R.string.video_path) + "/ravi_02.mp4");
            // The save is done when the stored copy has the same length as the sample video.
            TestSupport.waitFor(() -> saved.length() == new File("stubs/companyserver/media/asha_surf.mp4").length());
            list.getChildAt(0).findViewById(R.id.ivShare).performClick();
            Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/*", share.getType());
            assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            // Scrolled down as a user would, until the feed has no more.
            TestSupport.waitFor(() -> {
                list.scrollBy(0, 2000);
                // Five videos in all, reached only after the later pages load, including the two
                // pages that hold none.
                return adapter.getItemCount() == 5 && adapter.getItemViewType(4) == CustomInstaviewAdapter.VEDIO_TYPE;
            });
            for (int i = 0; i < 5; i++) {
                assertEquals(CustomInstaviewAdapter.VEDIO_TYPE, adapter.getItemViewType(i));
            }

            // A share whose download fails leaves no file behind and opens no chooser.
            paged.stop();
            // With the server stopped, sharing the last row has to download first and fails, so
            // the folder keeps only the earlier file and no chooser is started.
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivShare).performClick();
            File folder = saved.getParentFile();
            TestSupport.waitFor(() -> folder.list().length == 1);
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            paged.stop();
        }
    }
}
