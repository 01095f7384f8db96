/*
 * Page client for the support web view that keeps navigation inside the WebView and opens a system
 * file picker when a page asks for a file, keeping the WebView's callback in a static field until
 * the activity result arrives. The constructor changes settings on genericWebView.myWebView, so
 * that static view must already be assigned; genericWebView assigns it before it builds this
 * client. On newer platforms the chooser request reaches onShowFileChooser through a chrome client
 * that forwards to it, while the openFileChooser overloads take a single-Uri callback instead.
 */
package com.nortarix.global_module.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MyWebViewClient extends WebViewClient {

    private Activity activity = null;
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-Uri callback for the older chooser path, paired with the FILECHOOSER_RESULTCODE
     * request code.
     */
    public static ValueCallback<Uri> mUploadMessage;

    public MyWebViewClient(Activity activity)
    {
        this.activity = activity;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1)
        {
            genericWebView.myWebView.getSettings().setDomStorageEnabled(true);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            genericWebView.myWebView.getSettings().setAllowContentAccess(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
        {
            genericWebView.myWebView.getSettings().setAllowFileAccess(true);
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load every URL itself instead of handing it to another app.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Only one request can be pending: an earlier callback is completed with null, meaning no
        // files, before it is replaced.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }

        uploadMessage = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
        } catch (ActivityNotFoundException e) {
            // Returning false tells the WebView the chooser was not shown, so the callback is
            // dropped rather than kept for a result that will not come.
            uploadMessage = null;
            Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        // True tells the WebView that a chooser is open and that the callback is still owed a
        // value.
        return true;
    }

    static public ValueCallback<Uri[]> uploadMessage;

    protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            mUploadMessage = uploadMsg;
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

    protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

    protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);
    }

}
