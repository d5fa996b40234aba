/*
 * Gives the reader tests a running MainActivity and steps a reader would take. launch starts it
 * fully and idles the main looper. The row and text helpers scroll a position into view before
 * looking it up, and choose presses a toolbar menu item by its title. Every helper that causes
 * posted work idles afterwards, so the assertions see the settled state. controller and activity
 * hold the latest launch and are replaced by each new one.
 */
package com.belriren.englishgeeta;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belriren.englishgeeta.Shared.SharedUtil;
import com.belriren.englishgeeta.settings.SettingsActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does and uses it as a reader would: the toolbar menu, the
 * rows of the list.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity launch() {
        // setup takes the activity through create, start, resume and visible, as a launch from the
        // launcher would.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs the posted work: broadcasts, the adapter set 13 ms late, animations, restored scrolls. */
    protected static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static SharedUtil app() {
        return (SharedUtil) RuntimeEnvironment.getApplication();
    }

    protected RecyclerView list() {
        // The fragment's view is the container's first child, and it is the list.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    protected RecyclerView.ViewHolder row(int position) {
        // The list only holds view holders for laid-out rows, so the position is scrolled to and
        // idled first; otherwise the lookup could return null.
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position);
    }

    protected CharSequence text(int position, int textViewId) {
        return ((TextView) row(position).itemView.findViewById(textViewId)).getText();
    }

    protected void choose(String title) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Goes through the activity's onOptionsItemSelected, the same path as a real menu
                // tap.
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                idle();
                return;
            }
        }
        // Reached only when no title matches, so a renamed menu item fails loudly.
        throw new AssertionError("no menu item " + title);
    }

    /** Opens Settings from the reader's menu; the reader pauses behind it, as it does in the app. */
    protected ActivityController<SettingsActivity> openSettings() {
        launch();
        choose("Settings");
        // Takes the intent MainActivity started for the Settings choice.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The reader is paused while settings runs and can be resumed later with
        // controller.resume().
        controller.pause();
        // Starts SettingsActivity with the very intent the reader sent.
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }
}
