/*
 * Robolectric tests that drive the WhatsApp tools grid and the option pages it opens, and check
 * what the user would see or start. The grid tiles either launch an app or its store page, or open
 * a web screen only when online. The status downloader page lists the media of the statuses
 * folder, saves each item once and shares it. The direct-message page checks the prefix and number
 * before it builds the send link. Each test reads the outcome from the latest alert dialog or the
 * next started activity, so the action under test must come right before its assertion.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.TalriTix.Adapter.StatusDownloaderAdapter;
import com.TalriTix.utils.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {

    private final Context context = TestSupport.context();
    /**
     * The package name serves twice: as the store id in the market link and as the package the
     * launch and send intents must target.
     */
    private final String whatsApp = context.getString(R.string.WhatsAppPackageName);

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * A new activity is built on every call, so earlier taps leave no state behind. The grid
     * position is passed as both position and id. The idle step runs posted work before the caller
     * asserts.
     */
    private WhatsAppUtilsActivity tapTile(int position) {
        WhatsAppUtilsActivity tools = Robolectric.buildActivity(WhatsAppUtilsActivity.class).setup().get();
        GridView grid = tools.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestSupport.idle();
        return tools;
    }

    /**
     * The "type" extra holds the shown title string from resources, not a key, so the page is
     * chosen by the same text the user sees.
     */
    private WhatsAppOptionPage page(int titleId) {
        Intent intent = new Intent(context, WhatsAppOptionPage.class).putExtra("type", context.getString(titleId));
        return Robolectric.buildActivity(WhatsAppOptionPage.class, intent).setup().get();
    }

    @Before
    public void mountStorage() throws Exception {
        // Runs before every test so the statuses folder and the save folder under external storage
        // can be created and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.clearFileProviderCache();
    }

    private static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void whatsAppTileLaunchesTheAppOrItsStorePage() {
        // With WhatsApp not installed, the tile must open the store page; once it is installed,
        // the same tile must start an intent aimed at the package.
        assertEquals("market://details?id=" + whatsApp, shadowOf(tapTile(0)).getNextStartedActivity().getDataString());
        TestSupport.installApp(whatsApp);
        assertEquals(whatsApp, shadowOf(tapTile(0)).getNextStartedActivity().getPackage());
    }

    @Test
    public void statusDownloaderListsSavesAndSharesStatuses() throws Exception {
        TestSupport.installApp(whatsApp);
        statuses().mkdirs();
        // A real 8x8 JPEG gives the image row a decodable file. The MP4 is 2048 zero bytes, and
        // notes.txt must be left out of the list, which is why the count below is 2.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(statuses(), "a.jpg"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        write(new File(statuses(), "b.mp4"), 2048);
        write(new File(statuses(), "notes.txt"), 10);

        WhatsAppOptionPage page = page(R.string.StatusDownloader);
        RecyclerView list = page.findViewById(R.id.recycleview);
        // Without a measure and layout pass the RecyclerView creates no child rows, and getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The test does not rely on the list order: it finds the image row's index from its view
        // type and takes the other index, 1 - image, for the video row.
        int image = list.getAdapter().getItemViewType(0) == StatusDownloaderAdapter.IMAGE_TYPE ? 0 : 1;
        View imageRow = list.getChildAt(image);
        View videoRow = list.getChildAt(1 - image);
        assertEquals(StatusDownloaderAdapter.VEDIO_TYPE, list.getAdapter().getItemViewType(1 - image));

        // Saved copies go to a folder named after the app at the root of external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        imageRow.findViewById(R.id.ivDownload).performClick();
        assertEquals("Image downloaded succesfully", latestMessage());
        assertTrue(new File(saved, "a.jpg").length() > 0);
        // A second save of the same file must be detected as a duplicate rather than copied again.
        imageRow.findViewById(R.id.ivDownload).performClick();
        assertEquals("Already Saved Image", latestMessage());

        videoRow.findViewById(R.id.ivDownload).performClick();
        assertEquals(2048, new File(saved, "b.mp4").length());
        videoRow.findViewById(R.id.ivShare).performClick();
        // Sharing starts a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The stream is a FileProvider URI whose "external" root maps to the storage root, so the
        // path mirrors the file's place under it.
        assertEquals("content://com.TalriTix.fileprovider/external/WhatsApp/Media/.Statuses/b.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        imageRow.findViewById(R.id.ivShare).performClick();
        assertEquals("a failed media store insert is told", "Image could not be shared", latestMessage());
    }

    @Test
    public void statusDownloaderExplainsAnEmptyOrMissingFolder() {
        TestSupport.installApp(whatsApp);
        // With no statuses folder, the page asks the user to view statuses first. An existing but
        // empty folder instead gives "No items to display" and shows the not-found text.
        page(R.string.StatusDownloader);
        assertEquals("Please view status in Whatsapp than see here", latestMessage());
        statuses().mkdirs();
        WhatsAppOptionPage empty = page(R.string.StatusDownloader);
        assertEquals("No items to display", latestMessage());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_nofound).getVisibility());
    }

    @Test
    public void directMessageChecksPrefixAndNumberThenOpensTheSendLink() {
        WhatsAppOptionPage page = page(R.string.DirectMessage);
        EditText prefix = page.findViewById(R.id.number_pref);
        EditText number = page.findViewById(R.id.mobile_number);
        // The prefix defaults to 91. A one-digit prefix and a five-digit number are each refused.
        // The accepted pair is joined as 44 + 7946012345 = 447946012345 in the link, and the
        // prefix is kept in preferences.
        assertEquals("91", prefix.getText().toString());
        prefix.setText("4");
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter prefix", latestMessage());
        prefix.setText("44");
        number.setText("79460");
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter mobile number", latestMessage());
        number.setText("7946012345");
        page.findViewById(R.id.btn_send).performClick();
        Intent send = shadowOf(page).getNextStartedActivity();
        assertEquals("https://api.whatsapp.com/send?phone=447946012345", send.getDataString());
        assertEquals(whatsApp, send.getPackage());
        assertEquals("44", PreferenceData.getShare_Prefix(context));
    }

    @Test
    public void whatsAppWebOpensOnlineOnly() {
        Intent web = shadowOf(tapTile(3)).getNextStartedActivity();
        // The tile's intent is replayed into a real WebActivity to check its title and the URL its
        // WebView loaded.
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(context.getString(R.string.secWhatapp), screen.getTitle().toString());
        assertEquals(context.getString(R.string.whatsapp_web_url), shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        // Offline, the same tile shows the connection message instead of opening the web screen.
        TestSupport.setOnline(false);
        tapTile(3);
        assertEquals(context.getString(R.string.intenetconnection), latestMessage());
    }
}
