/*
 * A Robolectric test driven through Ui: each tap drains the main looper around the click, and the
 * 10-second clock advance lets delayed main-looper tasks fall due before the next tap.
 */
package com.quasalin.admi;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Ui;

/** Opens GameActivity, taps the texts that -Dtaps names (10 s after each), prints the log area. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Empty pieces, such as those from an unset property or a doubled comma, are skipped.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                Ui.tap(game, text);
                Ui.idleFor(Duration.ofSeconds(10));
            }
        }
        ViewGroup content = game.findViewById(android.R.id.content);
        // The log area is taken to be the content frame's last child, so any other kind of view
        // there breaks the TextView cast.
        System.out.println("log area:\n" + ((TextView) content.getChildAt(content.getChildCount() - 1)).getText());
    }
}
