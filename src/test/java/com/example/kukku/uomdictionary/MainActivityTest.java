/*
 * Drives MainActivity once the splash has handed off and its loading task is done. Typing filters
 * case-insensitively into at most ten list items. A miss shows NO WORDS FOUND in gray size-28 text
 * and disables the list. Tapping an item or pressing the search button writes the entry into the
 * text view.
 */
package com.example.kukku.uomdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String NO_WORDS = "\n   NO WORDS FOUND";
    private MainActivity main;

    @Before
    public void openFromTheSplash() throws Exception {
        main = RunApp.main(RunApp.splash());
    }

    private String shown() {
        return main.txt.getText().toString();
    }

    @Test
    public void typingListsAtMostTenWordsIgnoringCase() {
        main.edt.setText("APP");
        assertEquals(10, main.lw.getAdapter().getCount());
        assertEquals("apple\n", main.lw.getItemAtPosition(0));

        // Idling the looper a second on either side of clearing the box lets queued main-thread
        // work finish before the child count is read.
        RunApp.passSeconds(1);
        main.edt.setText("");
        RunApp.passSeconds(1);
        assertEquals(0, main.lw.getChildCount());
    }

    @Test
    public void typingNoMatchShowsNoWordsFoundAndEmptyingTheBoxShowsNothing() {
        main.edt.setText("qq");
        assertEquals(NO_WORDS, shown());
        assertEquals(28f, main.txt.getTextSize(), 0f);
        assertEquals(Color.GRAY, main.txt.getCurrentTextColor());
        assertEquals(0, main.lw.getAdapter().getCount());
        assertFalse(main.lw.isEnabled());

        main.edt.setText("");
        assertEquals("", shown());
        assertEquals(0, main.lw.getAdapter().getCount());
    }

    @Test
    public void tappingAWordShowsItsEntryWithBlankLinesForZeroAndNull() {
        main.edt.setText("an");
        RunApp.tap(main, 0);
        // A missing field shows as a line holding one space, like the third line of ant here and
        // the last two lines of application.
        assertEquals("ant\n\n \na small insect\n\nAnts live in colonies.\n", shown());
        assertFalse(main.lw.isEnabled());

        main.edt.setText("applicat");
        RunApp.tap(main, 0);
        assertEquals("application\n\nnoun\n\n \n \n", shown());
    }

    @Test
    public void searchButtonShowsEntriesOrNoWordsFoundAndClearsTheBox() {
        main.edt.setText("APPLY");
        main.btn.performClick();
        // Through the button, the empty field prints as the word null instead of a space line as
        // on the tap path.
        assertEquals("apply\n\nverb\nto make a request\n\nnull\n\n", shown());

        main.edt.setText("qq");
        main.btn.performClick();
        assertEquals(NO_WORDS, shown());
        // The box is emptied after the button press even when nothing matched.
        assertEquals("", main.edt.getText().toString());
    }
}
