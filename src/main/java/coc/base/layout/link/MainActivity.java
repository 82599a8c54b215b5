/*
 * Lists downloadable items for a category chosen in a spinner, fetching them as JSON from a URL
 * set per category. On creation it shows a policy dialog, chosen by the stored "agreement" value,
 * then sets up the spinner, progress dialog, list and swipe-refresh layout. Choosing a spinner
 * item or pulling to refresh calls loadCategory. That method checks connectivity, sets jsonURL and
 * a fresh items list, and starts DataLoadTask. The task reads those same activity fields,
 * downloads in the background and builds the list adapter in onPostExecute, so the activity's
 * fields are the state the two share.
 */
package coc.base.layout.link;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.ActivityCloseListener;
import app.home.ActivityFinishListener;
import app.home.AgreementAcceptListener;
import app.home.PageItem;
import app.home.PageListAdapter;
import app.home.PolicyCheckAcceptListener;
import app.home.PrivacyPolicyBrowseListener;
import app.home.PrivacyPolicyLinkListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    /**
     * Both fields open the same "policyCheck" preferences file, one through this activity and one
     * through the application context.
     */
    public SharedPreferences appPreferences;
    public Spinner spinner;
    public String jsonURL;
    public ArrayAdapter<CharSequence> adapter;
    public ArrayList<PageItem> items;
    public ProgressDialog dialog;
    public ListView listView;
    public SwipeRefreshLayout mySwipeRefreshLayout;
    public ArrayList<String> messages;
    /**
     * Nothing resets this, so after the first back press and its toast, every later press goes to
     * the home screen.
     */
    public int backPressCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = getSharedPreferences("policyCheck", Context.MODE_PRIVATE);

        appPreferences = getApplicationContext().getSharedPreferences("policyCheck", Context.MODE_PRIVATE);

        // A missing key reads as "0", so a first launch takes the first branch. "1" skips the
        // dialog, and any other stored value shows the same dialog wired to the PolicyCheck
        // listeners.
        String policyAgreement = appPreferences.getString("agreement", "0");

        if (policyAgreement.equals("0")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Back presses and touches outside the dialog cannot close it; the user must pick one
            // of the three buttons.
            alertDialog.setCancelable(false);

            // Setting Dialog Title
            alertDialog.setTitle("Dear user,");

            // Setting Dialog Message
            alertDialog.setMessage("Check our Privacy Policy and accept it.");

            // Setting Positive "Yes" Button
            alertDialog.setPositiveButton("I Agree", new AgreementAcceptListener(this));

            // Setting Neutral Button
            alertDialog.setNeutralButton("Read Privacy Policy", new PrivacyPolicyLinkListener(this));

            // Setting Negative "NO" Button
            alertDialog.setNegativeButton("I do not agree", new ActivityCloseListener(this));

            // Showing Alert Message
            alertDialog.create().show();
        } else if (policyAgreement.equals("1")){
            // Logged at error level, although nothing has failed.
            Log.e("Policy Agreement", "Policy agreement has already been done");
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);

            // Setting Dialog Title
            alertDialog.setTitle("Dear user,");

            // Setting Dialog Message
            alertDialog.setMessage("Check our Privacy Policy and accept it.");

            // Setting Positive "Yes" Button
            alertDialog.setPositiveButton("I Agree", new PolicyCheckAcceptListener(this));

            // Setting Neutral Button
            alertDialog.setNeutralButton("Read Privacy Policy", new PrivacyPolicyBrowseListener(this));

            // Setting Negative "NO" Button
            alertDialog.setNegativeButton("I do not agree", new ActivityFinishListener(this));

            // Showing Alert Message
            alertDialog.create().show();

        }

        spinner = findViewById(R.id.spinnerTop);
        // loadCategory compares each entry's text with its category names, so entries must match
        // them exactly, for example "TH4" or "BH9".
        adapter = ArrayAdapter.createFromResource(this, R.array.total_categories, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // A Spinner reports its initial selection once laid out, so the first load starts without
        // any user action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                loadCategory();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One shared dialog: DataLoadTask shows it before the download and dismisses it after
        // building the list.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading data");
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);

        listView = findViewById(R.id.listView);

        mySwipeRefreshLayout = findViewById(R.id.swipeRefresh);

        // A pull turns the indicator on and loads the chosen category again. It is turned off
        // again when that DataLoadTask finishes, or at once when offline.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Start showing the refresh animation
                        mySwipeRefreshLayout.setRefreshing(true);
                        loadCategory();
                    }
                }
        );

    }

    /**
     * Reads the selected entry's text. When connected, an entry that matches no name starts no
     * task, leaving listView and the refresh indicator as they were.
     */
    public void loadCategory(){
        String category = spinner.getSelectedItem().toString();

        // getActiveNetworkInfo returns null when no network is active; the null check covers that
        // before isConnected is asked.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected == false){
            messages = new ArrayList<String>();
            messages.add("Please connect to the internet and refresh the page");
            ArrayAdapter<String> messageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
            listView.setAdapter(messageAdapter);
            // No task runs to turn off the indicator that a pull turned on.
            mySwipeRefreshLayout.setRefreshing(false);
        }
        else {

            // Each branch sets jsonURL and a new empty items list before starting a task. The task
            // reads both fields when it runs, for example "TH5" makes it fetch the th5 feed into
            // the new list.
            if (category.equals("TH4")) {
                jsonURL = "https://feed.example/th4.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH5")) {
                jsonURL = "https://feed.example/th5.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH6")) {
                jsonURL = "https://feed.example/th6.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH7")) {
                jsonURL = "https://feed.example/th7.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH8")) {
                jsonURL = "https://feed.example/th8.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH9")) {
                jsonURL = "https://feed.example/th9.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH10")) {
                jsonURL = "https://feed.example/th10.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH11")) {
                jsonURL = "https://feed.example/th11.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH12")) {
                jsonURL = "https://feed.example/th12.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH13")) {
                jsonURL = "https://feed.example/th13.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("TH14")) {
                jsonURL = "https://feed.example/th14.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH4")) {
                jsonURL = "https://feed.example/bh4.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH5")) {
                jsonURL = "https://feed.example/bh5.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH6")) {
                jsonURL = "https://feed.example/bh6.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH7")) {
                jsonURL = "https://feed.example/bh7.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH8")) {
                jsonURL = "https://feed.example/bh8.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            } else if (category.equals("BH9")) {
                jsonURL = "https://feed.example/bh9.json";
                items = new ArrayList<>();
                new DataLoadTask(this).execute();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A load still running dismisses this dialog when it ends; its window goes now, with the
        // activity, and that later dismiss does nothing.
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The second and later presses bring the launcher to the front. This activity is not
        // finished and stays in its task.
        if (backPressCounter >= 1) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

        } else {
            Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backPressCounter++;
        }
    }

    public static void finishFromInner(MainActivity activity) {
        activity.finish();
    }

    public static void finishFromInnerAlt(MainActivity activity) {
        activity.finish();
    }

    /**
     * Static, so it holds the activity only through its own field. It reads activity.jsonURL and
     * activity.items and writes to the activity's list and dialog. The varargs passed to
     * doInBackground are not read.
     */
    public static class DataLoadTask extends AsyncTask<String, String, String> {

        public final MainActivity activity;

        public DataLoadTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user. It closes at the end of onPostExecute,
            // or when the activity is destroyed.
            activity.dialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            String result = null;
            // Emptied here, on the background thread, before the download starts.
            activity.items.clear();
            try {
                URL url = new URL(activity.jsonURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Only a 200 response is read. Any other code returns "error", which onPostExecute
                // cannot parse as JSON, so the list ends up showing the no-data message.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so the lines are joined with no newlines,
                    // which JSON parsing does not need.
                    do {
                        line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                    } while (true);
                    result = builder.toString();
                    bufferedReader.close();
                } else {
                    result = "error";
                }
                // Any exception above skips this and returns result as set so far, which is null
                // if it came before the body was stored.
                connection.disconnect();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // The indicator is turned off whether or not a pull turned it on.
            activity.mySwipeRefreshLayout.setRefreshing(false);

            try {
                // a failed download gives no text; parse it as empty so it ends in the JSON error path
                JSONObject object = new JSONObject(s != null ? s : "");
                // The body must be an object with a "data" array. A missing key, or a body of
                // "error" or "", throws JSONException and leaves items empty.
                JSONArray array = object.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    // Every element needs all four string keys. A missing one throws and stops the
                    // loop, keeping the items already added; with three elements where the second
                    // lacks "desc", one item is shown.
                    JSONObject item = array.getJSONObject(i);
                    String title = item.getString("title");
                    String image = item.getString("imageUrl");
                    String desc = item.getString("desc");
                    String link = item.getString("baseLink");

                    PageItem pageItem = new PageItem();
                    pageItem.title = title;
                    pageItem.image = image;
                    pageItem.description = desc;
                    pageItem.link = link;

                    activity.items.add(pageItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PageListAdapter pageListAdapter = new PageListAdapter(activity, activity.items);
            // An empty list, from a failed download, a bad body or an empty "data" array, is
            // replaced by a single message row.
            if (pageListAdapter.isEmpty()){
                ArrayList<String> messages = new ArrayList<String>();
                messages.add("No data available right now. Please visit this page after some time.");
                ArrayAdapter<String> messageAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, messages);
                activity.listView.setAdapter(messageAdapter);
            } else {
                activity.listView.setAdapter(pageListAdapter);
            }
            // Dismissed last, after the adapter is set, on both paths.
            activity.dialog.dismiss();
        }
    }
}
