/*
 * Exercises the Facebook tools grid, login and the friend and post lists, with Graph answers read
 * from a JSON file whose path each test puts in the facebook.graph system property and clears
 * afterwards. Tapping a tile on FaceBookUtility yields the next started intent. A logged-out tap
 * goes through FacebookLogin, which stores the login flag and forwards to the screen named in its
 * facebook_type extra. Lists are counted, and their rows inspected, once they have been forced
 * through layout.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.utils.PreferenceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Facebook tools, with Graph answers from a document this test writes. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private final Application app = (Application) TestSupport.context();

    @Before
    public void graphDocument() throws Exception {
        File graph = File.createTempFile("graph", ".json");
        graph.deleteOnExit();
        // Two friends under me/friends and three posts under me/posts: a photo, a status with no
        // media and a video. The tests expect the status to be left out of the post list.
        Files.write(graph.toPath(), ("{\"me/friends\": {\"data\": ["
                + "{\"id\": \"11\", \"name\": \"Asha\", \"picture\": {\"data\": {\"url\": \"http://127.0.0.1:1/asha.jpg\"}}},"
                + "{\"id\": \"12\", \"name\": \"Ravi\", \"picture\": {\"data\": {\"url\": \"http://127.0.0.1:1/ravi.jpg\"}}}]},"
                + "\"me/posts\": {\"data\": ["
                + "{\"type\": \"photo\", \"full_picture\": \"http://127.0.0.1:1/p.jpg\", \"from\": {\"name\": \"Asha\"}},"
                + "{\"type\": \"status\", \"from\": {\"name\": \"Asha\"}},"
                + "{\"type\": \"video\", \"source\": \"http://127.0.0.1:1/v.mp4\", \"from\": {\"name\": \"Ravi\"}}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The property holds the temp file's path; failedLogin clears it early so that the Graph
        // cannot be reached.
        System.setProperty("facebook.graph", graph.getPath());
    }

    @After
    public void noGraph() {
        System.clearProperty("facebook.graph");
    }

    /**
     * Builds a fresh tools screen on each call, taps the tile at the position (passing it as both
     * position and id) and returns what it started, or null when nothing was started.
     */
    private Intent tapTile(int position) {
        FaceBookUtility tools = Robolectric.buildActivity(FaceBookUtility.class).setup().get();
        GridView grid = tools.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestSupport.idle();
        return shadowOf(tools).getNextStartedActivity();
    }

    private static RecyclerView list(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycleview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The wait above lets the adapter fill from the Graph answers. Measuring and laying out at
        // a fixed 480 by 4000 pixels makes the RecyclerView bind child views, so getChildAt can
        // return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void notLoggedInLogsInThenOpensTheChosenScreen() {
        // Tile 1 while logged out goes to FacebookLogin, carrying the friends screen's class name
        // as facebook_type.
        Intent login = tapTile(1);
        assertEquals(FacebookLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(Facebook_FriendsList.class.getName(), login.getStringExtra("facebook_type"));
        FacebookLogin screen = Robolectric.buildActivity(FacebookLogin.class, login).setup().get();
        TestSupport.idle();
        assertTrue(PreferenceData.getIsFbLogin(app));
        assertTrue(screen.isFinishing());
        Intent friends = shadowOf(screen).getNextStartedActivity();
        assertEquals(Facebook_FriendsList.class.getName(), friends.getComponent().getClassName());

        RecyclerView list = list(Robolectric.buildActivity(Facebook_FriendsList.class, friends).setup().get());
        // Both friends are listed in file order, so child 1 is the second entry.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void loggedInOpensPostsDirectlyWithTheirPhotosAndVideos() {
        PreferenceData.setIsFbLogin(app, true);
        Intent posts = tapTile(0);
        assertEquals(FB_PostList.class.getName(), posts.getComponent().getClassName());
        RecyclerView list = list(Robolectric.buildActivity(FB_PostList.class, posts).setup().get());
        // Three posts minus the status leave two: the photo at 0 as IMAGE_TYPE and the video at 1
        // as VEDIO_TYPE.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(CustomInstaviewAdapter.IMAGE_TYPE, list.getAdapter().getItemViewType(0));
        assertEquals(CustomInstaviewAdapter.VEDIO_TYPE, list.getAdapter().getItemViewType(1));
    }

    @Test
    public void failedLoginShowsItsErrorAndOfflineShowsNoScreen() {
        System.clearProperty("facebook.graph");
        Robolectric.buildActivity(FacebookLogin.class, new Intent().putExtra("facebook_type", FB_PostList.class.getName())).setup();
        TestSupport.idle();
        // Without the property the login fails with this message, and the login flag stays false.
        assertEquals("Facebook is not reachable.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!PreferenceData.getIsFbLogin(app));

        TestSupport.setOnline(false);
        // Offline, tapping a tile starts nothing and shows the intenetconnection string instead.
        assertEquals(null, tapTile(0));
        assertEquals(app.getString(R.string.intenetconnection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
