/*
 * Exercises the verse actions the way a reader does. A tap underlines a verse and shows the
 * floating button, whose bottom sheet bookmarks or highlights that verse. The colour picker's
 * swatches are tapped by index, and the results are checked both on the redrawn card and in the
 * Bookmarks and Highlights lists. The button's tie to the app bar is checked too.
 */
package com.belriren.englishgeeta;

import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belriren.englishgeeta.Shared.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VerseActionsTest extends ReaderTestBase {

    private FloatingActionButton fab() {
        return (FloatingActionButton) activity.findViewById(R.id.fab);
    }

    private TextView verse(int position) {
        return (TextView) row(position).itemView.findViewById(R.id.tv_sloka);
    }

    /**
     * Counts the spans of a type over the whole text.
     */
    private static int spans(CharSequence text, Class<?> type) {
        return ((Spanned) text).getSpans(0, text.length(), type).length;
    }

    /** Taps the floating button and picks an action from its bottom sheet. */
    private void fabAction(String title) {
        tap(fab());
        Dialog sheet = ShadowDialog.getLatestDialog();
        AdapterView<?> actions = (AdapterView<?>) sheet.findViewById(R.id.bottom_sheet_gridview);
        // Clicks every sheet item whose title matches the given title.
        for (int p = 0; p < actions.getAdapter().getCount(); p++) {
            if (((MenuItem) actions.getAdapter().getItem(p)).getTitle().toString().equals(title)) {
                actions.performItemClick(null, p, p);
            }
        }
        idle();
    }

    private void pickColour(int colour) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content holds the grid as its first child, and the child index is the
        // colour index.
        tap(((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(colour));
        assertFalse(picker.isShowing());
    }

    @Test
    public void tappingAVerseUnderlinesItAndShowsTheButtonTappingAgainClears() {
        launch();
        // No verse is selected yet, so the button is hidden.
        assertEquals(View.GONE, fab().getVisibility());

        tap(verse(2));
        assertEquals(1, spans(verse(2).getText(), UnderlineSpan.class));
        assertEquals(View.VISIBLE, fab().getVisibility());

        tap(verse(2));
        assertEquals(0, spans(verse(2).getText(), UnderlineSpan.class));
        assertEquals(View.GONE, fab().getVisibility());
    }

    @Test
    public void bookmarkedVerseShowsOnceInBookmarks() {
        launch();
        choose("Chapter 2");
        tap(verse(4));
        fabAction("Bookmark");
        // Bookmarking the same verse twice must still leave one entry.
        fabAction("Bookmark");

        choose("Bookmarks");
        assertEquals("Chapter 2 : Verse 4", text(1, R.id.tv_fab_chap_sloka).toString());
        // Three items: the header, one bookmark and the footer.
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void tappingAnotherBookmarkClearsTheFirstOnesUnderline() {
        launch();
        HashMap<String, String> first = new HashMap<>(), second = new HashMap<>();
        first.put("chapter", "1");
        first.put("sloka", "4");
        second.put("chapter", "2");
        second.put("sloka", "5");
        // Two bookmarks are stored directly, before the Bookmarks list is opened.
        app().storeArrayList(new ArrayList<>(Arrays.asList(first, second)), Constants.SPArrayListForBookmarkHashmap, activity);
        choose("Bookmarks");

        tap(row(2).itemView.findViewById(R.id.tv_fab_sloka));
        assertEquals(1, spans(text(2, R.id.tv_fab_sloka), UnderlineSpan.class));
        tap(row(1).itemView.findViewById(R.id.tv_fab_sloka));
        // Tapping another card clears the first card's underline.
        assertEquals(0, spans(text(2, R.id.tv_fab_sloka), UnderlineSpan.class));
    }

    @Test
    public void highlightColoursTheCardAndAgainReplacesTheColour() {
        launch();
        tap(verse(3));
        fabAction("Highlight");
        // Index 6 is shown as color7.
        pickColour(6);

        BackgroundColorSpan[] colour = ((Spanned) verse(3).getText()).getSpans(0, 1, BackgroundColorSpan.class);
        assertEquals(activity.getResources().getColor(R.color.color7), colour[0].getBackgroundColor());

        choose("Highlights");
        // The highlighted verse is listed under its chapter 0 and position 3.
        assertEquals("Chapter 0 : Verse 3", text(1, R.id.tv_fab_chap_sloka).toString());
        tap(row(1).itemView.findViewById(R.id.tv_fab_sloka));
        fabAction("Highlight");
        // Recolouring from the Highlights list replaces the stored colour: index 10 gives color11,
        // and the store keeps one entry.
        pickColour(10);

        Spanned highlighted = (Spanned) text(1, R.id.tv_fab_sloka);
        colour = highlighted.getSpans(0, 1, BackgroundColorSpan.class);
        assertEquals(activity.getResources().getColor(R.color.color11), colour[0].getBackgroundColor());
        assertEquals(1, app().readArrayList(Constants.SPArrayListForHighlightsHashmap).size());
    }

    @Test
    public void floatingButtonSlidesAwayWithTheAppBarAndBack() {
        launch();
        tap(verse(1));
        AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.toolbar).getParent();
        // Collapsing the app bar moves the button down by its own height plus its bottom margin.
        int distance = fab().getHeight() + ((CoordinatorLayout.LayoutParams) fab().getLayoutParams()).bottomMargin;

        appBar.setExpanded(false, false);
        idle();
        assertEquals(distance, fab().getTranslationY(), 0.5);

        appBar.setExpanded(true, false);
        idle();
        assertEquals(0, fab().getTranslationY(), 0.5);
    }
}
