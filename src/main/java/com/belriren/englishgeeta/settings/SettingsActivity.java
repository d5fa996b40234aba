/*
 * Runs the settings screen: a font-size slider, a reading-position checkbox, a language entry, and
 * share, rate and contact rows. Each change is saved at once through SharedUtil.storeData, so
 * nothing waits until the screen closes. A font-size change also sets SPReloadReadRVOrNot to "1".
 * The language row opens LanguageActivity, and onResume shows the new name when the user comes
 * back. Leaving with back or the toolbar's up arrow stores "0" under SPListenActivityOrNot and
 * plays a reverse transition.
 */
package com.belriren.englishgeeta.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.cocosw.bottomsheet.BottomSheetHelper;
import com.belriren.englishgeeta.R;
import com.belriren.englishgeeta.Shared.Constants;
import com.belriren.englishgeeta.Shared.SharedUtil;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout Txt_About,Txt_Share,Txt_Contact,Txt_Help,Txt_Rating,Txt_Update;
    TextView selectedFontSize;
    SeekBar  fontSizeBar;
    /**
     * Size read from SPFontSize when the screen is created, used only to set the starting slider
     * position and label.
     */
    int fontSize;
    CheckBox checkReadingPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsactivity);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_settings);

        setSupportActionBar(toolbar);
        ActionBar aBar = getSupportActionBar();
        aBar.setDisplayHomeAsUpEnabled(true);
        aBar.setTitle("Settings");
        // If SPFontSize was never stored, readData returns "" and Integer.parseInt throws
        // NumberFormatException, so the key must exist before this screen opens.
        fontSize = Integer.parseInt(((SharedUtil)getApplication()).readData(Constants.SPFontSize));
        LinearLayout Language = (LinearLayout) findViewById(R.id.LL_Select_Language);
        RelativeLayout readingPosition = (RelativeLayout) findViewById(R.id.ll_reading_position);
        Txt_Rating = (LinearLayout) findViewById(R.id.ll_rate_app);
        Txt_Share = (LinearLayout) findViewById(R.id.ll_share);
        Txt_Contact = (LinearLayout) findViewById(R.id.ll_contact);
        // These three rows go through onClick below, while the language and reading-position rows
        // get their own listeners.
        Txt_Rating.setOnClickListener(this);
        Txt_Share.setOnClickListener(this);
        Txt_Contact.setOnClickListener(this);

        checkReadingPosition = (CheckBox) findViewById(R.id.chkbox_reading_position);

        // Only the exact string "1" counts as on, so a missing key ("") shows the box unchecked.
        if(((SharedUtil)getApplication()).readData(Constants.SPReadingPosition).equals("1")){
            checkReadingPosition.setChecked(true);
        }else{
            checkReadingPosition.setChecked(false);
        }

        // This listener is attached after the first setChecked, so loading the saved state does
        // not write it back. It then saves "1" or "0" on every change, including changes made by
        // the row handler below.
        checkReadingPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(compoundButton.isChecked()){
                    ((SharedUtil)getApplication()).storeData("1",Constants.SPReadingPosition,SettingsActivity.this);
                }else{
                    ((SharedUtil)getApplication()).storeData("0",Constants.SPReadingPosition,SettingsActivity.this);
                }
            }
        });

        TextView currentLanguage = (TextView) findViewById(R.id.txt_language_name);
        currentLanguage.setText(((SharedUtil)getApplication()).readData(Constants.SPLanguage));
        selectedFontSize = (TextView) findViewById(R.id.txt_max_fontsize);
        selectedFontSize.setText(fontSize+"pt");
        fontSizeBar = (SeekBar) findViewById(R.id.font_Slide);

        // This runs before the slider listener is attached, so the starting position neither saves
        // a size nor sets the reload flag.
        fontSizeBar.setProgress(fontSize);
        Language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, LanguageActivity.class));
            }
        });
        // A tap anywhere on the row flips the checkbox. setChecked also fires the checkbox
        // listener, so the same value is written twice.
        readingPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkReadingPosition.isChecked()){
                    checkReadingPosition.setChecked(false);
                    ((SharedUtil)getApplication()).storeData("0",Constants.SPReadingPosition,SettingsActivity.this);
                }else{
                    checkReadingPosition.setChecked(true);
                    ((SharedUtil)getApplication()).storeData("1",Constants.SPReadingPosition,SettingsActivity.this);
                }
            }
        });

        // onProgressChanged fires on each step while dragging, so dragging from 14 to 18 can save
        // 15, 16, 17 and 18 in turn and set the reload flag each time.
        fontSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                fontSizeBar.setProgress(i);
                // The label shows the size with a "pt" suffix, so 18 gives "18pt".
                selectedFontSize.setText(i+"pt");
                ((SharedUtil)getApplication()).storeData(String.valueOf(i),Constants.SPFontSize,SettingsActivity.this);
                ((SharedUtil)getApplication()).storeData("1",Constants.SPReloadReadRVOrNot,SettingsActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("onStartTrackingTouch", "" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves the final position again when the finger lifts, the same value as the last
                // onProgressChanged.
                Log.d("onStopTrackingTouch", "" + seekBar.getProgress());
                ((SharedUtil)getApplication()).storeData(String.valueOf(seekBar.getProgress()),Constants.SPFontSize,SettingsActivity.this);
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_share:
                // The share text ends with a Play Store details link built from this app's package
                // name.
                getShareActions("I'm using the English Gita app. Download it now for your mobile device. Google playstore link: https://play.google.com/store/apps/details?id=" + getPackageName()).build().show();
                break;
            case R.id.ll_rate_app:
                launchRatingApp();
                break;
            case R.id.ll_contact:
                launchContact();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow turned on in onCreate is handled the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. overridePendingTransition has to follow
        // finish to replace the exit animation.
        super.onBackPressed();
        ((SharedUtil)getApplication()).storeData("0",Constants.SPListenActivityOrNot,this);
        overridePendingTransition( R.anim.activity_out_reverse, R.anim.activity_in_reverse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs when returning from LanguageActivity, which is how a newly chosen
        // language appears, since onCreate sets the name only once.
        TextView currentLanguage = (TextView) findViewById(R.id.txt_language_name);
        currentLanguage.setText(((SharedUtil) getApplication()).readData(Constants.SPLanguage));
    }

    private BottomSheet.Builder getShareActions(String shareText) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // BottomSheetHelper fills a sheet with apps that accept a plain-text ACTION_SEND, and the
        // caller builds and shows it.
        return BottomSheetHelper.shareAction(this, sendIntent);
    }

    private  void launchContact(){

        Intent emailIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("mailto:"+ "support@mail.example"));

// set you email subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
//set your email text
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // When no app handles mailto:, startActivity throws ActivityNotFoundException and a
            // snackbar anchored on the contact row tells the user.
            showSnackBar(Txt_Contact, "No email app found");
        }
    }

    private void launchRatingApp(){
        // RateThisApp is named without an import, so it is an activity class in this same package.
        Intent intent = new Intent(getApplicationContext(),RateThisApp.class);
        startActivity(intent);

    }
    public void showSnackBar(View view,String message){


        Snackbar snackbar = Snackbar.make(view,message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();

        // The snackbar gets a fixed background colour. Its text is found through the support
        // library's snackbar_text id and set to 16sp with up to five lines, so longer messages are
        // not cut at the default line limit.
        sbView.setBackgroundColor(Color.parseColor("#673AB7"));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(16);
        textView.setMaxLines(5);
        snackbar.show();

    }
}
