/*
 * Shows the splash layout, reads rtx.json from the assets, and five seconds later parses its DNS
 * list into the static rtxrebrand list and opens TvActivity. Other screens reach that list and
 * selectedDnsName through selected(), which only finds a URL after the delayed parse has run.
 */
package com.renvavo.nextvproject.RTX.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.olympusoft.iptvFLUTV.R;
import com.renvavo.nextvproject.RTX.RTX;
import com.renvavo.nextvproject.RTX.RTXArry;
import com.renvavo.nextvproject.RTX.RTXModle;

import fr.selleren.atv.app.TvActivity;

import java.io.IOException;
import java.io.InputStream;

public class SplashRTX extends Activity {
    private static Context context;
    public static String selectedDnsName;

    public static RTXArry<RTXModle> rtxrebrand = new RTXArry<>();
    public static String statusMessage = "";
    /** Runs the delayed start; its callbacks go with this screen. */
    private final Handler handler = new Handler();

    /**
     * Sizes the buffer from available(), decodes a single read as UTF-8, and returns null if the
     * asset cannot be opened or read.
     */
    private String readJsonFromAssets(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Error", "Error reading JSON from assets");
        }
        return json;
    }


    public static String selected()
    {
        // Returns the URL of the first entry whose name matches; a null or unknown selectedDnsName
        // gives the fixed error text instead.
        String selectedUrl = rtxrebrand.getDNSUrlByDNSName(selectedDnsName);
        if (selectedUrl != null) {
            return selectedUrl;
        } else {
            return "Errorsss !";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_rtx);

        // Kept static so the delayed Runnable can start the next screen through it.
        SplashRTX.context = this;
        statusMessage = "";

        String jsonContent = readJsonFromAssets("rtx.json");
        Log.d("jdoe**",jsonContent);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Parsing runs inside the delayed callback, and pushDNS clears the shared list
                // first, so a repeated splash does not duplicate entries.
                RTX.pushDNS(rtxrebrand, jsonContent);


                Intent i = new Intent(SplashRTX.context, TvActivity.class);
                SplashRTX.context.startActivity(i);
            }
        }, 5000);

    }

    /** A splash left (or recreated) within the 5 s neither parses the list nor starts the main screen. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
