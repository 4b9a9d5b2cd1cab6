/*
 * Taps as a user would under Robolectric: tap drains the main looper so views added by posted work
 * exist, finds the exact text, climbs to the first clickable ancestor, clicks, and drains again so
 * the click's posted effects have run before the caller checks.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A user under Robolectric: finds a text on the newest showing dialog, else the activity, and taps it. */
public final class Ui {
    public static View find(Activity activity, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        View found = null;
        // The list can still hold dialogs that were dismissed, hence the isShowing check.
        for (int i = dialogs.size() - 1; found == null && i >= 0; i--) {
            found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
        }
        return found != null ? found : find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Pre-order depth-first and the first match wins; contentEquals needs the whole text,
        // exact in case.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    public static void tap(Activity activity, String text) {
        idle();
        View view = find(activity, text);
        assertTrue("nothing shows " + text, view != null);
        // Stops at the root view, whose parent is no View, when nothing above the text is
        // clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until other threads' work is back on it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polled every 10 ms for up to 10 s of real time; the check after the loop lets a success
        // in the last round pass.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("waited 10 s", done.getAsBoolean());
    }
}
