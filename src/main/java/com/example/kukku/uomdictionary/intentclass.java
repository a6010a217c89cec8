/*
 * IntentService whose worker thread name comes from the caller; it ignores every intent it
 * handles.
 */
package com.example.kukku.uomdictionary;

import android.app.IntentService;
import android.content.Intent;

public class intentclass extends IntentService {
    public intentclass(String name) {
        super(name);
    }
    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
