/*
 * Drives HomeActivity through its eight grid tiles, its menu items, the back press and the dialogs
 * it may show when created. The @Before state keeps the privacy and what's-new dialogs away, so
 * each test brings back only the one it checks by resetting a preference. home() builds a new
 * activity and idles, so each call is a fresh opening that reads and updates the stored counters.
 * tap() clicks a tile and idles before the test reads the next started intent or the latest
 * dialog.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.TalriTix.dialog.Back_Dialog;
import com.TalriTix.dialog.RatingDialog;
import com.TalriTix.dialog.WhatsNewsDialog;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.MySession;
import com.TalriTix.utils.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final android.content.Context context = TestSupport.context();

    @Before
    public void acceptedAndSeen() {
        // Home asks the server for its version and referral products: a closed port here.
        MySession.setUrlUpdate(context, "URL;127.0.0.1:1/;");
        // With privacy accepted and the stored previous version equal to the current one, neither
        // dialog shows on opening.
        PreferenceData.setShare_Privacy(context, true);
        PreferenceData.setPreviousAppVesionCode(context, String.valueOf(Global.getVersionCode(context)));
    }

    private HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void tap(HomeActivity home, int position) {
        GridView grid = home.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        TestSupport.idle();
    }

    @Test
    public void tilesActByPosition() {
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        // The adapter holds eight tiles, and the word under position 7 is refer and is visible.
        assertEquals(8, grid.getAdapter().getCount());
        TextView word = grid.getAdapter().getView(7, null, grid).findViewById(R.id.txt_grid);
        assertEquals("refer", word.getText().toString());
        assertEquals(View.VISIBLE, word.getVisibility());

        tap(home, 0);
        // Tile 0 opens WhatsAppUtilsActivity.
        assertEquals(WhatsAppUtilsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(home, 1);
        // With no Facebook app installed, tile 1 opens its store page through a market URI. Once
        // the package is installed without a launcher activity, the same tap starts nothing.
        assertEquals("market://details?id=com.facebook.katana", shadowOf(home).getNextStartedActivity().getDataString());
        android.content.pm.PackageInfo noLauncher = new android.content.pm.PackageInfo();
        noLauncher.packageName = "com.facebook.katana";
        shadowOf(context.getPackageManager()).installPackage(noLauncher);
        tap(home, 1);
        assertNull("an installed app without a launcher starts nothing", shadowOf(home).getNextStartedActivity());

        tap(home, 6);
        // Tile 6 shows a Contact Us alert whose message includes the company_email string.
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Contact Us", shadowOf(contact).getTitle().toString());
        assertTrue(shadowOf(contact).getMessage().toString().contains(context.getString(R.string.company_email)));

        tap(home, 5);
        // Tile 5 shows an alert whose negative button reads the ShareLink string.
        assertEquals(context.getString(R.string.ShareLink),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // With a stored referral code, tile 7 opens Activity_Reference; the offline test shows
        // that without a code the tile needs the network.
        PreferenceData.Set_RefCode(context, "R100");
        tap(home, 7);
        assertEquals(Activity_Reference.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensFacebookAndInstagramTools() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_facebook_tools);
        assertEquals(FaceBookUtility.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_instagram_tools);
        assertEquals(InstaUtility.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referTileOfflineWithoutCodeShowsNetworkDialog() {
        TestSupport.setOnline(false);
        HomeActivity home = home();
        tap(home, 7);
        assertEquals(context.getString(R.string.intenetconnection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void privacyDialogStaysUntilAccepted() {
        // The OK button does nothing until the checkbox is ticked; after that the dialog closes
        // and the acceptance is stored.
        PreferenceData.setShare_Privacy(context, false);
        home();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacypolicyDialog);
        privacy.findViewById(R.id.Btn_Ok_P).performClick();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.P_checkbox)).setChecked(true);
        privacy.findViewById(R.id.Btn_Ok_P).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PreferenceData.getShare_Privacy(context));
    }

    @Test
    public void whatsNewShowsOncePerVersion() {
        // A stored previous version of 0 differs from the current one, so the first opening shows
        // WhatsNewsDialog. The second opening shows none, which means the first one stored the
        // current version. ShadowDialog.reset clears the latest dialog between the two openings.
        PreferenceData.setPreviousAppVesionCode(context, "0");
        home();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhatsNewsDialog);
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingDialogFromFifthOpening() {
        // Counter traced: starting from a stored 4, the first opening raises it to 5 with no
        // RatingDialog under the empty tag. The next opening shows the dialog and resets the count
        // to 0.
        PreferenceData.setRateScreenOpenCount(context, 4);
        HomeActivity fifth = home();
        assertNull(fifth.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(5, PreferenceData.getRateScreenOpenCount(context));
        HomeActivity sixth = home();
        RatingDialog rating = (RatingDialog) sixth.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(0, PreferenceData.getRateScreenOpenCount(context));
        // Rate now opens the address built from package_name_for_playstore plus the package name,
        // and marks the app as rated.
        rating.getView().findViewById(R.id.txtRateNow).performClick();
        assertEquals(context.getString(R.string.package_name_for_playstore) + context.getPackageName(),
                shadowOf(sixth).getNextStartedActivity().getDataString());
        assertTrue(PreferenceData.getIsRated(context));
    }

    @Test
    public void backOpensExitDialogAndCheckVersionOfflineExplains() {
        TestSupport.setOnline(false);
        HomeActivity home = home();
        // Offline, a back press shows Back_Dialog, and the version menu item still adds a fragment
        // under the empty tag once pending transactions run.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Back_Dialog);
        shadowOf(home).clickMenuItem(R.id.action_version);
        home.getSupportFragmentManager().executePendingTransactions();
        TestSupport.idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(""));
    }
}
