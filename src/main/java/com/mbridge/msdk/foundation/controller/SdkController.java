package com.mbridge.msdk.foundation.controller;

import android.content.Context;

/**
 * Holds the application context that the app's start hands the SDK.
 */
public class SdkController {
    private static final SdkController instance = new SdkController();
    private Context context;

    public static SdkController getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
