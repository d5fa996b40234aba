/*
 * Checks each settings row from a settings screen opened through the reader's menu. The rows
 * covered are the font slider, the reading-position checkbox and row, language choice, sharing,
 * rating and contact. Screens that a row starts are caught as intents with started() and, where
 * needed, run with their own controller while settings is paused. Stored results are read back
 * through the application's store.
 */
package com.belriren.englishgeeta;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.settings.LanguageActivity;
import com.belriren.englishgeeta.settings.RateThisApp;
import com.belriren.englishgeeta.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ReaderTestBase {

    private ActivityController<SettingsActivity> settingsController;
    private SettingsActivity settings;

    @Before
    public void openSettingsFromTheReader() {
        // Every test begins with the reader launched and settings opened over it.
        settingsController = openSettings();
        settings = settingsController.get();
    }

    /**
     * Each call takes the next started intent off the queue, so two calls return two different
     * launches.
     */
    private Intent started() {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void fontSliderStoresTheSizeAndAsksForAReload() {
        // The label shows the default size "17" stored by the reader's first launch.
        assertEquals("17pt", ((TextView) settings.findViewById(R.id.txt_max_fontsize)).getText().toString());
        ((SeekBar) settings.findViewById(R.id.font_Slide)).setProgress(21);

        assertEquals("21", app().readData(Constants.SPFontSize));
        // Moving the slider also stores a reload request for the reader.
        assertEquals("1", app().readData(Constants.SPReloadReadRVOrNot));
        assertEquals("21pt", ((TextView) settings.findViewById(R.id.txt_max_fontsize)).getText().toString());
    }

    @Test
    public void readingPositionCheckboxAndRowStoreTheFlag() {
        CheckBox checkBox = (CheckBox) settings.findViewById(R.id.chkbox_reading_position);
        // A click on the checkbox turns the flag on ("1"), and a click on the whole row turns it
        // off again and unchecks the box.
        checkBox.performClick();
        assertEquals("1", app().readData(Constants.SPReadingPosition));

        settings.findViewById(R.id.ll_reading_position).performClick();
        assertEquals("0", app().readData(Constants.SPReadingPosition));
        assertFalse(checkBox.isChecked());
    }

    @Test
    public void languageRowOpensTheChoiceAndTheLabelShowsIt() {
        assertEquals("English", ((TextView) settings.findViewById(R.id.txt_language_name)).getText().toString());
        settings.findViewById(R.id.LL_Select_Language).performClick();
        Intent language = started();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // Settings is paused while the language screen runs and resumed after, which is when its
        // label is read again.
        settingsController.pause();

        LanguageActivity languageActivity = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        // The second language option is Hindi; picking it closes the language screen.
        languageActivity.findViewById(R.id.txt_lang_2).performClick();
        assertTrue(languageActivity.isFinishing());
        settingsController.resume();

        assertEquals("Hindi", app().readData(Constants.SPLanguage));
        assertEquals("Hindi", ((TextView) settings.findViewById(R.id.txt_language_name)).getText().toString());
    }

    @Test
    public void shareShowsTheShareTargetsInABottomSheet() {
        // Registers exactly one target for plain-text sends, so the share sheet has a single
        // entry.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.messages";
        target.activityInfo.name = "org.example.messages.Send";
        target.nonLocalizedLabel = "Messages";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(send, target);

        settings.findViewById(R.id.ll_share).performClick();
        idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AdapterView<?> targets = (AdapterView<?>) sheet.findViewById(R.id.bottom_sheet_gridview);
        assertEquals(1, targets.getAdapter().getCount());
        assertEquals("Messages", ((MenuItem) targets.getAdapter().getItem(0)).getTitle().toString());

        // Picking the entry starts a send whose text ends with the store page for this package.
        targets.performItemClick(null, 0, 0);
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=com.belriren.englishgeeta"));
    }

    @Test
    public void rateOpensTheRatingScreenWhoseButtonOpensTheStorePage() {
        settings.findViewById(R.id.ll_rate_app).performClick();
        Intent rate = started();
        assertEquals(RateThisApp.class.getName(), rate.getComponent().getClassName());

        RateThisApp rateThisApp = Robolectric.buildActivity(RateThisApp.class, rate).setup().get();
        // The rating screen's button opens the market page for this package and finishes the
        // rating screen.
        rateThisApp.findViewById(R.id.btn_rate_now).performClick();

        Intent store = shadowOf(rateThisApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.belriren.englishgeeta"), store.getData());
        assertTrue(rateThisApp.isFinishing());
    }

    @Test
    public void contactSendsTheMailtoIntent() {
        // The contact row starts an ACTION_VIEW with a mailto address.
        settings.findViewById(R.id.ll_contact).performClick();

        Intent mail = started();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }
}
