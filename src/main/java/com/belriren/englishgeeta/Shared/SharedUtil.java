/*
 * Application subclass that wraps the default SharedPreferences for the whole app; activities
 * reach it by casting getApplication(). It stores plain strings, and it stores lists of string
 * maps as one JSON-array string that it parses back into maps. The write methods take a Context
 * and commit with apply(), while the read methods use the application context, so a value written
 * by one screen can be read by any other. It also reports whether the active network is Wi-Fi or
 * mobile.
 */
package com.belriren.englishgeeta.Shared;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedUtil extends Application {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * readData call right after this one already sees the new value.
     */
    public void storeData(String data,String key,Context context){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key,data);
        editor.apply();
    }

    /**
     * Returns "" for a key that was never stored, so a caller that parses the result as a number
     * needs the key to have been written first.
     */
    public String  readData(String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return pref.getString(key,"");
    }

    public void storeArrayList(ArrayList<HashMap<String, String>> arr,String key,Context context){

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // org.json wraps each HashMap as a JSON object, so a list holding one map {title=A} is
        // saved as [{"title":"A"}].
        JSONArray array = new JSONArray(arr);
        editor.putString(key,array.toString());
        editor.apply();
    }

    public  ArrayList<HashMap<String, String>> readArrayList(String key){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored value, the empty array "[]" is parsed and an empty list is returned.
        String list = pref.getString(key,"[]");
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray array = new JSONArray(list);
            for(int i = 0;i< array.length();i++){
                // Each element is re-parsed from its text into a JSONObject, and every value comes
                // back as a string through toString.
                JSONObject object = new JSONObject(array.get(i).toString());
                Iterator iterator = object.keys();
                HashMap<String, String> hashMap = new HashMap<>();
                while (iterator.hasNext()){
                    String keyHashMap = (String) iterator.next();
                    String value = object.get(keyHashMap).toString();
                    hashMap.put(keyHashMap,value);
                }
                arrayList.add(hashMap);
            }

        } catch (JSONException e) {
            // On a parse error the maps read before the bad element are still returned, and the
            // rest of the array is dropped.
            Log.e("ArrayList sharedUtil","while parsing",e);
        }

        return arrayList;
    }

    /**
     * After removal, readData returns "" and readArrayList returns an empty list for this key.
     */
    public void removeData(String key,Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Only Wi-Fi and mobile count as connected, so any other active network type gives false, as
     * does having no active network.
     */
    public  boolean isConnectingToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        boolean isWiFi = false;
        boolean isMobile = false;
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                isWiFi = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                isMobile = true;
            }
        }
        if (isWiFi == false &&  isMobile == false) {
            isConnected = false;
        } else {
            isConnected = true;
        }

        return isConnected;

    }
}
