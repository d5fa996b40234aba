/*
 * Fills a RecyclerView with the entries of one chapter, or with the saved bookmark or highlight
 * lists, depending on the integer chapterStroke read from the arguments and later replaced by
 * broadcast. Each build method fills the shared slokas list, using the chapterName array for entry
 * text, and a ScaleInAnimationAdapter wrapping RVCustomAdapter or RVCustomGroupAdapter is then
 * attached. The scroll position is saved to default SharedPreferences as SPPosition and SPOffset
 * on pause and before a broadcast reload, and restored on resume or after the reload. Two local
 * broadcasts drive either a full rebuild or a single-card refresh, and scrolling can send a
 * broadcast to the floating button. chapterName must be loaded by setChapterName or
 * setChapterNameForGroup before any build method reads it.
 */
package com.belriren.englishgeeta.Geeta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

public class ChapterRecyclerActivity extends Fragment{

    /**
     * The inflated root view itself; onCreateView returns it, and the receivers, listeners and
     * lifecycle methods all act on it.
     */
    RecyclerView rv;
    /**
     * Each build method assigns a brand-new list, so a rebuilt list only shows after a new adapter
     * is created from it, which every caller does right after building.
     */
    private List<SlokaDetails> slokas;

    /**
     * Stays null until a build method loads a resource array; setChapterNameForGroup overwrites it
     * once per saved entry.
     */
    String[] chapterName = null;
    /**
     * Loop start for initializeData; 0 keeps the first array entry, which is emitted as a plain
     * header row.
     */
    final int initialIndex = 0;
    /**
     * When 1, initializeData appends the entry index to each row after the first; setChapterName
     * sets it per chapter and setChapterNameForGroup clears it.
     */
    int showNumber = 1;
    /**
     * 0 to 19 select a chapter array, 20 the bookmarks list and 21 the highlights list.
     */
    int chapterStroke;
    /**
     * Passed only to RVCustomAdapter; the group adapters never receive it.
     */
    boolean isNightModeActive;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment must be created with an arguments bundle; with the key absent, getInt
        // returns 0 and the first array is shown.
        chapterStroke = getArguments().getInt("chapterStroke");
        // Every new view starts in day mode; only the reload broadcast turns this on.
        isNightModeActive = false;

        // The cast requires chapter_recycler_view to have a RecyclerView as its root; attachToRoot
        // is false because the fragment manager adds the returned view itself.
        rv=(RecyclerView)inflater.inflate(R.layout.chapter_recycler_view, container, false);

        // Only the layout manager is set here; the adapter is attached 13 ms later by a posted
        // runnable, so the view is returned still empty.
        setupRecyclerView(rv);

