/*
 * Dictionary screen: typing in the search box lists up to ten matching words, and tapping a word
 * or pressing the button shows its entry in the text view. onCreate builds a DatabaseHelper and
 * runs MyAsyncTask, whose onPostExecute calls viewall to attach the TextWatcher, while clicked
 * wires the list and button listeners straight away. Every lookup goes through myDB.fetchdata, a
 * prefix match on the table chosen by the word's first letter. Suggestions come from one adapter
 * over viewall's list. Showing an entry swaps in a second adapter over blank strings and disables
 * the list until the next text change re-enables it.
 */
package com.example.kukku.uomdictionary;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    public TextView txt;
    public static Button btn;
    public EditText edt;
    public ListView lw;
    /**
     * One-element array reset to "" when the box is emptied; clicked declares its own array of the
     * same name, which its listeners use instead.
     */
    public  String[] myitems={""};
    Toolbar toolbar;
    DatabaseHelper myDB;
    Cursor res;
    public MyAsyncTask myAsyncTask;
    StringBuffer strbuf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title request must come before setContentView, which is why it is made first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        myDB=new DatabaseHelper(getApplicationContext());
        txt = (TextView) findViewById(R.id.txtview);
        lw = (ListView) findViewById(R.id.lview);
        edt = (EditText) findViewById(R.id.Txt_search);
        btn = (Button) findViewById(R.id.button);

        myAsyncTask = new MyAsyncTask();
        // doInBackground does nothing, so this only defers viewall to onPostExecute on the UI
        // thread, after onCreate has returned.
        myAsyncTask.execute();

        clicked();
    }

    class MyAsyncTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            viewall();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * The adapter wraps listt itself, so filling or clearing listt and re-setting the adapter is
     * what changes the visible suggestions.
     */
    public void viewall(){
        final ArrayList<String> listt=new ArrayList<String>();
        final ArrayAdapter<String> adap=new ArrayAdapter<String>(this, R.layout.datalist, listt);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-enabled on every change because showing an entry or a no-match result
                // disables the list.
                lw.setEnabled(true);

                listt.clear();
                txt.setText("");

                // A query runs on each keystroke with the box's full text. An empty box still
                // queries take1 with the pattern "%", so it normally returns rows and reaches the
                // empty-text branch below rather than the no-match one.
                res=myDB.fetchdata(edt.getText().toString());

                // Tested before the empty-text case, so text with no matching words shows the
                // message and leaves an empty, disabled list.
                if (res.getCount()==0) {
                    Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    txt.setText("\n"+"   NO WORDS FOUND");
                    txt.setTextSize(28);
                    txt.setTypeface(boldTypeface);
                    txt.setTextColor(Color.GRAY);

                    lw.setAdapter(adap);
                    lw.setEnabled(false);
                }
                else if (edt.getText().toString().matches("")) {
                    for (int im=0;im<myitems.length;im++)
                    {
                        myitems[im]="";
                    }
                    // listt was already cleared above, so re-setting the adapter empties the list
                    // for an empty box.
                    lw.setAdapter(adap);
                }
                else if (!(edt.getText().toString().matches(""))) {
                    strbuf=new StringBuffer();
                    while (res.moveToNext())
                    {
                        // Each suggestion is the row's first column plus a trailing newline, e.g.
                        // "apple\n"; getStringToFetch strips that last character again when the
                        // item is tapped.
                        listt.add(res.getString(0).toString()+"\n");
                    }
                    lw.setAdapter(adap);
                }
                // Every branch reaches here, so each keystroke's cursor is closed once.
                res.close();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Wires the list's item click and the search button. Both render rows as entry text, then
     * replace the suggestions with adap, an adapter over eleven empty strings, and disable the
     * list.
     */
    public void clicked()
    {

                String[] myitems={"","","","","","","","","","","",};
                final ArrayList<String> listt=new ArrayList<String>();
                // Built over the local eleven-entry myitems, not over listt, so clearing listt
                // below does not change what this adapter shows.
                final ArrayAdapter<String> adap=new ArrayAdapter<String>(this, R.layout.datalist, myitems);
                final RelativeLayout myLayout = (RelativeLayout)findViewById(R.id.activity_main);

        lw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                view.setSelected(true);
                // Hides the keyboard using the root layout's window token.
                imm.hideSoftInputFromWindow(myLayout.getWindowToken(), 0);
                txt.setText("");

                String str=lw.getItemAtPosition(pos).toString();
                // Tapping "apple\n" looks up "apple" with the prefix query, so rows for that word
                // and for longer words starting with it, up to ten, are all shown.
                Cursor res=myDB.fetchdata(getStringToFetch(str));
                    if (res.getCount() == 0) {
                        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                        txt.setText("\n" + "   NO WORDS FOUND");
                        txt.setTextSize(28);
                        txt.setTypeface(boldTypeface);
                        txt.setTextColor(Color.GRAY);

                        listt.clear();
                        lw.setAdapter(adap);
                        lw.setEnabled(false);
                    }
                        else {
                            StringBuffer strbuf=new StringBuffer();
                        while (res.moveToNext())
                        {
                            strbuf.append(res.getString(0)+"\n\n");
                            // A column holding the text "0" is replaced with a blank line rather
                            // than printed; for column 3 an SQL NULL gets the same treatment.
                            if ("0".equals(res.getString(1)))
                            {
                                strbuf.append(" "+"\n");
                            }
                            else
                            {
                                strbuf.append(res.getString(1)+"\n\n");
                            }
                            if ("0".equals(res.getString(2)))
                            {
                                strbuf.append(" "+"\n");
                            }
                            else
                            {
                                strbuf.append(res.getString(2) + "\n\n");
                            }
                            if (res.getString(3)==null)
                            {
                                strbuf.append(" "+"\n");
                            }
                            else
                            {
                                strbuf.append(res.getString(3) + "\n");
                            }
                        }
                        // Restores normal styling, undoing the large bold grey used for the
                        // no-match message.
                        txt.setTextColor(Color.DKGRAY);
                        txt.setTextSize(17);
                        Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                        txt.setTypeface(normalTypeface);
                        txt.setText(strbuf.toString());
                        listt.clear();
                        lw.setAdapter(adap);
                        lw.setEnabled(false);
                    }
                    res.close();
                }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                               imm.hideSoftInputFromWindow(myLayout.getWindowToken(), 0);

                String str=edt.getText().toString();
                // Lowercases before the lookup; gettable ignores case anyway, so this only changes
                // the pattern bound to LIKE.
                Cursor res=myDB.fetchdata(str.toLowerCase());

                if (res.getCount()==0) {
                    // Clearing the box fires onTextChanged with empty text, which blanks txt, so
                    // it comes before the message.
                    edt.getText().clear();

                    Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    txt.setText("\n"+"   NO WORDS FOUND");
                    txt.setTextSize(28);
                    txt.setTypeface(boldTypeface);
                    txt.setTextColor(Color.GRAY);

                    for (int lim=0;lim<myitems.length;lim++)
                    {
                        myitems[lim]="";
                    }
                    lw.setAdapter(adap);
                    lw.setEnabled(false);
                }
                else
                    {
                    StringBuffer strbuf=new StringBuffer();
                    // Unlike the item click, each of the four columns is appended as returned,
                    // with no blank-line substitution.
                    while (res.moveToNext())
                    {
                        strbuf.append(res.getString(0) + "\n\n");
                        strbuf.append(res.getString(1) + "\n");
                        strbuf.append(res.getString(2) + "\n\n");
                        strbuf.append(res.getString(3) + "\n\n");
                    }
                    txt.setTextColor(Color.DKGRAY);
                    txt.setTextSize(17);
                    Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    txt.setTypeface(normalTypeface);
                    txt.setText(strbuf.toString());

                    // Sets each entry of clicked's local eleven-string array to "" before
                    // re-attaching the adapter that shows it.
                    for (int lim=0;lim<myitems.length;lim++)
                    {
                        myitems[lim]="";
                    }
                    lw.setAdapter(adap);
                    lw.setEnabled(false);
                }
                res.close();
            }
        });
    }
    /**
     * Drops the last character of the tapped item, the "\n" viewall appends, so "apple\n" becomes
     * "apple"; a string of length zero or one is returned unchanged.
     */
    public String getStringToFetch(String str){
        int strlen=str.length();
        if (strlen > 1 ){
            return str.substring(0,strlen-1);
        }
        else{
            return str;
        }
    }
}
