/*
 * Drives the licence flow through the app's real activities under Robolectric, against a
 * CompanyServer started for each test on the loopback address. Each test builds activities and
 * clicks their views. It reads the results from the application's queue of started intents, the
 * latest alert dialog, fragments found by tag, and PreferenceData or MySession. Server answers
 * reach the main looper from background tasks, so those checks go through TestSupport.waitFor,
 * while local form validation is checked right after the click. The last three tests call
 * LicenseProcess directly for day counting, the daily refresh of the server address and error rows
 * from the server.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TalriTix.dialog.BankDialog;
import com.TalriTix.utils.DownFile;
import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.MySession;
import com.TalriTix.utils.PreferenceData;
import com.TalriTix.utils.URLString;

import companyserver.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    /**
     * An Application rather than a plain Context, because shadowOf(app) gives the application-wide
     * queue of started activities that nextStarted reads.
     */
    private final Application app = (Application) TestSupport.context();
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and device id; with this id MainActivity sends the first
        // test's device to the registration form.
        server = TestSupport.startServer("new-device-7");
        // The download test resolves a FileProvider path, and FileProvider's static cache would
        // otherwise still hold folders from an earlier test's application.
        TestSupport.clearFileProviderCache();
        PreferenceData.setShare_Privacy(app, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Peeking leaves the intent queued; getNextStartedActivity then removes it, so the next call
     * sees the following start.
     */
    private Intent nextStarted() {
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newDeviceRegistersThenIsRefusedWithBankDetails() {
        // setup runs create, start and resume and makes the activity visible; for this device
        // MainActivity opens RegisterActivity and finishes itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(main.isFinishing());

        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        // An empty form stops at the name check; with a name and a 3-digit mobile it stops at the
        // mobile check, so the name is checked first.
        form.findViewById(R.id.layoutSubmit).performClick();
        assertEquals(app.getString(R.string.name_error), latestMessage());
        ((EditText) form.findViewById(R.id.edtName)).setText("Kiran Patel");
        ((EditText) form.findViewById(R.id.edtMobile)).setText("123");
        form.findViewById(R.id.layoutSubmit).performClick();
        assertEquals(app.getString(R.string.mobile_validation_error), latestMessage());
        ((EditText) form.findViewById(R.id.edtMobile)).setText("9822001122");
        ((EditText) form.findViewById(R.id.edtEmail)).setText("kiran@server.example");
        ((EditText) form.findViewById(R.id.edtCity)).setText("Nashik");
        // The save menu item also submits the form; it then stores the name and a reference code
        // and opens ActivityAddShow.
        shadowOf(form).clickMenuItem(R.id.save);

        Intent adShow = nextStarted();
        assertEquals(ActivityAddShow.class.getName(), adShow.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), adShow.getStringExtra("moveToScreen"));
        assertEquals("Kiran Patel", PreferenceData.getName(app));
        assertTrue(PreferenceData.getRefCode(app).startsWith("TT"));

        // A second start finds the registered device refused: an alert carrying the stored name,
        // plus a BankDialog fragment tagged BankDialog with the bank fields filled in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The licence check answers on a background task, so the fragment exists only once that
        // result has run on the main looper.
        TestSupport.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("BankDialog") != null);
        assertTrue(latestMessage().contains("Kiran Patel, your licence is not active"));
        Fragment bank = again.getSupportFragmentManager().findFragmentByTag("BankDialog");
        assertTrue(bank instanceof BankDialog);
        assertEquals("Bank IFSC : SBIN0000456", ((TextView) bank.getView().findViewById(R.id.txtBankIFSC)).getText().toString());
    }

    /**
     * Valid values for the four common fields only; agent code and state stay empty, so the
     * LIC-mode checks below are reached.
     */
    private static void fill(RegisterActivity form) {
        ((EditText) form.findViewById(R.id.edtName)).setText("Kiran Patel");
        ((EditText) form.findViewById(R.id.edtMobile)).setText("9822001122");
        ((EditText) form.findViewById(R.id.edtEmail)).setText("kiran@server.example");
        ((EditText) form.findViewById(R.id.edtCity)).setText("Nashik");
    }

    @Test
    public void formOpenedWithoutExtrasAsksForTheAgentCodeInLicModeAndSubmitsOtherwise() {
        // The LIC app type makes the form also require an agent code; create, start and resume
        // without setup keep it from being made visible, for the spinner reason given in the next
        // test.
        PreferenceData.setIsShare_AppType(app, "LIC");
        RegisterActivity lic = Robolectric.buildActivity(RegisterActivity.class).create().start().resume().get();
        fill(lic);
        lic.findViewById(R.id.layoutSubmit).performClick();
        assertEquals("Please Enter Agent Code", latestMessage());

        PreferenceData.setIsShare_AppType(app, "");
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(form);
        form.findViewById(R.id.layoutSubmit).performClick();
        assertEquals(ActivityAddShow.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void licModeAsksForTheAgentCodeAndTheState() {
        PreferenceData.setIsShare_AppType(app, "LIC");
        // The extras are present but empty; in LIC mode the form then shows the state spinner.
        Intent prefilled = new Intent(app, RegisterActivity.class).putExtra("ClientType", "").putExtra("ClientCode", "").putExtra("state", "");
        // Not laid out: Robolectric's spinner calls its listener on every setSelection, and this
        // listener selects again, which recurses on Robolectric alone.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, prefilled).create().start().resume().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_spinner_State).getVisibility());
        fill(form);
        form.findViewById(R.id.layoutSubmit).performClick();
        assertEquals("Please Enter Agent Code", latestMessage());
        ((EditText) form.findViewById(R.id.edt_code)).setText("A-77");
        form.findViewById(R.id.layoutSubmit).performClick();
        assertEquals(app.getString(R.string.state_error), latestMessage());
    }

    @Test
    public void newerVersionOnServerIsOfferedAndDownloaded() {
        // A stored previous version of 1, against version 2 from the server, is what makes
        // isUpdateApp true.
        PreferenceData.setPreviousAppVesionCode(app, "1");
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitFor(() -> PreferenceData.getVersionCode(app) == 2);
        assertTrue(LicenseProcess.isUpdateApp(first));

        // A second HomeActivity adds the update prompt as a fragment tagged with an empty string;
        // executePendingTransactions commits it so findFragmentByTag can see it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment prompt = home.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(prompt);
        prompt.getView().findViewById(R.id.txtPositive).performClick();
        // The click starts DownFile synchronously, so no wait is needed.
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/files/talritix.apk", download.getStringExtra("DownloadUrl"));

        // DownFile downloads into the app's files folder in the background, then starts a chooser;
        // the install intent is the one it wraps in EXTRA_INTENT.
        DownFile downFile = Robolectric.buildActivity(DownFile.class, download).setup().get();
        TestSupport.waitFor(() -> shadowOf(downFile).peekNextStartedActivity() != null);
        Intent install = shadowOf(downFile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.TalriTix.fileprovider/files/talritix.apk", install.getDataString());
        // The content URI comes from FileProvider, so the installer needs the read grant; 170
        // bytes is the full file the server sends.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(170, new File(app.getFilesDir(), "talritix.apk").length());

        // The same intent with a file the server lacks must end in a Download failed alert and
        // start nothing.
        download.putExtra("DownloadUrl", server.baseUrl() + "/files/missing.apk");
        DownFile failed = Robolectric.buildActivity(DownFile.class, download).setup().get();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && latestMessage().startsWith("Download failed"));
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void daysDiffCountsWholeDaysAndUnknownAsExpired() {
        // Whole days: the same day gives 0, and spans across a 28-day February give 29 and 30; an
        // empty or differently formatted date counts as at least 30.
        assertEquals(0, LicenseProcess.daysDiff("2026-03-01", "2026-03-01"));
        assertEquals(29, LicenseProcess.daysDiff("2026-02-01", "2026-03-02"));
        assertEquals(30, LicenseProcess.daysDiff("2026-02-28", "2026-03-30"));
        assertTrue(LicenseProcess.daysDiff("", "2026-03-01") >= 30);
        assertTrue(LicenseProcess.daysDiff("01/03/2026", "2026-03-01") >= 30);
    }

    @Test
    public void serverAddressIsFetchedAgainOnceADay() {
        // An old update date makes refreshServerUrl fetch the address again; when the fetch fails
        // the stored address must remain.
        MySession.setUrlUpdateDate(app, "2000-01-01");
        String stored = MySession.getUrlUpdate(app);
        URLString.updateUrl = "http://127.0.0.1:1/SERVERURL2.TXT";
        LicenseProcess.refreshServerUrl(app);
        assertEquals("an unreachable update address keeps the stored one", stored, MySession.getUrlUpdate(app));
        // setUrlUpdate is expected to ignore an answer without an address and leave the stored
        // one.
        MySession.setUrlUpdate(app, "Service Unavailable");
        assertEquals("an answer without an address keeps the stored one", stored, MySession.getUrlUpdate(app));

        // With a stale date and the update URL on the test server, the fetched address becomes
        // WebURL and the update date becomes today.
        MySession.setUrlUpdate(app, "URL;127.0.0.1:1/;");
        MySession.setUrlUpdateDate(app, "2000-01-01");
        URLString.updateUrl = server.baseUrl() + "/SERVERURL2.TXT";
        LicenseProcess.refreshServerUrl(app);
        assertEquals(server.baseUrl() + "/", URLString.WebURL);
        assertEquals(GetPhoneDetails.getDateYMD(), MySession.getUrlUpdateDate(app));
    }

    @Test
    public void serverAnswersErrorRows() {
        MySession.getUrlUpdate(app);
        // Each error comes back as text: an unknown procedure, a request without RefParentID and
        // an unknown RefParentID each give their own message.
        assertTrue(LicenseProcess.GetDataFromServer("ED", "[]", "storeA_Nothing", false).contains("Unknown procedure"));
        assertTrue(LicenseProcess.GetDataFromServer("ED", "[]", URLString.strRewardHistory, false).contains("missing RefParentID"));
        assertTrue(LicenseProcess.GetDataFromServer("ED", "[" + LicenseProcess.convertDataToJSON("RefParentID", "NOPE") + "]",
                URLString.strRewardHistory, false).contains("Reference code not found"));
        // With WebURL on an unreachable port the call returns an empty string rather than
        // throwing.
        URLString.WebURL = "http://127.0.0.1:1/";
        assertEquals("", LicenseProcess.GetDataFromServer("ED", "[]", URLString.strRewardHistory, false));
    }
}
