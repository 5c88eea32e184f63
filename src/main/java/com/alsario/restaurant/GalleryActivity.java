/*
 * Fetches the list of gallery image addresses from the web API and shows them in a vertical
 * RecyclerView. onCreate styles the title and starts funcGetGallery, whose background task stores
 * the raw response in resGallery. onPostExecute parses it on the main thread, fills listGallery,
 * and only then attaches a GalleryAdapter, so on failure no adapter is set.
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

import com.alsario.restaurant.util.ApiHandler;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity{


    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Raw response written by the worker thread. It stays empty if the request throws, which makes
     * the JSON parse fail and shows the server error toast.
     */
    String resGallery = "";
    /**
     * Collects one address per gallery entry. It is the list the adapter reads and also puts into
     * the image viewer's extras.
     */
    ArrayList<String> listGallery = new ArrayList<>();

    GalleryAdapter galleryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        progressDialog = new ProgressDialog(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(MainActivity.CUSTOM_FONT);

        funcGetGallery();


    }

    private void funcGetGallery() {
        new AsyncTask(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Please waiting..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    ApiHandler apiHandler = new ApiHandler();
                    resGallery = apiHandler.getFromURL("http://api.example/v1/gallery/list");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                progressDialog.dismiss();
                try {
                    JSONObject rootObject = new JSONObject(resGallery);
                    boolean result = rootObject.getBoolean("result");
                    // With a false result flag, the server's message is shown and no list is
                    // built.
                    if(!result){
                        String message = rootObject.getString("message");
                        Toast.makeText(GalleryActivity.this, message, Toast.LENGTH_LONG).show();
                    }else {

                        JSONArray jsonArray = rootObject.getJSONArray("galleries");
                        // Entries are read in array order, so row i shows the image of entry i. An
                        // empty array yields an adapter with no rows, and an entry without "image"
                        // stops parsing with a JSONException.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jo = jsonArray.getJSONObject(i);
                            String image = jo.getString("image");
                            listGallery.add(image);
                        }

                        recyclerView = findViewById(R.id.recycler_view);

                        galleryAdapter = new GalleryAdapter(GalleryActivity.this, listGallery);
                        // setHasFixedSize tells the RecyclerView that adapter changes do not alter
                        // its own size, so it can skip measuring itself again.
                        recyclerView.setHasFixedSize(true);

                        recyclerView.setLayoutManager(new LinearLayoutManager(GalleryActivity.this));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(galleryAdapter);

                    }

                } catch (JSONException e) {
                    Toast.makeText(GalleryActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    Log.e("e", "e", e);
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
