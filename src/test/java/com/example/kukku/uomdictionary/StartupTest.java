/*
 * Checks the splash's start-up. It requests MyService at once, then opens MainActivity and
 * finishes at 12 s but not at 11, unless it was destroyed first. It also shows the service's
 * status messages while the dictionary is looked for and copied. tw and tv2 are static, so they
 * hold whatever the latest splash set.
 */
package com.example.kukku.uomdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void splashStartsTheServiceAndOpensMainActivityAfter12Seconds() {
        startup splash = Robolectric.buildActivity(startup.class).setup().get();
        assertTrue(splash.ttxt.getText().toString().startsWith("SAMPLE STUDY INSTITUTE (SSI)"));
        assertEquals("SSI", startup.tv2.getText().toString());
        assertEquals(MyService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());

        // At 11 s nothing has started yet; one more second crosses the 12 s delay.
        RunApp.passSeconds(11);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        RunApp.passSeconds(1);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A splash destroyed before its delay runs out must start nothing when the time passes.
        startup left = Robolectric.buildActivity(startup.class).setup().pause().stop().destroy().get();
        RunApp.passSeconds(12);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void serviceBroadcastsItsStatusThenCopiesTheMissingDictionary() {
        startup splash = RunApp.splash();
        assertEquals("Looking for Database, Please wait...", startup.tw.getText().toString());
        // The status reaches the instance field tv only after the main looper runs, while the
        // static tw already holds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Looking for Database, Please wait...", splash.tv.getText().toString());
        assertFalse(new DatabaseHelper(splash).checkDataBase());

        RunApp.passSeconds(10);
        assertEquals("Creating Database", startup.tw.getText().toString());
        assertEquals(1, new DatabaseHelper(splash).fetchdata("zebra").getCount());
    }

    @Test
    public void secondStartFindsTheDictionaryInPlace() {
        RunApp.splash();
        RunApp.passSeconds(10);
        // The second start finds the file copied by the first and reports Starting App! instead.
        RunApp.splash();
        RunApp.passSeconds(10);
        assertEquals("Starting App!", startup.tw.getText().toString());
    }
}
