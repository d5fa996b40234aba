/*
 * Runs the reader's main screen. onCreate fills in font size and language defaults, picks the
 * reading to show, and adds the list fragment with that reading as its chapterStroke argument.
 * After that the activity steers the list only through local broadcasts: menu choices send a
 * reload carrying the current chapterStroke and the night-mode flag, and a highlight sends the row
 * to redraw. The list broadcasts each verse tap, which records selectedRow and shows or hides the
 * floating button. Bookmarks and highlights are read, changed and written back as whole lists
 * through the application's store.
 */
package com.belriren.englishgeeta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;

import com.belriren.englishgeeta.Geeta.ChapterRecyclerActivity;
import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.Shared.SharedUtil;
import com.belriren.englishgeeta.colorpicker.CustomDialog;
import com.belriren.englishgeeta.settings.SettingsActivity;
import com.cocosw.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the reading list. The toolbar menu switches between the readings (chapterStroke 0 to 19),
 * bookmarks (20) and highlights (21), toggles night mode and opens the settings; the floating
 * button bookmarks or highlights the selected verse.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * NIGHT_MODE and SETTINGS sit just above the list ids 0 to 21, so every options menu id is
     * also its order. BOOKMARK and HIGHLIGHT are only bottom-sheet item ids.
     */
    static final int NIGHT_MODE = 22, SETTINGS = 23, BOOKMARK = 0, HIGHLIGHT = 1;

    FloatingActionButton fab;
    /**
     * Reloads always send this value. It is left as it is when night mode toggles, so the same
     * reading is redrawn.
     */
    int chapterStroke = 0;
    /**
     * Starts false on each creation. Each night-mode choice flips it, and the new value goes out
     * as "1" or "0".
     */
    boolean isNightModeActive = false;
    /**
     * Adapter position of the verse tapped last, as the adapters broadcast it.
     */
    int selectedRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        SharedUtil sharedUtil = (SharedUtil) getApplication();
        // An empty value means unset, so the defaults are written only while nothing is stored. A
        // first launch then reads "17" and "English".
        if (sharedUtil.readData(Constants.SPFontSize).equals("")) {
            sharedUtil.storeData("17", Constants.SPFontSize, this);
        }
        if (sharedUtil.readData(Constants.SPLanguage).equals("")) {
            sharedUtil.storeData("English", Constants.SPLanguage, this);
        }
        // With reading position on, the last reading reopens and the list scrolls back to the
        // place saved when it was left.
        String savedChapter = sharedUtil.readData(Constants.SPReadingChapterNo);
        // Both checks are needed: Integer.parseInt throws on an empty string. For example, a flag
        // of "1" and a stored "3" open Chapter 3.
        if (sharedUtil.readData(Constants.SPReadingPosition).equals("1") && !savedChapter.equals("")) {
            chapterStroke = Integer.parseInt(savedChapter);
            // Only this restore path sets the flag to "1". After launch has idled,
            // MainActivityTest finds it back at "0".
            sharedUtil.storeData("1", Constants.SPMainActivityOrNot, this);
        }

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVerseActions();
            }
        });
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(fabMessageReceiver,
                new IntentFilter("mFabMessageReceiver"));

        // On recreation the fragment manager restores the list fragment itself, so adding one here
        // would put a second list in the container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("chapterStroke", chapterStroke);
            Fragment fragment = new ChapterRecyclerActivity();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 to 19 double as chapterStroke values: 0 is titled Introduction, and 5 becomes
        // "Chapter 5".
        for (int stroke = 0; stroke < 20; stroke++) {
            menu.add(Menu.NONE, stroke, stroke, stroke == 0 ? "Introduction" : "Chapter " + stroke);
        }
        menu.add(Menu.NONE, 20, 20, "Bookmarks");
        menu.add(Menu.NONE, 21, 21, "Highlights");
        menu.add(Menu.NONE, NIGHT_MODE, NIGHT_MODE, "Night mode");
        menu.add(Menu.NONE, SETTINGS, SETTINGS, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Checked before the reload branch, so opening settings neither changes chapterStroke nor
        // broadcasts a reload.
        if (id == SETTINGS) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Ids above 23 are not from this menu and go to the default handling.
        if (id > SETTINGS) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent("ReloadRVCustomAdapterWithStroke");
        // Night mode keeps chapterStroke and adds only the colour flag and shouldSaveState.
        // MainActivityTest checks that the top row and its offset survive the reload.
        if (id == NIGHT_MODE) {
            isNightModeActive = !isNightModeActive;
            intent.putExtra("isNightModeActive", isNightModeActive ? "1" : "0");
            intent.putExtra("shouldSaveState", "1");
        } else {
            // Every id from 0 to 21 lands here. Choosing Chapter 2 stores "2", and choosing
            // Bookmarks stores "20" as the reading chapter too.
            chapterStroke = id;
            ((SharedUtil) getApplication()).storeData(String.valueOf(id), Constants.SPReadingChapterNo, this);
        }
        intent.putExtra("chapterStroke", String.valueOf(chapterStroke));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The rebuilt list has no verse selected.
        fab.hide();
        return true;
    }

    private BroadcastReceiver fabMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a position keeps the previous row.
            selectedRow = intent.getIntExtra("position", selectedRow);
            // The button shows only while this preference is true. VerseActionsTest sees a second
            // tap on the same verse hide it again.
            if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("isUnderlined", false)) {
                fab.show();
            } else {
                fab.hide();
            }
        }
    };

    private void showVerseActions() {
        new BottomSheet.Builder(this).title("Selected verse")
                .sheet(BOOKMARK, "Bookmark").sheet(HIGHLIGHT, "Highlight")
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The sheet has only two items, so anything other than BOOKMARK is the
                        // highlight choice.
                        if (which == BOOKMARK) {
                            bookmarkVerse();
                        } else {
                            showColourPicker();
                        }
                    }
                }).show();
    }

    /**
     * The verse selected last, as the adapters store it: {"chapter", "sloka"}.
     */
    private HashMap<String, String> selectedVerse() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        HashMap<String, String> verse = new HashMap<>();
        // With nothing selected yet, this reads as chapter "0", sloka "0". The map has only these
        // two keys, so it can equal a stored bookmark of the same verse.
        verse.put("chapter", String.valueOf(preferences.getInt("prevChapterOfCardView", 0)));
        verse.put("sloka", String.valueOf(preferences.getInt("prevPositionOfCardView", 0)));
        return verse;
    }

    private void bookmarkVerse() {
        SharedUtil sharedUtil = (SharedUtil) getApplication();
        ArrayList<HashMap<String, String>> bookmarks = sharedUtil.readArrayList(Constants.SPArrayListForBookmarkHashmap);
        HashMap<String, String> verse = selectedVerse();
        // HashMap equality compares every key and value, so a verse already bookmarked is skipped.
        // Bookmarking twice leaves one entry.
        if (!bookmarks.contains(verse)) {
            bookmarks.add(verse);
            sharedUtil.storeArrayList(bookmarks, Constants.SPArrayListForBookmarkHashmap, this);
        }
    }

    private void showColourPicker() {
        int[] colours = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5,
                R.color.color6, R.color.color7, R.color.color8, R.color.color9, R.color.color10,
                R.color.color11, R.color.color12, R.color.color13, R.color.color14, R.color.color15};
        GridLayout grid = new GridLayout(this);
        // Five columns lay the 15 swatches out in three rows.
        grid.setColumnCount(5);
        final CustomDialog dialog = new CustomDialog(this, grid);
        // 48 dp in pixels: for example, 96 at density 2.0.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int k = 0; k < colours.length; k++) {
            // The stored value is the index k, not the colour resource. Swatch 6 stores "6" and is
            // drawn with R.color.color7.
            final int colour = k;
            View swatch = new View(this);
            swatch.setBackgroundColor(ContextCompat.getColor(this, colours[k]));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    highlightVerse(colour);
                    dialog.dismiss();
                }
            });
            grid.addView(swatch, size, size);
        }
        dialog.show();
    }

    /**
     * Stores colour index 0 to 14 for the selected verse, replacing its earlier colour, and
     * redraws its card.
     */
    private void highlightVerse(int colour) {
        SharedUtil sharedUtil = (SharedUtil) getApplication();
        ArrayList<HashMap<String, String>> highlights = sharedUtil.readArrayList(Constants.SPArrayListForHighlightsHashmap);
        HashMap<String, String> verse = selectedVerse();
        // Walks backwards so that removing index j does not shift the lower indices still to be
        // visited. Every earlier entry for this chapter and sloka is dropped, so the verse ends up
        // with one colour.
        for (int j = highlights.size() - 1; j >= 0; j--) {
            if (highlights.get(j).get("chapter").equals(verse.get("chapter"))
                    && highlights.get(j).get("sloka").equals(verse.get("sloka"))) {
                highlights.remove(j);
            }
        }
        // The colour key is added only after the search, so matching goes by chapter and sloka
        // alone.
        verse.put("color", String.valueOf(colour));
        highlights.add(verse);
        sharedUtil.storeArrayList(highlights, Constants.SPArrayListForHighlightsHashmap, this);

        Intent intent = new Intent("updateSingleCardForHighlight");
        // selectedRow is the adapter position from the last tap broadcast, not the sloka number.
        intent.putExtra("updateCardPosition", String.valueOf(selectedRow));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fabMessageReceiver);
        super.onDestroy();
    }
}
