/*
 * Shows one chapter's verses in a RecyclerView, with the first item as a header, the last as a
 * footer and every other item as a verse card. onCreateViewHolder reads the font size and the
 * saved highlight list from the application object. onBindViewHolder rereads the highlights and
 * colours each card, and the night-mode flag from the constructor picks dark or light colours.
 * Verse text passes through formattedString, which colours the text between "@@" pairs. Tapping a
 * card toggles an underline whose state lives in the default SharedPreferences, then broadcasts
 * the tapped position through LocalBroadcastManager.
 */
package com.belriren.englishgeeta.Geeta;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RVCustomAdapter extends RecyclerView.Adapter<RVCustomAdapter.SlokaViewHolder> {

    /**
     * Holds the views for one of three layouts. Only the fields for the given view type are looked
     * up and the others stay null, so onBindViewHolder must touch only the fields that match the
     * holder's own type.
     */
    public static class SlokaViewHolder extends RecyclerView.ViewHolder {

        View headerLineColor,footerLineColor_1,footerLineColor_2,footerLineColor_3;
        TextView chapterNoName, slokaMeaning;
        Typeface tf;
        public View mView;
        CardView cv;
        RelativeLayout layoutChapterCardItem;

        SlokaViewHolder(View itemView, int viewType) {
            super(itemView);
            mView = itemView;
            // A new Typeface is loaded from the asset for every holder, and it is applied only to
            // the header title or the verse text.
            tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/pt-serif.regular.ttf");

            if (viewType == 0) {
                headerLineColor = itemView.findViewById(R.id.layout_header_card_item);
                chapterNoName = (TextView) itemView.findViewById(R.id.chapter_no_name);
                chapterNoName.setTypeface(tf);
            }
            else if (viewType == 1){
                cv = (CardView) itemView.findViewById(R.id.chapter_card_item_cv);
                layoutChapterCardItem = (RelativeLayout) itemView.findViewById(R.id.rl_chapter_card_item);
                slokaMeaning = (TextView) itemView.findViewById(R.id.tv_sloka);
                slokaMeaning.setTypeface(tf);
            }
            else if (viewType ==2){

                footerLineColor_1 = itemView.findViewById(R.id.layout_footer_card_item_1);
                footerLineColor_2 = itemView.findViewById(R.id.layout_footer_card_item_2);
                footerLineColor_3 = itemView.findViewById(R.id.layout_footer_card_item_3);
            }
        }
    }

    /**
     * Item 0 is drawn as the header and the last item as the footer, with verse cards at the
     * positions between them. The highlight lookup compares each card's adapter position with the
     * stored "sloka" value.
     */
    List<SlokaDetails> slokas;

    /**
     * Default text size, replaced from the stored "SPFontSize" string each time a holder is
     * created. Headers use it plus 7, so the default 17 gives 24.
     */
    float savedFontSize = 17;
    /**
     * Entries are maps with "chapter", "sloka" and "color" string values. The list is reread on
     * every bind, so highlights saved elsewhere appear when a card is rebound.
     */
    ArrayList<HashMap<String, String>> savedListForHighlights = new ArrayList<>();
    Context context;
    CardView cv;
    /**
     * chapterNo is compared as text with each highlight's "chapter" value and is written to the
     * preferences on each tap.
     */
    int totalSizeOfList, chapterNo = 0;
    /**
     * Chooses the dark or light colour set in onBindViewHolder and formattedString.
     */
    boolean isNightModeActive = true;

    RVCustomAdapter(List<SlokaDetails> slokas, int chapter,boolean isActive) {
        this.slokas = slokas;
        this.chapterNo = chapter;
        isNightModeActive = isActive;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public SlokaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is kept for onBindViewHolder, which needs it for the application object and
        // for ContextCompat colours, so binding relies on a holder having been created first.
        context = viewGroup.getContext();
        // Requires the application object to be a SharedUtil and the stored font size to parse as
        // a float, otherwise this line throws.
        savedFontSize = Float.parseFloat(((SharedUtil) context.getApplicationContext()).readData("SPFontSize"));
        savedListForHighlights = ((SharedUtil) context.getApplicationContext()).readArrayList("SPArrayListForHighlightsHashmap");
        SlokaViewHolder pvh = null;

        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_header_card_item, viewGroup, false);
                pvh = new SlokaViewHolder(v, viewType);
                break;


            case 2:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_footer_card_item, viewGroup, false);
                pvh = new SlokaViewHolder(v, viewType);
                break;

            case 1:
            // Any other view type falls through to the verse card layout, but the holder then
            // looks up no views for it.
            default:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_card_item, viewGroup, false);
                pvh = new SlokaViewHolder(v, viewType);
                break;
        }
        return pvh;
    }

    @Override
    public int getItemViewType(int position) {
        int returnValue = 1;
        if (position == 0)
            returnValue = 0;
        totalSizeOfList = slokas.size() - 1;
        if (position == totalSizeOfList)
            returnValue = 2;

        return returnValue;
    }

    @Override
    public void onBindViewHolder(SlokaViewHolder slokaViewHolder, int i) {
        savedListForHighlights = ((SharedUtil) context.getApplicationContext()).readArrayList("SPArrayListForHighlightsHashmap");
        totalSizeOfList = slokas.size() - 1;
        // Binding branches on the holder's own view type, which getItemViewType set for this
        // position.
        switch (slokaViewHolder.getItemViewType()) {
            case 1:
                if (isNightModeActive) {
                    Log.d("isNightModeActive","true");
                    slokaViewHolder.cv.setCardBackgroundColor(Color.argb(255,65,71,75));
                    slokaViewHolder.slokaMeaning.setTextColor(Color.argb(255,78,78,78));
                    slokaViewHolder.layoutChapterCardItem.setBackgroundColor(Color.argb(255, 19,19,20));
                }
                else {
                    Log.d("isNightModeActive","false");
                    slokaViewHolder.cv.setCardBackgroundColor(Color.WHITE);
                    slokaViewHolder.slokaMeaning.setTextColor(Color.parseColor("#777777"));
                    slokaViewHolder.layoutChapterCardItem.setBackgroundColor(Color.WHITE);
                }
                boolean isHighLightFound = false;
                String dbColorCode = null;

                // Linear scan for the first entry whose "chapter" equals chapterNo and whose
                // "sloka" equals the adapter position i as text. Every entry must carry "chapter"
                // and "sloka" values, since equals is called on them.
                for (int j = 0; j < savedListForHighlights.size(); j++) {
                    HashMap<String, String> hashMapItem = savedListForHighlights.get(j);
                    String dbSlokaNumber = hashMapItem.get("sloka");
                    String dbChapterNumber = hashMapItem.get("chapter");
                    // This is assigned on every pass, so after the break it holds the matching
                    // entry's colour. When nothing matches, it is not used.
                    dbColorCode = hashMapItem.get("color");

                    if (dbChapterNumber.equals(String.valueOf(chapterNo)) && dbSlokaNumber.equals(String.valueOf(i))) {
                        isHighLightFound = true;
                        break;
                    }
                }
                if (isHighLightFound) {
                    SpannableStringBuilder builder = formattedString(slokas.get(i).sloka);
                    Spannable outputText = new SpannableString(builder);
                    // The background colour covers the whole formatted text, on top of the
                    // foreground spans that formattedString already set.
                    outputText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, getColorCodeByPosition(dbColorCode))), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    slokaViewHolder.slokaMeaning.setText(outputText);
                } else {
                    slokaViewHolder.slokaMeaning.setText(formattedString(slokas.get(i).sloka));
                }

                slokaViewHolder.slokaMeaning.setTextSize(savedFontSize);
                // A new listener is set on every bind and captures i, so a recycled view reports
                // the position it was last bound to.
                slokaViewHolder.slokaMeaning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final int position = i;
                        Context mContext = v.getContext();
                        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                        // The flag and the last tapped position are shared through the default
                        // SharedPreferences, so they outlast this adapter. 99 is the default when
                        // nothing is stored, and the code treats it as meaning there was no
                        // earlier card.
                        boolean isSelectedBefore = mSharedPreferences.getBoolean("isUnderlined", false);
                        int prevPositionOfCardView = mSharedPreferences.getInt("prevPositionOfCardView", 99);
                        // A second tap clears the underline and refreshes the card tapped before
                        // and this one, which redraws them without the underline.
                        if (isSelectedBefore) {
                            SharedPreferences.Editor prefsEditor = mSharedPreferences.edit();
                            prefsEditor.putBoolean("isUnderlined", false);
                            prefsEditor.putInt("prevPositionOfCardView", position);
                            prefsEditor.putInt("prevChapterOfCardView", chapterNo);
                            prefsEditor.apply();
                            if (prevPositionOfCardView != 99)
                                notifyItemChanged(prevPositionOfCardView);
                            notifyItemChanged(position);
                        } else {
                            SharedPreferences.Editor prefsEditor = mSharedPreferences.edit();
                            prefsEditor.putBoolean("isUnderlined", true);
                            prefsEditor.putInt("prevPositionOfCardView", position);
                            prefsEditor.putInt("prevChapterOfCardView", chapterNo);
                            prefsEditor.apply();
                            // The underline wraps the text as currently shown and keeps its colour
                            // and highlight spans. It is not stored in the data, so any rebind
                            // removes it.
                            SpannableStringBuilder builder = new SpannableStringBuilder(slokaViewHolder.slokaMeaning.getText());
                            SpannableString ss = new SpannableString(builder);
                            ss.setSpan(new UnderlineSpan(), 0, builder.length(), 0);
                            slokaViewHolder.slokaMeaning.setText(ss);
                        }
                        // Sent in both branches, so receivers registered for "mFabMessageReceiver"
                        // get the adapter position of every tapped card.
                        Intent intent = new Intent("mFabMessageReceiver");
                        intent.putExtra("position", position);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    }
                });
                break;
            case 0:
                if (isNightModeActive) {
                    slokaViewHolder.headerLineColor.setBackgroundColor(Color.parseColor("#760000"));
                    slokaViewHolder.chapterNoName.setTextColor(Color.parseColor("#760000"));
                }
                else{
                    slokaViewHolder.headerLineColor.setBackgroundColor(Color.parseColor("#ffdf4830"));
                    slokaViewHolder.chapterNoName.setTextColor(Color.parseColor("#4E0609"));
                }


                // The header text is item 0's sloka string, run through the same "@@" formatting
                // as the verse cards.
                slokaViewHolder.chapterNoName.setText(formattedString(slokas.get(i).sloka));
                slokaViewHolder.chapterNoName.setTextSize(savedFontSize+7);
                break;
            // Footers only recolour their three divider views, and the footer item's text is never
            // shown.
            case 2:
                if (isNightModeActive)
                {
                    slokaViewHolder.footerLineColor_1.setBackgroundColor(Color.parseColor("#760000"));
                    slokaViewHolder.footerLineColor_2.setBackgroundColor(Color.parseColor("#760000"));
                    slokaViewHolder.footerLineColor_3.setBackgroundColor(Color.parseColor("#760000"));
                }
                else {
                    slokaViewHolder.footerLineColor_1.setBackgroundColor(Color.parseColor("#ffdf4830"));
                    slokaViewHolder.footerLineColor_2.setBackgroundColor(Color.parseColor("#ffdf4830"));
                    slokaViewHolder.footerLineColor_3.setBackgroundColor(Color.parseColor("#ffdf4830"));
                }
                break;
            default:
                break;
        }


    }

    @Override
    public int getItemCount() {
        return slokas.size();
    }

    /**
     * Rebinds one position, which rereads the highlight list and drops any tap underline on that
     * card.
     */
    public void refreshBlockOverlay(int i) {
        notifyItemChanged(i);
    }


    /**
     * Splits the text on the literal word "split" and formats each piece on its own, so an "@@"
     * pair must open and close within one piece. The pieces are joined with nothing between them,
     * and the foreground colour follows the night-mode flag.
     */
    public SpannableStringBuilder formattedString(String colorText) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        String results[] = colorText.split("split");
        String boldToken = "@@";
        for (int i = 0; i < results.length; i++) {
            if(isNightModeActive)
                result.append(setSpanBetweenTokens(results[i], boldToken, new ForegroundColorSpan(Color.parseColor("#760000"))));
            else
                result.append(setSpanBetweenTokens(results[i], boldToken, new ForegroundColorSpan(Color.parseColor("#4E0609"))));
        }
        return result;
    }

    public static CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... cs) {
        int originalLength = text.length();
        // Start and end refer to the points where the span will apply
        int tokenLen = token.length();
        for (int i = 0; i < originalLength; i++) {
            int start = text.toString().indexOf(token) + tokenLen;
            int end = text.toString().indexOf(token, start);
            if (start > -1 && end > -1) {
                // Copy the spannable string to a mutable spannable string
                SpannableStringBuilder ssun = new SpannableStringBuilder(text);
                for (CharacterStyle c : cs)
                    ssun.setSpan(CharacterStyle.wrap(c), start, end, 0);

                // The closing token is deleted first so that start stays valid for the second
                // delete.
                ssun.delete(end, end + tokenLen);
                // Delete the first occurrence of the token
                ssun.delete(start - tokenLen, start);

                // Need to reassign the tagged string for next occurrence to work
                text = ssun;
            }
        }
        return text;
    }

    /**
     * Maps a stored number from "0" to "14" to color1 through color15, and any other number gets
     * color15. Text that is not a number, or null, makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getColorCodeByPosition(String positionId) {
        int intresult = R.color.color15;
        switch (Integer.valueOf(positionId)) {
            case 0:
                intresult = R.color.color1;
                break;
            case 1:
                intresult = R.color.color2;
                break;
            case 2:
                intresult = R.color.color3;
                break;
            case 3:
                intresult = R.color.color4;
                break;
            case 4:
                intresult = R.color.color5;
                break;
            case 5:
                intresult = R.color.color6;
                break;
            case 6:
                intresult = R.color.color7;
                break;
            case 7:
                intresult = R.color.color8;
                break;
            case 8:
                intresult = R.color.color9;
                break;
            case 9:
                intresult = R.color.color10;
                break;
            case 10:
                intresult = R.color.color11;
                break;
            case 11:
                intresult = R.color.color12;
                break;
            case 12:
                intresult = R.color.color13;
                break;
            case 13:
                intresult = R.color.color14;
                break;
            case 14:
                intresult = R.color.color15;
                break;

        }
        return intresult;

    }

}
