/*
 * Drives the reader end to end through the menu and the list. The tests cover the first launch
 * with its defaults, choosing a chapter, toggling night mode, listing stored bookmarks and
 * highlights, reopening at a saved place, and a font size change made in settings. Each test
 * starts from ReaderTestBase.launch and reads rows by scrolling them into view.
 */
package com.belriren.englishgeeta;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.settings.SettingsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ReaderTestBase {

    @Test
    public void firstReadingShowsTitleVersesAndFooter() {
        launch();
        // A first launch writes the defaults, since nothing was stored.
        assertEquals("17", app().readData(Constants.SPFontSize));
        assertEquals("English", app().readData(Constants.SPLanguage));

        assertEquals("Introduction", text(0, R.id.chapter_no_name).toString());
        assertEquals("Introduction, verse 1.", text(1, R.id.tv_sloka).toString());
        // Seven items: the header at 0, verses, and the footer at 6.
        assertEquals(7, list().getAdapter().getItemCount());
        assertEquals(2, row(6).getItemViewType());
    }

    @Test
    public void choosingChapterTwoShowsItsNumberedVerses() {
        launch();
        choose("Chapter 2");

        assertEquals("Chapter 2", text(0, R.id.chapter_no_name).toString());
        Spanned verse = (Spanned) text(3, R.id.tv_sloka);
        // The verse ends with its number; the foreground span covers "  (3)" and leaves out the
        // trailing space.
        assertEquals("Chapter 2, verse 3.  (3) ", verse.toString());
        CharacterStyle number = verse.getSpans(0, verse.length(), CharacterStyle.class)[0];
        assertTrue(number.getUnderlying() instanceof ForegroundColorSpan);
        assertEquals("  (3)", verse.subSequence(verse.getSpanStart(number), verse.getSpanEnd(number)).toString());
        // Choosing a chapter stores its menu id as the reading chapter.
        assertEquals("2", app().readData(Constants.SPReadingChapterNo));
    }

    @Test
    public void nightModeRecoloursTheVersesAndKeepsThePlace() {
        launch();
        choose("Chapter 2");
        // Scrolls part way and lets the layout settle, then records the top row and its pixel
        // offset; night mode must leave both as they were.
        list().scrollBy(0, 150);
        idle();
        View top = list().getChildAt(0);
        int position = list().getChildAdapterPosition(top);
        int offset = top.getTop();

        choose("Night mode");

        top = list().getChildAt(0);
        assertEquals(position, list().getChildAdapterPosition(top));
        assertEquals(offset, top.getTop());
        TextView verse = (TextView) row(2).itemView.findViewById(R.id.tv_sloka);
        // The verse text colour used in night mode.
        assertEquals(Color.argb(255, 78, 78, 78), verse.getCurrentTextColor());
        assertEquals("Chapter 2", text(0, R.id.chapter_no_name).toString());
    }

    @Test
    public void bookmarksAndHighlightsListTheStoredVerses() {
        ArrayList<HashMap<String, String>> verses = new ArrayList<>();
        // The third value is the colour index: 4 here is checked later as color5 in the highlights
        // list.
        verses.add(verse("2", "3", "4"));
        verses.add(verse("0", "1", "0"));
        // The same two verses are stored as both bookmarks and highlights, so one loop checks both
        // lists.
        app().storeArrayList(verses, Constants.SPArrayListForBookmarkHashmap, app());
        app().storeArrayList(verses, Constants.SPArrayListForHighlightsHashmap, app());
        launch();

        for (String list : new String[]{"Bookmarks", "Highlights"}) {
            choose(list);
            assertEquals(list, text(0, R.id.chapter_no_name).toString());
            assertEquals("Chapter 2 : Verse 3", text(1, R.id.tv_fab_chap_sloka).toString());
            assertEquals("Chapter 2, verse 3.", text(1, R.id.tv_fab_sloka).toString());
            assertEquals("Chapter 0 : Verse 1", text(2, R.id.tv_fab_chap_sloka).toString());
            // Four items: the header, two stored verses and the footer at 3.
            assertEquals(2, row(3).getItemViewType());
            assertEquals(4, list().getAdapter().getItemCount());
        }
        Spanned highlighted = (Spanned) text(1, R.id.tv_fab_sloka);
        BackgroundColorSpan colour = highlighted.getSpans(0, highlighted.length(), BackgroundColorSpan.class)[0];
        assertEquals(activity.getResources().getColor(R.color.color5), colour.getBackgroundColor());
    }

    @Test
    public void withReadingPositionOnTheStoredReadingReopensAtItsPlace() {
        // Turned on before the first launch, so the chapter chosen below is the one saved for the
        // next start.
        app().storeData("1", Constants.SPReadingPosition, app());
        launch();
        choose("Chapter 3");
        list().scrollBy(0, 150);
        idle();
        int position = list().getChildAdapterPosition(list().getChildAt(0));
        int offset = list().getChildAt(0).getTop();
        // Tears the activity down fully, so the relaunch goes through onCreate and reads the saved
        // chapter "3".
        controller.pause().stop().destroy();

        launch();

        assertEquals(position, list().getChildAdapterPosition(list().getChildAt(0)));
        assertEquals(offset, list().getChildAt(0).getTop());
        assertEquals("0", app().readData(Constants.SPMainActivityOrNot));
        assertEquals("Chapter 3", text(0, R.id.chapter_no_name).toString());
    }

    @Test
    public void fontSizeChangedInSettingsShowsAfterComingBack() {
        SettingsActivity settingsActivity = openSettings().get();
        ((SeekBar) settingsActivity.findViewById(R.id.font_Slide)).setProgress(25);
        settingsActivity.onBackPressed();
        controller.resume();
        idle();

        TextView verse = (TextView) row(1).itemView.findViewById(R.id.tv_sloka);
        // The slider value is in sp, so the pixel size is 25 times scaledDensity.
        assertEquals(25 * activity.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.01);
        // Coming back clears the reload request that the slider set.
        assertEquals("0", app().readData(Constants.SPReloadReadRVOrNot));
    }

    /**
     * Builds a stored-verse map with the chapter, sloka and color keys.
     */
    static HashMap<String, String> verse(String chapter, String sloka, String color) {
        HashMap<String, String> verse = new HashMap<>();
        verse.put("chapter", chapter);
        verse.put("sloka", sloka);
        verse.put("color", color);
        return verse;
    }
}
