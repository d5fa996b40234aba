/*
 * Holds the preference keys that the screens pass to SharedUtil to save and read settings and
 * state in the default SharedPreferences. Each constant's value is its own name, so changing a
 * value points the code at a new key and leaves anything saved under the old one unread.
 */
package com.belriren.englishgeeta.Shared;

public class Constants {
    public static final String SPMainActivityOrNot = "SPMainActivityOrNot";
    public static final String SPListenActivityOrNot = "SPListenActivityOrNot";
    public static final String SPArrayListForHighlightsHashmap = "SPArrayListForHighlightsHashmap";
    public static final String SPArrayListForBookmarkHashmap = "SPArrayListForBookmarkHashmap";
    public static final String SPReloadReadRVOrNot = "SPReloadReadRVOrNot";
    public static final String SPReloadAudioRVOrNot = "SPReloadAudioRVOrNot";
    public static final String SPSaveAudioRVState = "SPSaveAudioRVState";
    public static final String SPCurrentPlayingItem = "SPCurrentPlayingItem";
    /**
     * Holds a whole number as text, written by the settings slider and parsed with
     * Integer.parseInt in SettingsActivity.
     */
    public static final String SPFontSize = "SPFontSize";
    public static final String SPLanguage = "SPLanguage";
    public static final String SPDirectoryName = "SPDirectoryName";
    public static final String SPReadingChapterNo = "SPReadingChapterNo";
    /**
     * Holds "1" or "0", set from the settings checkbox.
     */
    public static final String SPReadingPosition = "SPReadingPosition";
    public static final String SPDownloadOneRunningOrNot = "SPDownloadOneRunningOrNot";
    public static final String SPDownloadTwoRunningOrNot = "SPDownloadTwoRunningOrNot";
    public static final String SPShowDialogAudioLocation = "SPShowDialogAudioLocation";
}
