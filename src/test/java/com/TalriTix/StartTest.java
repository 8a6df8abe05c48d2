/*
 * Checks three start-ups of MainActivity with the network reported as down. A recent last check
 * opens HomeActivity; a stale one on a registered device ends in the licence refusal after OK; no
 * recorded check shows the no-internet alert.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.TalriTix.dialog.BankDialog;
import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import companyserver.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineWithinGracePeriodOpensHome() {
        TestSupport.setOnline(false);
        // A last update of today is within the grace period, so HomeActivity starts at once
        // without a dialog.
        PreferenceData.setLastUpdateDate(TestSupport.context(), GetPhoneDetails.getDateYMD());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void registeredDeviceOfflineTooLongIsRefusedAfterOk() throws Exception {
        CompanyServer server = TestSupport.startServer("dev-1001");
        try {
            TestSupport.setOnline(false);
            // A last update far in the past; setOnline changes only the reported network state,
            // and the server started above is still reached after OK.
            PreferenceData.setLastUpdateDate(TestSupport.context(), "2000-01-01");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The alert must be confirmed before the licence check runs; its refusal then arrives
            // from a background task.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BankDialog") != null);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("BankDialog") instanceof BankDialog);
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("your licence is not active"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineNeverCheckedShowsNoInternetDialog() {
        TestSupport.setOnline(false);
        // No last update is stored, so the offline start has no grace period to use.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TestSupport.context().getString(R.string.no_internet), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the click's effects settle before the dialog is checked.
        TestSupport.idle();
        assertTrue(!dialog.isShowing());
    }
}
