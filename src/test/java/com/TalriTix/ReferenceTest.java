/*
 * Exercises Activity_Reference for client TT1002 against a per-test server. It covers saving a
 * referrer code, the referrer's history dialog, and sharing a referral product. setUp stores the
 * client's own code and builds the screen visible. Server results reach the main looper from
 * background tasks and are awaited with TestSupport.waitFor. RecyclerView rows are inspected only
 * after laidOut forces a layout.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TalriTix.dialog.RefHistoryListDialog;
import com.TalriTix.dialog.RefProductListDialog;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.PreferenceData;

import companyserver.CompanyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Reference screen, begun as after an accepted licence check of client TT1002. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTest {

    private final Context context = TestSupport.context();
    private CompanyServer server;
    private Activity_Reference screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("dev-1002");
        // The client's own code, which the save check compares against and the share text carries.
        PreferenceData.Set_RefCode(context, "TT1002");
        screen = Robolectric.buildActivity(Activity_Reference.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * A RecyclerView creates row views only during layout, which a dialog does not get here;
     * measuring and laying it out at a fixed 480 by 1600 makes getChildAt return rows.
     */
    private static RecyclerView laidOut(Dialog dialog, int id) {
        RecyclerView list = dialog.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void savingAReferrerCodeLocksTheFieldAndUpdatesTheWallet() {
        EditText code = screen.findViewById(R.id.edt_my_code);
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.Referency_code), latestMessage());
        // Lower case with a trailing space still counts as the client's own code, so the
        // comparison ignores case and surrounding spaces.
        code.setText("tt1002 ");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Reference Code And Referency Same,Please Try Again.", latestMessage());
        code.setText("TT9999");
        screen.findViewById(R.id.btn_save).performClick();
        // An unknown code is refused by the server, so this message appears only after the
        // background request returns.
        TestSupport.waitFor(() -> latestMessage().equals("Reference code not found."));

        code.setText("TT1001");
        screen.findViewById(R.id.btn_save).performClick();
        // Accepting a code disables the field, swaps save for exit, shows the wallet value and
        // stores the code as RefParentID.
        TestSupport.waitFor(() -> !code.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_exit).getVisibility());
        assertEquals("Wallet : 15", ((TextView) screen.findViewById(R.id.txt_wallet)).getText().toString());
        assertEquals("TT1001", PreferenceData.getRefParentID(context));

        // The referrer's history now holds this client, with colours by type and expiry, and totals.
        PreferenceData.Set_RefCode(context, "TT1001");
        // With the stored code now TT1001, the history dialog loads that referrer's list, which
        // includes this client.
        screen.findViewById(R.id.btn_show_history).performClick();
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history instanceof RefHistoryListDialog);
        TextView total = history.findViewById(R.id.txt_total_Reward);
        // The totals are filled by a background request; empty reward text means it has not
        // returned yet.
        TestSupport.waitFor(() -> total.getText().length() > 0);
        assertEquals("Total Reference \n 3", ((TextView) history.findViewById(R.id.txt_total_refer)).getText().toString());
        assertEquals("Total Reward Point \n 90", total.getText().toString());
        RecyclerView rows = laidOut(history, R.id.ref_history_recycleview);
        // Rows are coloured by type and expiry: the first row is red, the third green.
        assertEquals(Color.RED, ((CardView) rows.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#3CB371"), ((CardView) rows.getChildAt(2)).getCardBackgroundColor().getDefaultColor());
        assertEquals("Meena Shah", ((TextView) rows.getChildAt(2).findViewById(R.id.txt_lbl_Name)).getText().toString());
    }

    @Test
    public void shareListsTheReferralProductsAndSharesTheTappedOne() {
        // Fetches the referral products for this app's product code and stores the list and
        // benefit value in PreferenceData, where the share dialog reads them.
        LicenseProcess.CallListReferenceProduct(screen, context.getString(R.string.productcode));
        TestSupport.waitFor(() -> PreferenceData.getRefProductList(context).length() > 0);
        assertEquals("20", PreferenceData.getProductBanifit(context));

        screen.findViewById(R.id.btn_share).performClick();
        Dialog products = ShadowDialog.getLatestDialog();
        assertTrue(products instanceof RefProductListDialog);
        RecyclerView list = laidOut(products, R.id.recycleview_id);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the second product closes the dialog and starts a chooser; the wrapped text
        // names the product, the client's own code and a link.
        list.getChildAt(1).performClick();
        assertFalse(products.isShowing());
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("LifeCell Policy Tracker"));
        assertTrue(text.contains("Refer Code :- TT1002"));
        assertTrue(text.contains("https://server.example/apps/policy-tracker"));

        screen.findViewById(R.id.btn_share).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // OK only closes the dialog.
        again.findViewById(R.id.btn_ok).performClick();
        assertFalse(again.isShowing());
    }
}
