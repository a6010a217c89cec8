/*
 * Splash screen shown while the dictionary database is prepared. onCreate starts MyService,
 * listens for its "progress" broadcasts, and after twelve seconds opens MainActivity and finishes
 * itself. The static tw is shared with MyService and DatabaseHelper, which write their status text
 * into it.
 */
package com.example.kukku.uomdictionary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class startup extends AppCompatActivity{
    public static Button btn;
    public  EditText edt;
    public  ListView lw;
    public TextView ttxt;
    public static TextView tw,tv2;
    public ProgressBar pb;
    private myBroadcastReceiver myBR;
    ProgressBar progBar;
    TextView tv;
    Cursor res;
    StringBuffer strbuf;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title request and fullscreen flags are set before setContentView, which the title
        // request requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        Intent i=new Intent(this,MyService.class);
        // startService returns before the service runs; its onStartCommand runs later on this same
        // main thread, after onCreate has assigned tw below.
        startService(i);
        myBR= new myBroadcastReceiver();
        // Registered under the same "progress" action that MyService broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBR, new IntentFilter("progress"));

        // The twelve-second delay leaves room for MyService's ten-second database check to run
        // first.
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
/* Start the main activity and close the splash screen. */
                Intent homeIntent = new Intent(startup.this,MainActivity.class);
                startup.this.startActivity(homeIntent);
                startup.this.finish();
            }
        },12000);

        tw = (TextView) findViewById(R.id.progress);

        ttxt = (TextView) findViewById(R.id.ttxt);
        lw = (ListView) findViewById(R.id.lview);
        edt = (EditText) findViewById(R.id.Txt_search);
        btn = (Button) findViewById(R.id.button);
        pb = (ProgressBar) findViewById(R.id.progressBar);

        tv=(TextView) findViewById(R.id.textView);
        tv2 =(TextView) findViewById(R.id.textView2);


        ttxt.setText("SAMPLE STUDY INSTITUTE (SSI),ACME PROGRAMME, \n" +
                "ACME COLLEGE, \n" +
                "NORTH CAMPUS, \n" +
                "SAMPLETOWN.");
        tv2.setText("SSI");
        // Tints the indeterminate spinner red by multiplying its pixels with that colour.
        pb.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }

    public class myBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            tv.setText(intent.getStringExtra("message"));
            // MyService's broadcast carries a "message" extra and a "progress" extra holding a
            // decimal integer string.
            pb.setProgress(Integer.parseInt(intent.getStringExtra("progress")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending switch to MainActivity, so leaving the splash screen early does not
        // open it later.
        handler.removeCallbacksAndMessages(null);
        // Matches the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBR);
    }
}
