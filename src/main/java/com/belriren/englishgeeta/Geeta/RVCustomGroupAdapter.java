/*
 * Shows a list of verses that can come from different chapters, each item carrying its own chapter
 * and verse number, with the first item as a header and the last as a footer. Like the chapter
 * adapter, it reads the font size and highlights from the application object, colours "@@" spans,
 * toggles a tap underline through the default SharedPreferences and broadcasts the tapped
 * position. Highlights and the stored tap are matched by each item's chapter and verse number
 * rather than by adapter position. Each card also shows a "Chapter … : Verse …" label built with
 * toDisplayDigits.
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
import android.widget.TextView;

import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.SharedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RVCustomGroupAdapter extends RecyclerView.Adapter<RVCustomGroupAdapter.SlokaViewHolder> {

    /**
     * Type 0 looks up only the header title, and type 1 looks up the card, text and label views. A
     * type 2 holder looks up nothing, and onBindViewHolder never touches it.
     */
    public static class SlokaViewHolder extends RecyclerView.ViewHolder {
        TextView chapterNoName, slokaMeaning,slokaChapterNo;
        Typeface tf;
        public View mView;
        CardView cv;

        SlokaViewHolder(View itemView, int viewType) {
            super(itemView);
            mView = itemView;
           // A new Typeface is loaded for every holder and set on each text view that the view
           // type looks up.
           tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Regular.otf");

            if (viewType == 0) {
                chapterNoName = (TextView) itemView.findViewById(R.id.chapter_no_name);
                chapterNoName.setTypeface(tf);
            }
            else if (viewType == 1){
                cv = (CardView) itemView.findViewById(R.id.cv);
                slokaMeaning = (TextView) itemView.findViewById(R.id.tv_fab_sloka);
                slokaMeaning.setTypeface(tf);

                slokaChapterNo = (TextView) itemView.findViewById(R.id.tv_fab_chap_sloka);
                slokaChapterNo.setTypeface(tf);

            }
        }
    }



    List<SlokaDetails> slokas;

   float savedFontSize = 17;
    ArrayList<HashMap<String, String>> savedListForHighlights = new ArrayList<>();
    Context context;
    CardView cv;
    /**
     * chapterNo is only logged by the constructor. Binding and taps use each item's own chapter
     * instead.
     */
    int totalSizeOfList, chapterNo = 0;

    RVCustomGroupAdapter(List<SlokaDetails> slokas, int chapter) {
        this.slokas = slokas;
        this.chapterNo = chapter;
        Log.e("RVCustomGroupAdapter", String.valueOf(chapter));

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public SlokaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        // The font size and highlight list are read once per created holder, and the size parse
        // throws if the stored string is not a float.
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
            default:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_fav_card_item, viewGroup, false);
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
        if(position==totalSizeOfList)
            returnValue = 2;

        return returnValue;
    }

    @Override
    public void onBindViewHolder(SlokaViewHolder slokaViewHolder, final int i) {
        savedListForHighlights = ((SharedUtil) context.getApplicationContext()).readArrayList("SPArrayListForHighlightsHashmap");
        // Recomputed here because the footer test below depends on the current list size.
        totalSizeOfList = slokas.size() - 1;

        // The header is picked by the holder's view type, so a single item, which getItemViewType
        // makes the footer, is not bound as a header.
        if(slokaViewHolder.getItemViewType()==0){
            slokaViewHolder.chapterNoName.setText(formattedString(slokas.get(i).sloka));
            // The header uses the saved size plus 7, so the default 17 gives 24.
            slokaViewHolder.chapterNoName.setTextSize(savedFontSize+7);
        }
        else if(i!=totalSizeOfList){
            boolean isHighLightFound = false;
            String dbColorCode = null;
            // Stops at the first entry whose "chapter" and "sloka" equal this item's slokaChapter
            // and slokaNumber. dbColorCode then holds that entry's colour.
            for (int j = 0; j < savedListForHighlights.size(); j++) {

                HashMap<String, String> hashMapItem = savedListForHighlights.get(j);
                String dbSlokaNumber = hashMapItem.get("sloka");
                String dbChapterNumber = hashMapItem.get("chapter");
                dbColorCode = hashMapItem.get("color");

                if (dbChapterNumber.equals(String.valueOf(slokas.get(i).slokaChapter)) && dbSlokaNumber.equals(String.valueOf(slokas.get(i).slokaNumber))) {
                    isHighLightFound = true;
                    break;
                }
            }
            if (isHighLightFound) {
                SpannableStringBuilder builder = formattedString(slokas.get(i).sloka);
                Spannable outputText = new SpannableString(builder);
                outputText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, getColorCodeByPosition(dbColorCode))), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                slokaViewHolder.slokaMeaning.setText(outputText);

                // The label is built the same way in both branches, and only the verse text gets
                // the highlight background.
                slokaViewHolder.slokaChapterNo.setText("Chapter "+ toDisplayDigits(slokas.get(i).slokaChapter)+" : Verse "+toDisplayDigits(slokas.get(i).slokaNumber));
            } else {
                slokaViewHolder.slokaMeaning.setText(formattedString(slokas.get(i).sloka));
                slokaViewHolder.slokaChapterNo.setText("Chapter "+ toDisplayDigits(slokas.get(i).slokaChapter)+" : Verse "+toDisplayDigits(slokas.get(i).slokaNumber));
            }


            slokaViewHolder.slokaMeaning.setTextSize(savedFontSize);
            slokaViewHolder.slokaChapterNo.setTextSize(savedFontSize);
            // Each bind attaches a new listener that captures i, the position being bound now.
            slokaViewHolder.slokaMeaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = i;
                    Context mContext = v.getContext();
                    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    boolean isSelectedBefore = mSharedPreferences.getBoolean("isUnderlined", false);
                    int prevPositionOfCardView = mSharedPreferences.getInt("prevPositionOfCardView", 99);
                    // 99 is the default for both keys, and the code treats it as meaning no
                    // earlier tap. Together the stored chapter and verse pair names a verse, not a
                    // row.
                    int prevChapterOfCardView = mSharedPreferences.getInt("prevChapterOfCardView", 99);
                    if (isSelectedBefore) {
                        SharedPreferences.Editor prefsEditor = mSharedPreferences.edit();
                        prefsEditor.putBoolean("isUnderlined", false);
                        // Stores the verse number, not the adapter position, under
                        // "prevPositionOfCardView", with its chapter, so that they name the verse.
                        prefsEditor.putInt("prevPositionOfCardView", Integer.valueOf(slokas.get(i).slokaNumber));
                        prefsEditor.putInt("prevChapterOfCardView", Integer.valueOf(slokas.get(i).slokaChapter));
                        prefsEditor.apply();
                        // The verse tapped before is refreshed at the row that holds it, and this
                        // card is redrawn as bound.
                        if (prevPositionOfCardView != 99)
                            for (int row = 0; row < slokas.size(); row++)
                                if (slokas.get(row).slokaChapter.equals(String.valueOf(prevChapterOfCardView)) && slokas.get(row).slokaNumber.equals(String.valueOf(prevPositionOfCardView)))
                                    notifyItemChanged(row);
                        notifyItemChanged(position);
                    } else {
                        SharedPreferences.Editor prefsEditor = mSharedPreferences.edit();
                        prefsEditor.putBoolean("isUnderlined", true);
                        // Integer.valueOf needs slokaNumber and slokaChapter to be whole-number
                        // strings, or the tap throws NumberFormatException.
                        prefsEditor.putInt("prevPositionOfCardView", Integer.valueOf(slokas.get(i).slokaNumber));
                        prefsEditor.putInt("prevChapterOfCardView", Integer.valueOf(slokas.get(i).slokaChapter));
                        prefsEditor.apply();
                        // As in the chapter adapter, the underline wraps the text as shown with
                        // its spans, and the next rebind removes it.
                        SpannableStringBuilder builder = new SpannableStringBuilder(slokaViewHolder.slokaMeaning.getText());
                        SpannableString ss = new SpannableString(builder);
                        ss.setSpan(new UnderlineSpan(), 0, builder.length(), 0);
                        slokaViewHolder.slokaMeaning.setText(ss);
                    }
                    Intent intent = new Intent("mFabMessageReceiver");
                    // Receivers get the adapter position, not the verse number stored above.
                    intent.putExtra("position", position);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                }
            });
        }



    }

    @Override
    public int getItemCount() {
        return slokas.size();
    }

    /**
     * Rebinds one row. For the last position nothing is drawn, since the footer is left unbound.
     */
    public void refreshBlockOverlay(int i) {
        notifyItemChanged(i);
    }


    /**
     * Unlike the chapter adapter, this uses a single foreground colour with no night-mode choice.
     * Pieces split on "split" are formatted separately and joined.
     */
    public SpannableStringBuilder formattedString(String colorText) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        String results[] = colorText.split("split");
        String boldToken = "@@";
        for (int i = 0; i < results.length; i++) {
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
     * "0" to "14" pick color1 through color15, and any other number gets color15. Non-numeric or
     * null text throws NumberFormatException.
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

    // Maps each digit through the display digit table; other characters are kept as they are
    public  String toDisplayDigits(String number){
        Character[] displayDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        Character[] englishDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        char[] myChars = number.toCharArray();
        String displayString="";
        for (int i = 0; i< myChars.length; i++){
            // The inner loop resets displayChar to the input character on each miss and breaks on
            // a match. A character that matches nothing therefore ends as itself, and a digit
            // takes the display entry at its index. An empty input returns "".
            Character displayChar = ' ';
            for (int j=0; j< englishDigits.length; j++){
                if(myChars[i] == englishDigits[j].charValue()){
                    displayChar = displayDigits[j];
                    break;
                }else{
                    displayChar = myChars[i];
                }
            }
            displayString+=displayChar;
        }
        return displayString;

    }

}
