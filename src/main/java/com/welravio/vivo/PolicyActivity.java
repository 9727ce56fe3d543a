/*
 * Shows a consent screen on first launch and otherwise goes straight on to SplashActivity. A
 * SharedPreferences boolean records acceptance: accepting writes false and continues, while
 * declining kills the process. The privacy policy page starts hidden in a WebView; the policy
 * button reveals it and the back button hides it again.
 */
package com.welravio.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

public class PolicyActivity extends Activity {

    ImageView btnBack;
    WebView webView;
    View policyView;

    SharedPreferences sp;
    private boolean firstStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A missing custom_policy layout gives id 0, and setContentView then throws.
        int layoutId = getResources().getIdentifier("custom_policy", "layout", getPackageName());
        setContentView(layoutId);

        // On API 28 and up, lets the window extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        policyView = findViewById(Constants.getResourceId(getApplication(),"view_ad_view","id"));
        // Kept hidden until the first-start check at the end of onCreate decides whether consent
        // is needed.
        policyView.setVisibility(View.INVISIBLE);

        ImageView btnPolicy = findViewById(Constants.getResourceId(getApplication(),"btn_policy","id"));
        btnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(Constants.LogTag, "btnPolicy click========");
                // webView and btnBack are assigned further down onCreate. Clicks arrive only after
                // onCreate returns, and by then both fields are set.
                webView.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.VISIBLE);
            }
        });

        ImageView btnYes = findViewById(Constants.getResourceId(getApplication(), "btn_yes_click", "id"));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "btnYes click========");
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFirstUse", false);
                // commit writes synchronously, so the flag is stored before this activity
                // finishes.
                editor.commit();
                toSplashActivity();
            }
        });

        ImageView btnNo = findViewById(Constants.getResourceId(getApplication(), "btn_no_click", "id"));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "btnNo click========");
                // Ends the app process at once without writing the flag, so the consent screen
                // shows again on the next launch.
                Process.killProcess(Process.myPid());
            }
        });

        webView = findViewById(Constants.getResourceId(getApplication(),"web_view","id"));
        // The page loads now, while it is still invisible, so it is already present when the
        // policy button reveals it.
        webView.loadUrl(Constants.getSdkConfigString(getApplication(), "policy_url"));
        webView.setVisibility(View.INVISIBLE);

        btnBack = findViewById(Constants.getResourceId(getApplication(),"btn_back","id"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(Constants.LogTag, "btnBack click========");
                webView.setVisibility(View.INVISIBLE);
                btnBack.setVisibility(View.INVISIBLE);
            }
        });
        btnBack.setVisibility(View.INVISIBLE);

        // The preferences file and the key are both named isFirstUse. A missing key reads as true,
        // so a fresh install shows the consent view.
        sp = getSharedPreferences("isFirstUse", Activity.MODE_PRIVATE);
        firstStart = sp.getBoolean( "isFirstUse", true);
        if(firstStart)
        {
            policyView.setVisibility(View.VISIBLE);
        }else{
            // Consent was already given, so the views built above never appear, because
            // toSplashActivity finishes this activity at once.
            toSplashActivity();
        }
    }

    public void toSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        this.finish();
    }
}
