package com.example.kukku.uomdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the app with Robolectric as its device, then types each word
 * of -Dwords into the search box, taps the first listed word and presses the search button,
 * printing what the screens show. Its steps are the app's start that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /** Launches the splash and starts the MyService that it asked for. */
    static startup splash() {
        startup splash = Robolectric.buildActivity(startup.class).setup().get();
        Robolectric.buildService(MyService.class, shadowOf(splash).getNextStartedService()).create().startCommand(0, 1);
        return splash;
    }

    static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Moves the clock past the splash's 12 s and opens the activity it asked for. */
    static MainActivity main(startup splash) throws Exception {
        passSeconds(12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.myAsyncTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tap(MainActivity main, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.lw).performItemClick(position);
    }

    @Test
    public void run() throws Exception {
        startup splash = splash();
        MainActivity main = main(splash);
        System.out.println("== splash ==\n" + splash.ttxt.getText() + "\n" + startup.tv2.getText() + "\n"
                + startup.tw.getText() + "\n" + splash.tv.getText());
        for (String word : System.getProperty("words", "apple").split(",")) {
            main.edt.setText(word);
            System.out.println("== typed '" + word + "', listed ==");
            for (int i = 0; i < main.lw.getAdapter().getCount(); i++) {
                System.out.print(main.lw.getItemAtPosition(i));
            }
            if (main.lw.isEnabled()) {
                System.out.println("== tapped " + main.lw.getItemAtPosition(0).toString().trim() + " ==");
                tap(main, 0);
            }
            System.out.println(main.txt.getText());
            main.edt.setText(word);
            main.btn.performClick();
            System.out.println("== search button for '" + word + "' ==\n" + main.txt.getText());
        }
    }
}
