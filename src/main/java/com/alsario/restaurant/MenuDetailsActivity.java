/*
 * Shows the dishes of one category, whose name comes from the "menuName" intent extra and titles
 * the screen. An AsyncTask fetches that category from the menu API off the main thread while a
 * spinner dialog shows, then parses the JSON answer back on the main thread. A true "result" fills
 * listMenu with one Menu per element of "menus" and hands it to FoodMenuDetailsAdapter. A false
 * one shows the server's "message" as a toast, and any parse failure shows "Server error".
 */
package com.alsario.restaurant;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alsario.restaurant.object.Menu;
import com.alsario.restaurant.util.ApiHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the dishes of the category named by the "menuName" extra and lists them.
 */
public class MenuDetailsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String menuName;
    /**
     * Stays empty if the request throws, so new JSONObject("") below fails and the "Server error"
     * toast shows.
     */
    String resMenu = "";
    /**
     * Appended to on the success path and not cleared beforehand.
     */
    ArrayList<Menu> listMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_details);

        progressDialog = new ProgressDialog(this);
        menuName = getIntent().getStringExtra("menuName");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(MainActivity.CUSTOM_FONT);
        tvTitle.setText(menuName);

        funcGetMenu();
    }

    private void funcGetMenu() {
        new AsyncTask(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Cancelable lets Back dismiss the dialog, but the request itself keeps running.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Please waiting..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    ApiHandler apiHandler = new ApiHandler();
                    // The category is URL-encoded so a name with spaces or slashes stays one path
                    // segment, e.g. "Hot Dishes" becomes "Hot+Dishes".
                    resMenu = apiHandler.getFromURL("http://api.example/v1/menu/" + URLEncoder.encode(menuName, "UTF-8"));
                } catch (IOException ex) {
                    // An IOException leaves resMenu empty, because the request runs only once per
                    // screen.
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                progressDialog.dismiss();
                try {
                    // Runs on the main thread after doInBackground. A missing key, a non-JSON body
                    // or an empty body each raise JSONException and land in the catch below.
                    JSONObject rootObject = new JSONObject(resMenu);
                    boolean result = rootObject.getBoolean("result");
                    if(!result){
                        String message = rootObject.getString("message");
                        Toast.makeText(MenuDetailsActivity.this, message, Toast.LENGTH_LONG).show();
                    }else {
                        JSONArray jsonArray = rootObject.getJSONArray("menus");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            listMenu.add(new Menu(jo.getString("name"), jo.getString("price"), jo.getString("image")));
                        }

                        // The list is set up only once data is in, so on a false result or an
                        // error it gets no adapter and shows no rows.
                        recyclerView = findViewById(R.id.recycler_view);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MenuDetailsActivity.this));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(new FoodMenuDetailsAdapter(listMenu));
                    }

                } catch (JSONException e) {
                    Toast.makeText(MenuDetailsActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    Log.e("e", "e", e);
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
