/*
 * Started by the splash screen to make sure the bundled dictionary database is installed.
 * onStartCommand reports status through startup's static TextView and a local "progress"
 * broadcast. Ten seconds later it runs a check that copies the database in through DatabaseHelper
 * when it is missing.
 */
package com.example.kukku.uomdictionary;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;

public class MyService extends IntentService{
    public MyService() {
        super("Myservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("NOt Implemented");
    }

    public Runnable mRun = null;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startup.tw.setText("Looking for Database, Please wait...");

        // Created on the thread running onStartCommand, the main thread, so the delayed check and
        // its TextView writes run there too; it fires at ten seconds, two before startup moves on
        // to MainActivity.
        final Handler mHandler = new Handler();
        // The incoming intent is replaced by this broadcast intent, and this one is what is later
        // passed to super.onStartCommand.
        intent=new Intent();
        intent.setAction("progress");
        intent.putExtra("message", "Looking for Database, Please wait...");
        intent.putExtra("progress", "0");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        mRun = new Runnable() {
        @Override
        public void run() {
        DatabaseHelper myDB=new DatabaseHelper(getApplicationContext());
            try {

                if (!myDB.checkDataBase()) {
                    startup.tw.setText("Creating New Database...");
                    myDB.createdatabase();
                } else {
                    startup.tw.setText("Starting App!");
                }

            }catch (IOException e) {
            throw new Error("Unable to create DB");
            }
            myDB.close();
            }
        };

        // check for the database after a delay
        mHandler.postDelayed(mRun, 10000);
        // Queues the intent for onHandleIntent, which does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }



}
