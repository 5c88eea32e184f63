/*
 * Starts MainActivity under Robolectric and checks that the category list shows three rows in the
 * shared font, and that tapping the second opens the details screen for "Mains".
 */
package com.alsario.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsCategoriesAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // setupActivity has run onCreate, which must have loaded the shared typeface.
        assertNotNull(MainActivity.CUSTOM_FONT);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tvMenuFood);
        assertEquals("Mains", second.getText().toString());
        // Rows are expected to use the very typeface instance held in the static field.
        assertEquals(MainActivity.CUSTOM_FONT, second.getTypeface());

        list.getChildAt(1).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MenuDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mains", intent.getStringExtra("menuName"));
        // The adapter's static mPosition records the tapped row index, 1 here.
        assertEquals(1, FoodMenuAdapter.mPosition);
    }
}
