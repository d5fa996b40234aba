/*
 * Holds one verse's text, meaning text, chapter and verse number, all as strings that the adapters
 * read directly.
 */
package com.belriren.englishgeeta.Geeta;

public class SlokaDetails {

    public String sloka, slokaMeaning, slokaChapter,slokaNumber;

    SlokaDetails(String sloka, String slokaMeaning, String slokaChapter,String slokaNumber) {
        this.sloka = sloka;
        this.slokaMeaning = slokaMeaning;
        this.slokaChapter= slokaChapter;
        this.slokaNumber= slokaNumber;
    }

}
