package com.nortarix.global_module.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.R;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

public class genericWebView {


    // This web view will load an Url View like support page
    public static PopupWindow myWebViewPopupWindow;
    /**
     * Static and replaced on every openWebView call; MyWebViewClient configures whichever view is
     * stored here at its construction.
     */
    public static WebView myWebView;

    //Create new pop-window for the WebView object..
    private static PopupWindow createWindowPopup(Activity activity)
    {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(activity.getWindow().getDecorView().getWidth());
        // 200 pixels taller than the decor view, so the popup extends below the screen bottom.
        popupWindow.setHeight(activity.getWindow().getDecorView().getHeight() + 200);
        // Focusable so the popup takes key input, including the back key, from the activity.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        Logger.logmsg("Support", "open webview for support");

        return popupWindow;
    }



    //Create a new layout for the popup-window and return it
    //Note: it is a parent to the WebView linearLayout object
    //Note: The WebView object is located in the R_Layout
    private static LinearLayout getPopUpLayout(Activity activity) {
        LinearLayout parentLayout = new LinearLayout(activity);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty listener still marks the layout clickable, so taps are not passed to the views
        // behind it.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks on the popup background
            }
        });

        //Add the WebView to the final layout object
        parentLayout.addView(LayoutInflater.from(activity).inflate(R.layout.generic_pop_window, parentLayout, false));

        return parentLayout;
    }


    public static boolean isWebViewOpen ()
    {
        // is it open?

        if (myWebView != null && myWebView.isShown())
        {
            Logger.logmsg("Support", "java webview open ");

            return true;
        }


        // or close?
        Logger.logmsg("Support", "java webview close ");

        return false;
    }

    private static void openWebView(String url)
    {

        RemoteConfigManger.getInstance();
        // Requires the bridge to be set already, or this throws a NullPointerException before
        // reaching the UI thread.
        Activity _activity = RemoteConfigManger.mAppModulesBridge.getActivity();

        // Views must be created and shown on the UI thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                myWebViewPopupWindow = createWindowPopup(_activity);
                LinearLayout ll = getPopUpLayout(_activity);

                //Set the layout of the PopUpWindow
                myWebViewPopupWindow.setContentView(ll);
                ll.setVisibility(View.VISIBLE);

                //Assign the WebView object to New empty WebView object
                myWebView =  (WebView) ll.findViewById(R.id.webView);
                myWebView.getSettings().setJavaScriptEnabled(true);
                MyWebViewClient mWebViewClient = new MyWebViewClient(_activity);
                myWebView.setWebViewClient(mWebViewClient);
                // The WebView asks its chrome client, not the page client, to pick a file.
                myWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        return mWebViewClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                });
                myWebView.loadUrl(url);

                final ViewGroup parent = (ViewGroup) _activity.findViewById(android.R.id.content);
                final View contentView = myWebViewPopupWindow.getContentView();
                // Disabled while the popup is first shown and enabled again afterwards, so the
                // popup does not take input before it is in place.
                contentView.setEnabled(false);
                // Anchored to the activity content view at the top-left corner.
                myWebViewPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    myWebViewPopupWindow.update();
                }

                contentView.setVisibility(View.VISIBLE);
                contentView.setEnabled(true);
            }
        });

    }

}
