/*
 * Checks that ClientInfoActivity fills its text views from the intent extras and closes from its
 * exit view.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest {

    @Test
    public void showsPassedDetailsAndExitCloses() {
        Intent intent = new Intent(TestSupport.context(), ClientInfoActivity.class)
                .putExtra("name", "Asha").putExtra("mobile", "9876543210").putExtra("city", "Pune")
                .putExtra("clientId", "C7").putExtra("version", "3").putExtra("productName", "Tools");
        ClientInfoActivity activity = Robolectric.buildActivity(ClientInfoActivity.class, intent).setup().get();
        // Each value is shown with one leading space before the extra's text, and productName is
        // shown in txtProductVersion.
        assertEquals(" Asha", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        assertEquals(" C7", ((TextView) activity.findViewById(R.id.txtClientID)).getText().toString());
        assertEquals(" Tools", ((TextView) activity.findViewById(R.id.txtProductVersion)).getText().toString());
        // A click on txtExit is enough to put the activity into the finishing state.
        activity.findViewById(R.id.txtExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
