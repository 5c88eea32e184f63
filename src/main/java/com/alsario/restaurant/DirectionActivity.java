/*
 * Shows a map with a marker at the restaurant's location, fetched from a web API, under a heading
 * whose first characters are coloured. onCreate styles the heading and asks the MapFragment for
 * its map. onMapReady then starts a background task that stores the raw response in resDirection,
 * and onPostExecute parses it on the main thread to place the marker and move the camera. The
 * fetch waits for the map, so the GoogleMap passed to onMapReady is at hand when the response is
 * parsed.
 */
package com.alsario.restaurant;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alsario.restaurant.util.ApiHandler;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectionActivity extends AppCompatActivity implements OnMapReadyCallback{

    ProgressDialog progressDialog;
    /**
     * Raw response text written by doInBackground and read by onPostExecute. If the request
     * throws, it stays empty, and parsing an empty string raises the JSONException that shows the
     * server error toast.
     */
    String resDirection = "";
    TextView tvDirection;

    /**
     * Marker position, built from lat and lng once a successful response is parsed.
     */
    LatLng TutorialsPoint;

    Double lat, lng;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);

        progressDialog = new ProgressDialog(this);
        tvDirection = findViewById(R.id.tvDirection);
        tvDirection.setTypeface(MainActivity.CUSTOM_FONT);

        // Highlight the first eight characters in the primary colour
        int color = getResources().getColor(R.color.colorPrimary);
        String text = getString(R.string.AlBashaDirection);
        SpannableString spannable = new SpannableString(text);
        // The span covers indexes 0 to 8 exclusive, so the string resource needs at least eight
        // characters or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(color), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDirection.setText(spannable);

        // Getting reference to the MapFragment of activity_direction.xml
        MapFragment fm = (MapFragment)getFragmentManager().findFragmentById(R.id.map);

        // onMapReady runs on the main thread once the map is ready, and that is where the fetch
        // starts.
        fm.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // doInBackground runs on a worker thread while onPreExecute and onPostExecute run on the
        // main thread, so only the network call leaves the UI thread. The response reaches the UI
        // through the resDirection field rather than through the return value.
        new AsyncTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The back key can close the dialog, but the task keeps running and still parses
                // the response.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Please waiting..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    ApiHandler apiHandler = new ApiHandler();
                    resDirection = apiHandler.getFromURL("http://api.example/v1/location");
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
                    JSONObject rootObject = new JSONObject(resDirection);
                    boolean result = rootObject.getBoolean("result");
                    // A false result flag still carries a message, shown long. A true one shows
                    // its message briefly and then reads the location object.
                    if(!result){
                        String message = rootObject.getString("message");
                        Toast.makeText(DirectionActivity.this, message, Toast.LENGTH_LONG).show();
                    }else{
                        String message = rootObject.getString("message");
                        Toast.makeText(DirectionActivity.this, message, Toast.LENGTH_SHORT).show();

                        JSONObject jo = rootObject.getJSONObject("location");
                        String address = jo.getString("address");
                        String city = jo.getString("city");
                        String state = jo.getString("state");
                        String state_code = jo.getString("state_code");
                        String zip_code = jo.getString("zip_code");
                        String phone = jo.getString("phone");
                        String latitude = jo.getString("latitude");
                        String longitude = jo.getString("longitude");

                        // The marker title joins address, city, state code and zip code with
                        // single spaces.
                        title = address+" "+city+" "+state_code+" "+zip_code;
                        // The coordinates arrive as strings, so "51.5" parses to 51.5, and both
                        // feed the LatLng below.
                        lat = Double.valueOf(latitude);
                        lng = Double.valueOf(longitude);

                        TutorialsPoint = new LatLng(lat, lng);
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.getUiSettings().setZoomGesturesEnabled(true);
                        // Add a marker at the restaurant and move the camera
                        Marker TP = googleMap.addMarker(new MarkerOptions().position(TutorialsPoint).title(title));
                        // Zoom level 18 shows individual streets, and animateCamera moves there
                        // smoothly from the default view.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(TP.getPosition(), 18));
                    }
                } catch (JSONException e) {
                    Toast.makeText(DirectionActivity.this, "Server error", Toast.LENGTH_LONG).show();
                    Log.e("e", "e", e);
                    e.printStackTrace();
                }
            }
        }.execute();


    }
}
