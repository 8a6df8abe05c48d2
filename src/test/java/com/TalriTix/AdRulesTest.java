/*
 * Tests Global.showAdd by its effect on the shared Global.interstitialAd: a call counts as shown
 * when the ad is no longer loaded once pending work has run. setUp puts the demo end five days
 * after today, with slashes turned into dashes, so the stored ad type alone decides. One test
 * moves that date into the past instead. The last test checks that ActivityAddShow finishes and
 * opens the screen whose class name it was given.
 */
package com.TalriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Global.showAdd's rules: whether the loaded interstitial is shown (shown means used up). */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inside the demo period, so the ad type decides.
        PreferenceData.setDemoDate(activity, GetPhoneDetails.DateAdd(GetPhoneDetails.getCurrentDateYMD(), 5, 0, 0).replace('/', '-'));
    }

    /**
     * Returns true whenever the ad is unloaded after the call, so it means shown only if an ad was
     * loaded beforehand; the check comes after TestSupport.idle() so work that showAdd posts has
     * run.
     */
    private boolean shown(String page) {
        Global.showAdd(activity, page);
        TestSupport.idle();
        return !Global.interstitialAd.isLoaded();
    }

    @Test
    public void withShowsEveryTimeWithoutNever() {
        PreferenceData.setAdType(activity, "with");
        assertTrue(shown("share"));
        assertTrue(shown("share"));
        PreferenceData.setAdType(activity, "without");
        // "without" suppresses a named page, yet an empty page name still counts as shown.
        assertFalse(shown("share"));
        assertTrue("an empty page name always shows", shown(""));
    }

    @Test
    public void closingTheAdOfAnAppWithoutLauncherStaysHere() {
        PreferenceData.setAdType(activity, "with");
        // The overload that takes a package name is given one with no launcher entry, and after
        // the ad nothing is started.
        Global.showAdd(activity, "com.example.nolauncher", "share");
        TestSupport.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneShowsOncePerPage() {
        PreferenceData.setAdType(activity, "one");
        // Under "one" the record is kept per page name: a repeat of contact is not shown, while
        // refer, not seen yet, is.
        assertTrue(shown("contact"));
        assertFalse(shown("contact"));
        assertTrue(shown("refer"));
    }

    @Test
    public void afterDemoPeriodOneShowsEveryTime() {
        // A demo date in the past makes "one" behave like "with", showing on every call.
        PreferenceData.setDemoDate(activity, "2000-01-01");
        PreferenceData.setAdType(activity, "one");
        assertTrue(shown("contact"));
        assertTrue(shown("contact"));
    }

    @Test
    public void addShowPageReturnsToStartAfterTheAd() {
        // moveToScreen carries the target as a class name string; after idling, the page is
        // finishing and has started that class.
        Intent intent = new Intent(activity, ActivityAddShow.class).putExtra("moveToScreen", MainActivity.class.getName());
        ActivityAddShow addShow = Robolectric.buildActivity(ActivityAddShow.class, intent).setup().get();
        TestSupport.idle();
        assertTrue(addShow.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(addShow).getNextStartedActivity().getComponent().getClassName());
    }
}
