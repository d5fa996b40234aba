package com.belriren.englishgeeta.colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

/**
 * Dialog whose content view is supplied by the caller rather than inflated here.
 */
public class CustomDialog extends AppCompatDialog {
    private View view;

    public CustomDialog(Context context, View view){
        super(context);
        this.view = view;
        // FEATURE_NO_TITLE requests a window without a title bar. It has to be set before the
        // content view is attached.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is set before super.onCreate, so the passed view is in place when the dialog
        // builds.
        setContentView(view);
        super.onCreate(savedInstanceState);
    }
}
