/*
 * Checks two store helpers on the test application. readArrayList should turn a missing key into
 * an empty list and stop at the first element that is not an object. isConnectingToInternet should
 * be true only for wifi or mobile networks.
 */
package com.belriren.englishgeeta.Shared;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilTest {
    private final SharedUtil sharedUtil = (SharedUtil) RuntimeEnvironment.getApplication();

    @Test
    public void unsetListReadsAsEmptyAndABadEntryDropsTheRest() {
        // An unset key reads as an empty list, not null.
        assertEquals(0, sharedUtil.readArrayList(Constants.SPArrayListForBookmarkHashmap).size());

        PreferenceManager.getDefaultSharedPreferences(sharedUtil).edit()
                .putString(Constants.SPArrayListForBookmarkHashmap, "[{\"chapter\":2,\"sloka\":\"5\"},7,{\"chapter\":\"3\"}]").commit();
        ArrayList<HashMap<String, String>> read = sharedUtil.readArrayList(Constants.SPArrayListForBookmarkHashmap);
        assertEquals(1, read.size());
        assertEquals("2", read.get(0).get("chapter"));
        assertEquals("5", read.get(0).get("sloka"));
    }

    @Test
    public void onlyWifiOrMobileCountsAsConnected() {
        ConnectivityManager cm = (ConnectivityManager) sharedUtil.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each type is set as a connected active network in turn, and the matching entry in
        // connected is the expected result.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        boolean[] connected = {true, true, false};
        for (int i = 0; i < types.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(connected[i], sharedUtil.isConnectingToInternet());
        }
        // With no active network, the check is false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(sharedUtil.isConnectingToInternet());
    }
}
