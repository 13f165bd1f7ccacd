/*
 * Checks that launching WelcomeActivity leads to WelcomeGuideActivity, that the guide's enter
 * button leads on to MainActivity, and that a second launch in the same test goes straight to
 * MainActivity.
 */
package com.quatatec.education;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quatatec.education.activity.MainActivity;
import com.quatatec.education.activity.WelcomeActivity;
import com.quatatec.education.activity.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's splash leads to the guide on the first launch, to the main screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstLaunchShowsGuideThenLaterLaunchesShowMain() throws Exception {
        Activity guide = AppStart.next(AppStart.launch(WelcomeActivity.class), 5000);
        assertEquals(WelcomeGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.guide_enter).performClick();
        assertEquals(MainActivity.class, AppStart.next(guide, 1000).getClass());

        // The second launch's result depends on state left by the first pass through the guide in
        // this same method, so the two halves can't be split into separate tests or reordered.
        Activity later = AppStart.next(AppStart.launch(WelcomeActivity.class), 5000);
        assertEquals(MainActivity.class, later.getClass());
    }
}
