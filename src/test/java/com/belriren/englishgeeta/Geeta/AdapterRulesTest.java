/*
 * Checks the list adapters' pure rules directly, without launching an activity. These rules are
 * how tokens in verse text become coloured spans and are removed, how split markers are joined,
 * which view type each position gets, and how a stored colour index maps to a colour resource. The
 * chapter and group adapters are checked side by side wherever both apply.
 */
package com.belriren.englishgeeta.Geeta;

import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.Shared.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    /**
     * Builds count rows whose first field is "row i" and whose last field is the index i.
     */
    private static List<SlokaDetails> rows(int count) {
        List<SlokaDetails> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(new SlokaDetails("row " + i, " ", "1", String.valueOf(i)));
        }
        return rows;
    }

    @Test
    public void tokensColourTheTextBetweenThemAndAreRemoved() {
        ForegroundColorSpan colour = new ForegroundColorSpan(1);
        // The tokens around "bc" are removed and the span covers the text between them: "a@@bc@@d"
        // becomes "abcd", with the span running from 1 to 3.
        Spanned styled = (Spanned) RVCustomAdapter.setSpanBetweenTokens("a@@bc@@d", "@@", colour);
        assertEquals("abcd", styled.toString());
        CharacterStyle[] spans = styled.getSpans(0, styled.length(), CharacterStyle.class);
        assertEquals(colour, spans[0].getUnderlying());
        assertEquals(1, styled.getSpanStart(spans[0]));
        assertEquals(3, styled.getSpanEnd(spans[0]));

        // Two token pairs each colour their own text, and all four tokens are removed.
        assertEquals("abcde", RVCustomAdapter.setSpanBetweenTokens("a@@b@@c@@d@@e", "@@", new ForegroundColorSpan(1)).toString());

        // With no tokens, or a single unmatched one, the text comes back unchanged and the lone
        // token stays.
        assertEquals("no tokens", RVCustomAdapter.setSpanBetweenTokens("no tokens", "@@", new ForegroundColorSpan(1)).toString());
        assertEquals("one @@ left", RVCustomGroupAdapter.setSpanBetweenTokens("one @@ left", "@@", new ForegroundColorSpan(1)).toString());
    }

    @Test
    public void splitMarkersJoinThePartsWithoutTheWord() {
        // Both tokens are dropped and " split" is cut out, so "one@@  (1)@@ splittwo" reads "one
        // (1) two".
        assertEquals("one  (1) two", new RVCustomAdapter(rows(3), 1, false).formattedString("one@@  (1)@@ splittwo").toString());
        assertEquals("one  (1) two", new RVCustomGroupAdapter(rows(3), 20).formattedString("one@@  (1)@@ splittwo").toString());
    }

    @Test
    public void firstRowIsTheHeaderLastTheFooterTheRestVerses() {
        RVCustomAdapter chapter = new RVCustomAdapter(rows(4), 1, false);
        RVCustomGroupAdapter group = new RVCustomGroupAdapter(rows(4), 20);
        // Type 0 is the header, 1 a verse and 2 the footer: the first position, the middle ones
        // and the last.
        int[] types = {0, 1, 1, 2};
        for (int position = 0; position < types.length; position++) {
            assertEquals(types[position], chapter.getItemViewType(position));
            assertEquals(types[position], group.getItemViewType(position));
        }
        // With one row the last position wins, so position 0 is the footer.
        assertEquals(2, new RVCustomAdapter(rows(1), 1, false).getItemViewType(0));

        // A single item is the footer, and binds as one.
        SharedUtil app = (SharedUtil) RuntimeEnvironment.getApplication();
        // The font size is stored first, as the launched app would have it after MainActivity's
        // defaults.
        app.storeData("17", Constants.SPFontSize, app);
        RVCustomGroupAdapter single = new RVCustomGroupAdapter(rows(1), 20);
        single.bindViewHolder(single.createViewHolder(new FrameLayout(app), single.getItemViewType(0)), 0);
    }

    @Test
    public void colourIndexesMapToTheFifteenColoursAndOthersFallBackToTheLast() {
        RVCustomAdapter adapter = new RVCustomAdapter(rows(3), 1, false);
        // The index is zero-based: "0" gives color1 and "7" gives color8. "15" and "-1" both fall
        // back to color15.
        assertEquals(R.color.color1, adapter.getColorCodeByPosition("0"));
        assertEquals(R.color.color8, adapter.getColorCodeByPosition("7"));
        assertEquals(R.color.color15, adapter.getColorCodeByPosition("14"));
        assertEquals(R.color.color15, adapter.getColorCodeByPosition("15"));
        assertEquals(R.color.color15, new RVCustomGroupAdapter(rows(3), 21).getColorCodeByPosition("-1"));
    }
}