        // Both receivers live until onDestroyView, so they can fire while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reloadMessageReceiver,
                new IntentFilter("ReloadRVCustomAdapterWithStroke"));

        // Broadcasts on this action must carry the row index as a decimal string in the
        // updateCardPosition extra.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateCardHighlightMessageReceiver,
                new IntentFilter("updateSingleCardForHighlight"));

        // when the previously selected card scrolls out of view, refresh it and notify the FAB
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on setupRecyclerView having installed a LinearLayoutManager.
                LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
                int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // With nothing stored, 99 is compared instead; with rows 0 to 7 visible, 99 > 7
                // holds, so the refresh branch runs.
                final int prevPositionOfCardView = sharedPreference.getInt("prevPositionOfCardView", 99);

                // Example: stored card 3 with rows 5 to 12 visible gives 3 < 5, so card 3 is
                // refreshed; a stored card of 7 would be inside the range and nothing happens.
                if (prevPositionOfCardView < firstVisibleItemPosition || prevPositionOfCardView > lastVisibleItemPosition) {
                    // RecyclerView refuses adapter notifications while it is computing a scroll or
                    // layout, so the change is posted to run after this callback returns.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            rv.getAdapter().notifyItemChanged(prevPositionOfCardView);
                        }
                    });
                    // This runs on every scroll callback while the stored card stays off screen,
                    // not just once when it leaves.
                    SharedPreferences.Editor editor1 = sharedPreference.edit();
                    editor1.putBoolean("isUnderlined",false);
                    editor1.apply();

                    // Any receiver registered for this action name is notified; the message text
                    // is fixed.
                    Intent intent1 = new Intent("mFabMessageReceiver");
                    intent1.putExtra("message", "This is my message fab!");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent1);
                }
            }

        });

        return rv;
    }

    private void setupRecyclerView(final RecyclerView recyclerView) {

        // Installed at once so the view can measure before the delayed adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // 20 builds the bookmarks view, 21 the highlights view, and every other value a single
        // chapter.
        if(chapterStroke == 20){
            // Data is built now, but the runnable reads the slokas field only when it runs, so it
            // uses whatever list the field holds 13 ms later.
            initializeDataForFavGroup();
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // adapter is set on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setItemAnimator(new FadeInAnimator());
                    // Each row scales in over 500 ms with an overshoot tension of 0.5, and
                    // setFirstOnly limits the animation to a row's first appearance rather than
                    // every rebind.
                    ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomGroupAdapter(slokas,chapterStroke));
                    scaleAdapter.setDuration(500);
                    scaleAdapter.setFirstOnly(true);
                    scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                    recyclerView.setAdapter(scaleAdapter);
                }
            }, 13);
        }
        else if(chapterStroke == 21){
            initializeDataForHighlightsGroup();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setItemAnimator(new FadeInAnimator());
                    ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomGroupAdapter(slokas,chapterStroke));
                    scaleAdapter.setDuration(500);
                    scaleAdapter.setFirstOnly(true);
                    scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                    recyclerView.setAdapter(scaleAdapter);
                }
            }, 13);
        }
        else {
            initializeData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setItemAnimator(new FadeInAnimator());
                    // Only the chapter adapter gets the night-mode flag, taken at the moment the
                    // runnable runs.
                    ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomAdapter(slokas,chapterStroke,isNightModeActive));
                    scaleAdapter.setDuration(500);
                    scaleAdapter.setFirstOnly(true);
                    scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                    recyclerView.setAdapter(scaleAdapter);
                }
            }, 13);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The first attached child is the topmost visible row; with no rows, for example before
        // the adapter is set, nothing is written and the older saved values remain.
        View v = rv.getChildAt(0);
        if (v != null) {
            int position = rv.getChildAdapterPosition(v);
            // Example: row 4 partly scrolled off with top -120 saves SPPosition 4 and SPOffset
            // -120.
            int offset = v.getTop();
            preferences.edit().putInt("SPPosition", position).putInt("SPOffset", offset).apply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set to "0" before the rebuild, so one "1" causes exactly one rebuild.
        if(((SharedUtil)getActivity().getApplicationContext()).readData("SPReloadReadRVOrNot").equals("1")){
            Log.e("dip play ","SPReloadReadRVOrNot");
            ((SharedUtil) getActivity().getApplication()).storeData("0","SPReloadReadRVOrNot",getActivity());
            // Rebuilds through the same delayed path as creation, replacing the layout manager and
            // adapter.
            setupRecyclerView(rv);
        }

        // A second one-shot flag, cleared the same way, that restores the saved scroll position.
        if(((SharedUtil)getActivity().getApplicationContext()).readData("SPMainActivityOrNot").equals("1")){
            ((SharedUtil) getActivity().getApplication()).storeData("0","SPMainActivityOrNot",
                    getActivity().getApplication());

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // First brings the saved row to the top of the list.
            rv.scrollToPosition(preferences.getInt("SPPosition", 0));
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moving by the offset needs laid-out rows, so it runs 500 ms later; with
                    // SPOffset -120 this is scrollBy(0, 120), leaving the row's top at -120 as it
                    // was saved.
                    rv.scrollBy(0, -preferences.getInt("SPOffset", 0));
                }
            }, 500);
        }
    }

    /**
     * Unlike setupRecyclerView, this rebuild attaches the adapter at once, without the 13 ms
     * delay.
     */
    private BroadcastReceiver reloadMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The position is saved before setAdapter discards the current rows, so it can be
            // restored below.
            View v = rv.getChildAt(0);
            if (v != null) {
                int position = rv.getChildAdapterPosition(v);
                int offset = v.getTop();
                Log.d("shouldSave Position","Position: " + position);
                Log.d("shouldSave Offset","Offset: " + offset);
                preferences.edit().putInt("SPPosition", position).putInt("SPOffset", offset).apply();
            }

            // The extra is a string; "1" in any case turns night mode on, any other value off, and
            // an absent extra keeps the current flag.
            if(intent.hasExtra("isNightModeActive")) {
                if (intent.getStringExtra("isNightModeActive").equalsIgnoreCase("1")) {
                    isNightModeActive = true;
                } else {
                    isNightModeActive = false;
                }
            }

            // This extra must be present as a decimal string, or parseInt throws
            // NumberFormatException.
            chapterStroke = Integer.parseInt(intent.getStringExtra("chapterStroke"));

            if(chapterStroke == 20){
                initializeDataForFavGroup();
                rv.setItemAnimator(new FadeInAnimator());
                ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomGroupAdapter(slokas,chapterStroke));
                scaleAdapter.setDuration(500);
                scaleAdapter.setFirstOnly(true);
                scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                rv.setAdapter(scaleAdapter);
                // Requests a redraw of the recycler with the new adapter.
                rv.invalidate();
            }
            else if(chapterStroke == 21){
                initializeDataForHighlightsGroup();
                rv.setItemAnimator(new FadeInAnimator());
                ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomGroupAdapter(slokas,chapterStroke));
                scaleAdapter.setDuration(500);
                scaleAdapter.setFirstOnly(true);
                scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                rv.setAdapter(scaleAdapter);
                rv.invalidate();
            }
            else {
                initializeData();
                rv.setItemAnimator(new FadeInAnimator());
                ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new RVCustomAdapter(slokas, chapterStroke, isNightModeActive));
                scaleAdapter.setDuration(500);
                scaleAdapter.setFirstOnly(true);
                scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
                rv.setAdapter(scaleAdapter);
                rv.invalidate();
            }

            SharedPreferences.Editor editor2 = preferences.edit();
            // The key is removed rather than set to false, so later readers fall back to their own
            // default.
            editor2.remove("isUnderlined");
            editor2.apply();

            if(intent.hasExtra("shouldSaveState")) {
                if (intent.getStringExtra("shouldSaveState").equalsIgnoreCase("1")) {

                    // Same two-step restore as onResume, using the position saved at the top of
                    // this method.
                    rv.scrollToPosition(preferences.getInt("SPPosition", 0));
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rv.scrollBy(0, -preferences.getInt("SPOffset", 0));
                        }
                    }, 500);
                }
                else{
                    // The adapter just attached keeps the value it was built with; turning the
                    // flag off only affects the next rebuild.
                    isNightModeActive = false;
                }
            }
        }
    };

    private BroadcastReceiver updateCardHighlightMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("updateCardPosition");
            Log.e("updateCardPosition", "Got message: " + message);
            // Integer.valueOf parses the extra, so it must be a decimal string; only that one row
            // is rebound.
            rv.getAdapter().notifyItemChanged(Integer.valueOf(message));
        }
    };

    /**
     * Builds one SlokaDetails per entry of the chapter array, with the other three fields fixed at
     * " ", "" and "". Example: chapterStroke 2 with array {A, B, C} gives A, then B@@  (1)@@
     * split, then C@@  (2)@@ split, since the appended number is the array index.
     */
    private void initializeData() {

        slokas = new ArrayList<>();

        // Twenty resource ids in chapter order are passed; setChapterName keeps only the one
        // matching chapterStroke, and index 8 uses the English_chapterEight array.
        setChapterName(R.array.chapterIntro, R.array.Eng_chapterOne,R.array.Eng_chapterTwo,R.array.Eng_chapterThree,
                R.array.Eng_chapterFour,R.array.Eng_chapterFive,R.array.Eng_chapterSix,R.array.Eng_chapterSeven,
                R.array.English_chapterEight,R.array.Eng_chapterNine,R.array.Eng_chapterTen,R.array.Eng_chapterEleven,
                R.array.Eng_chapterTwelve,R.array.Eng_chapterThirteen,R.array.Eng_chapterFourteen,R.array.Eng_chapterFifteen,
                R.array.Eng_chapterSixteen,R.array.Eng_chapterSeventeen,R.array.Eng_chapterEighteen,R.array.Eng_chapterNineteen);

        for (int i = initialIndex; i < chapterName.length; i++){

            String out;
            int chapterNo = i;

            // The first entry is always left as is, whatever showNumber says.
            if (i==0){
                out = chapterName[i];
            }
            else if(showNumber == 1){
                out= (chapterName[i])+ "@@  ("+chapterNo + ")@@ split";
            }
            else{
                out = chapterName[i];
            }

            slokas.add(new SlokaDetails(out,
                    " ","",""));
        }

    }

    /**
     * Produces a header row, one row per saved highlight map, then a trailing row with text end;
     * an empty saved list yields just those two rows.
     */
    private void initializeDataForHighlightsGroup() {

        ArrayList<HashMap<String, String>> highlightedArrayList;
        slokas= new ArrayList<>();

        // Each map must hold decimal strings under chapter and sloka; a non-numeric value makes
        // parseInt throw.
        highlightedArrayList = ((SharedUtil) getActivity().getApplicationContext()).readArrayList("SPArrayListForHighlightsHashmap");
        Log.e("fab Bookmark re",highlightedArrayList.toString());
        Log.e("fab Bookmark size", String.valueOf(highlightedArrayList.size()));

        slokas.add(new SlokaDetails("Highlights",
                " ","",""));

        for (int i=0; i < highlightedArrayList.size();i++){
            HashMap<String, String> textBookmark = highlightedArrayList.get(i);
            Log.e("fab Bookmark text",textBookmark.toString());
            Log.e("fab Bookmark1 chapter",String.valueOf(textBookmark.get("chapter")));
            Log.e("fab Bookmark1 sloka",String.valueOf(textBookmark.get("sloka")));
            // The chapter value picks the array and sloka indexes into it. Example: chapter 3 and
            // sloka 5 give a row titled with entry 5 of that array, carrying 3 and 5 as its last
            // two fields; an index past the array's end throws ArrayIndexOutOfBoundsException.
            setChapterNameForGroup(Integer.parseInt(textBookmark.get("chapter")));
            slokas.add(new SlokaDetails(chapterName[Integer.parseInt(textBookmark.get("sloka"))],
                    " ",String.valueOf(textBookmark.get("chapter")),String.valueOf(textBookmark.get("sloka"))));
        }
        slokas.add(new SlokaDetails("end",
                " ","",""));

    }

    /**
     * Same layout as the highlights build, but reads the bookmark list and uses a Bookmarks header
     * row.
     */
    private void initializeDataForFavGroup() {

        ArrayList<HashMap<String, String>> bookmarkedArrayList;
        slokas= new ArrayList<>();

        bookmarkedArrayList = ((SharedUtil) getActivity().getApplicationContext()).readArrayList("SPArrayListForBookmarkHashmap");
        Log.e("fab Bookmark re",bookmarkedArrayList.toString());
        Log.e("fab Bookmark size", String.valueOf(bookmarkedArrayList.size()));

        slokas.add(new SlokaDetails("Bookmarks",
                " ","",""));

        for (int i=0; i < bookmarkedArrayList.size();i++){
            HashMap<String, String> textBookmark = bookmarkedArrayList.get(i);
            Log.e("fab Bookmark text",textBookmark.toString());
            Log.e("fab Bookmark1 chapter",String.valueOf(textBookmark.get("chapter")));
            Log.e("fab Bookmark1 sloka",String.valueOf(textBookmark.get("sloka")));
            // Reloads chapterName for every saved entry, so entries from different chapters each
            // index their own array.
            setChapterNameForGroup(Integer.parseInt(textBookmark.get("chapter")));
            slokas.add(new SlokaDetails(chapterName[Integer.parseInt(textBookmark.get("sloka"))],
                    " ",String.valueOf(textBookmark.get("chapter")),String.valueOf(textBookmark.get("sloka"))));
        }
        slokas.add(new SlokaDetails("end",
                " ","",""));

    }

    /**
     * Only chapterStroke picks among the parameters; 0 turns numbering off and 1 to 19 turn it on,
     * and any other value leaves both chapterName and showNumber untouched.
     */
    private void setChapterName(int chapterIntro, int chapterOne, int chapterTwo, int chapterThree, int chapterFour, int chapterFive, int chapterSix, int chapterSeven, int chapterEight, int chapterNine, int chapterTen, int chapterEleven, int chapterTwelve, int chapterThirteen, int chapterFourteen, int chapterFifteen, int chapterSixteen, int chapterSeventeen, int chapterEighteen, int chapterNineteen)
    {
        switch (chapterStroke){
            case 0:
                this.chapterName = getResources().getStringArray(chapterIntro);
                showNumber= 0;
                break;

            case 1:
                this.chapterName = getResources().getStringArray(chapterOne);
                showNumber= 1;
                break;

            case 2:
                this.chapterName = getResources().getStringArray(chapterTwo);
                showNumber= 1;
                break;

            case 3:
                this.chapterName = getResources().getStringArray(chapterThree);
                showNumber= 1;
                break;

            case 4:
                this.chapterName = getResources().getStringArray(chapterFour);
                showNumber= 1;
                break;

            case 5:
                this.chapterName = getResources().getStringArray(chapterFive);
                showNumber= 1;
                break;

            case 6:
                this.chapterName = getResources().getStringArray(chapterSix);
                showNumber= 1;
                break;

            case 7:
                this.chapterName = getResources().getStringArray(chapterSeven);
                showNumber= 1;
                break;

            case 8:
                this.chapterName = getResources().getStringArray(chapterEight);
                showNumber= 1;
                break;

            case 9:
                this.chapterName = getResources().getStringArray(chapterNine);
                showNumber= 1;
                break;

            case 10:
                this.chapterName = getResources().getStringArray(chapterTen);
                showNumber= 1;
                break;

            case 11:
                this.chapterName = getResources().getStringArray(chapterEleven);
                showNumber= 1;
                break;

            case 12:
                this.chapterName = getResources().getStringArray(chapterTwelve);
                showNumber= 1;
                break;

            case 13:
                this.chapterName = getResources().getStringArray(chapterThirteen);
                showNumber= 1;
                break;

            case 14:
                this.chapterName = getResources().getStringArray(chapterFourteen);
                showNumber= 1;
                break;

            case 15:
                this.chapterName = getResources().getStringArray(chapterFifteen);
                showNumber= 1;
                break;

            case 16:
                this.chapterName = getResources().getStringArray(chapterSixteen);
                showNumber= 1;
                break;

            case 17:
                this.chapterName = getResources().getStringArray(chapterSeventeen);
                showNumber= 1;
                break;

            case 18:
                this.chapterName = getResources().getStringArray(chapterEighteen);
                showNumber= 1;
                break;

            case 19:
                this.chapterName = getResources().getStringArray(chapterNineteen);
                showNumber= 1;
                break;
        }
    }

    /**
     * Works from its argument rather than chapterStroke, and clears showNumber first, even when no
     * case matches.
     */
    private void setChapterNameForGroup(int stroke)
    {
        showNumber= 0;
        // A stroke outside 0 to 19 matches no case, leaving chapterName as it was.
        switch (stroke){
            case 0:
                this.chapterName = getResources().getStringArray(R.array.chapterIntro);
                break;

            case 1:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterOne);
                break;

            case 2:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterTwo);
                break;

            case 3:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterThree);
                break;

            case 4:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterFour);
                break;

            case 5:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterFive);
                break;

            case 6:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterSix);
                break;

            case 7:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterSeven);
                break;

            case 8:
                this.chapterName = getResources().getStringArray(R.array.English_chapterEight);
                break;

            case 9:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterNine);
                break;

            case 10:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterTen);
                break;

            case 11:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterEleven);
                break;

            case 12:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterTwelve);
                break;

            case 13:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterThirteen);
                break;

            case 14:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterFourteen);
                break;

            case 15:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterFifteen);
                break;

            case 16:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterSixteen);
                break;

            case 17:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterSeventeen);
                break;

            case 18:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterEighteen);
                break;

            case 19:
                this.chapterName = getResources().getStringArray(R.array.Eng_chapterNineteen);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registrations in onCreateView, so no broadcast reaches rv after its view
        // is destroyed; each new view registers the receivers again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadMessageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateCardHighlightMessageReceiver);
        super.onDestroyView();
    }

}
