/*
 * Builds the start screen. It loads a typeface from the app's assets into a static field that
 * later screens also read. It lists the category names of the food_menu string array through
 * FoodMenuAdapter. It wires two buttons, each of which starts a further screen by an explicit
 * intent with no extras.
 */
package com.alsario.restaurant;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The start: lists the food menu's categories and opens the gallery and the direction screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set here on each onCreate and read by MenuDetailsActivity to style its title.
     */
    public static Typeface CUSTOM_FONT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloaded on every onCreate, replacing the previous instance in the static field.
        CUSTOM_FONT = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans.ttf");
        setContentView(R.layout.activity_main);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(CUSTOM_FONT);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each string of the food_menu array becomes one row, and tapping a row opens the dishes
        // of that category.
        recyclerView.setAdapter(new FoodMenuAdapter(this,
                Arrays.asList(getResources().getStringArray(R.array.food_menu))));

        Button btnGallery = findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
            }
        });

        Button btnDirection = findViewById(R.id.btnDirection);
        btnDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DirectionActivity.class));
            }
        });
    }
}
