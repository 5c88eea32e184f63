/*
 * Shows full-screen image pages from the "galleryList" URL list in the intent extras, one
 * Glide-loaded ImageView per page, starting at the "position" extra.
 */
package com.alsario.restaurant;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages through the gallery's images, opening at the tapped one.
 */
public class ViewImageActivity extends AppCompatActivity {

    ViewPager viewPager;
    ArrayList<String> galleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        Bundle b = getIntent().getExtras();
        galleryList = b.getStringArrayList("galleryList");

        viewPager = findViewById(R.id.viewPager);
        // The key returned by instantiateItem is the ImageView itself, which is why
        // isViewFromObject compares by identity and destroyItem can remove the key as a view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return galleryList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewImageActivity.this);
                // Glide loads asynchronously, so the page is added empty and gets its drawable
                // later.
                Glide.with(ViewImageActivity.this).load(galleryList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Set after the adapter so the index exists. With three URLs and position 2 the pager
        // opens on the third image, and a missing extra gives 0.
        viewPager.setCurrentItem(b.getInt("position"));
    }
}
