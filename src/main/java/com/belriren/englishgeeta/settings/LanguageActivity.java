/*
 * Lets the user pick the app language from three text views. A tap saves the language name under
 * SPLanguage, sets reload flags to "1", and closes the screen. The Bangla and English choices set
 * both SPReloadReadRVOrNot and SPReloadAudioRVOrNot, while Hindi sets only the read flag.
 * SettingsActivity opens this screen and shows the chosen name again in its onResume.
 */
package com.belriren.englishgeeta.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.Shared.SharedUtil;

public class LanguageActivity extends Activity implements View.OnClickListener{
    TextView Txt_Lang_1,Txt_Lang_2,Txt_Lang_3,Txt_Lang_4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.languages_activity);
        Txt_Lang_1 = (TextView) findViewById(R.id.txt_lang_1);
        Txt_Lang_2 = (TextView) findViewById(R.id.txt_lang_2);
        Txt_Lang_3 = (TextView) findViewById(R.id.txt_lang_3);

        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        Txt_Lang_1.setOnClickListener(this);
        Txt_Lang_2.setOnClickListener(this);
        Txt_Lang_3.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Because storeData uses apply(), the new language is already in memory when
            // SettingsActivity.onResume reads SPLanguage after this screen closes.
            case R.id.txt_lang_1:
                ((SharedUtil)getApplication()).storeData("Bangla",Constants.SPLanguage,this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadReadRVOrNot,this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadAudioRVOrNot,this);
                // Runs after the writes and finishes this activity, returning to the screen that
                // started it.
                onBackPressed();
                break;
            case R.id.txt_lang_2:
                ((SharedUtil)getApplication()).storeData("Hindi",Constants.SPLanguage,this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadReadRVOrNot,this);
                onBackPressed();
                break;
            case R.id.txt_lang_3:
                ((SharedUtil)getApplication()).storeData("English",Constants.SPLanguage,this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadReadRVOrNot,this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadAudioRVOrNot,this);
                onBackPressed();
                break;
        }
    }

    public void custom_toast(String message){

    }



    private void launchAbout() {


    }



    private  void launchContact(){

        // Builds a mailto: view intent with empty subject and body extras.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:"+ "support@mail.example"));

// set you email subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
//set your email text
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(emailIntent);
    }
    private void launchHelp(){


    }

    private  void launchCheckUpdate(){

    }

    private void launchRatingApp(){


    }
}
