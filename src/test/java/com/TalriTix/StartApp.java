/*
 * Runs the app from MainActivity and follows each screen start within the package, up to ten.
 * Background work gets a fixed time before each step. It then prints the text of the final screen,
 * the latest dialog if it is still showing, and any support fragment with a view, for reading by
 * hand.
 */
package com.TalriTix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalriTix.utils.MySession;

import companyserver.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): starts the company's server stand-in on a free port of this machine, points
 * the app's stored server address at it, runs the app under Robolectric from MainActivity, lets its
 * background work finish, follows the screens it opens and prints what the last one shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CompanyServer server = CompanyServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Same stored address format as TestSupport.startServer, so the app's requests reach this
        // server's port.
        MySession.setUrlUpdate(context, "URL;127.0.0.1:" + server.port() + "/;");
        // A device has an Android ID; Robolectric's has none until one is set.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten hops bound the walk in case screens keep opening one another.
        for (int hops = 0; hops < 10; hops++) {
            settle();
            // The application's queue records starts made by any activity, not only the current
            // one.
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // An intent with no component, such as a share or install chooser, or one for another
            // package, cannot be built here and ends the walk.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(screen.getPackageName())) {
                System.out.println("Opens outside the app: " + next);
                break;
            }
            // asSubclass fails at once if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        settle();
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        // The latest dialog may belong to an earlier screen, so it is printed only if still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog: " + dialog.getClass().getSimpleName());
            if (dialog instanceof AlertDialog) {
                System.out.println("  title: " + shadowOf((AlertDialog) dialog).getTitle());
                System.out.println("  message: " + shadowOf((AlertDialog) dialog).getMessage());
            } else {
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
        }
        // Dialog fragments such as the bank details live in the fragment manager rather than in
        // ShadowDialog, so they are printed separately.
        if (screen instanceof AppCompatActivity) {
            for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment.getView() != null) {
                    System.out.println("== Dialog: " + fragment.getClass().getSimpleName());
                    printTexts(fragment.getView(), "  ");
                }
            }
        }
        server.stop();
    }

    /** Lets background tasks finish and post their results to the main looper. */
    private static void settle() throws InterruptedException {
        // A fixed 30 rounds of idling and 100 ms sleeps, about three seconds, because there is no
        // condition to wait for.
        for (int i = 0; i < 30; i++) {
            TestSupport.idle();
            Thread.sleep(100);
        }
    }

    /**
     * Depth first; a hidden view skips its whole subtree. Every TextView subclass with text,
     * buttons and edit fields included, prints at the same indent.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
