/*
 * Drives the gallery, image viewer, menu details and direction screens under Robolectric, reaching
 * them the way a user does. The helpers tap a view, take the intent Robolectric recorded, and
 * build that activity through its lifecycle. They then pump the main looper while background loads
 * finish. The tests check list rows, extras passed between screens, toasts for error answers, and
 * the map's marker and camera.
 */
package com.alsario.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The screens that read the API, started as the app starts them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApiScreensTest {

    /**
     * Prefix of the three gallery image URLs the gallery is expected to pass on.
     */
    static final String IMAGES = "http://api.example/images/";

    static <T extends Activity> T tapAndOpen(Activity from, View tapped, Class<T> type) {
        tapped.performClick();
        // getNextStartedActivity pops the intent the click recorded, and setup() runs create,
        // start and resume so the new screen's onCreate work has begun.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Each round runs queued main-thread tasks, then sleeps 50 ms so background threads can post
     * their results. It stops early once done holds and never fails by itself.
     */
    static void idle(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, about ten seconds of sleep, then fails if the condition still does not
        // hold.
        idle(200, done);
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView loadedList(Activity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A row count equal to rows marks the list as loaded, since rows appear only once the
        // adapter is set.
        idleUntil(() -> list.getChildCount() == rows);
        return list;
    }

    static GalleryActivity openGallery() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        return tapAndOpen(main, main.findViewById(R.id.btnGallery), GalleryActivity.class);
    }

    @Test
    public void galleryAlternatesColumnsAndTapOpensViewerWithWholeList() throws Exception {
        GalleryActivity gallery = openGallery();
        RecyclerView list = loadedList(gallery, 3);
        for (int row = 0; row < 3; row++) {
            View item = list.getChildAt(row);
            // Rows alternate: even rows show the left cell and hide the right, and odd rows do the
            // reverse.
            assertEquals(row % 2 == 0 ? View.VISIBLE : View.GONE, item.findViewById(R.id.llGalLeft).getVisibility());
            assertEquals(row % 2 == 0 ? View.GONE : View.VISIBLE, item.findViewById(R.id.llGalRight).getVisibility());
        }

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping row 1 passes its index and the whole URL list, not just that one image.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(Arrays.asList(IMAGES + "gallery1.png", IMAGES + "gallery2.png", IMAGES + "gallery3.png"),
                intent.getStringArrayListExtra("galleryList"));
    }

    @Test
    public void viewerOpensAtTappedImageAndPagesThroughAll() throws Exception {
        GalleryActivity gallery = openGallery();
        RecyclerView list = loadedList(gallery, 3);
        ViewImageActivity viewer = tapAndOpen(gallery, list.getChildAt(2), ViewImageActivity.class);

        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // The page counts as shown once Glide has set a drawable on the pager's first child view.
        idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void galleryShowsServerErrorWhenServerIsUnreachable() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding port 0 picks a free port, and closing the socket leaves nothing listening
            // there, so proxied requests are refused and the gallery load fails.
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            openGallery();
            idleUntil(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the earlier proxy port so later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void menuDetailsListsTheTappedCategorysDishes() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Records an exception thrown on any thread without its own handler, such as an image
        // callback, so the final assertion catches a crash that would not fail the test otherwise.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.recycler_view);
        MenuDetailsActivity details = tapAndOpen(main, categories.getChildAt(0), MenuDetailsActivity.class);
        assertEquals("Appetizers", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());

        RecyclerView list = loadedList(details, 3);
        String[][] dishes = {{"Soup", "$ 4.50"}, {"Bread", "$ 2.00"}, {"Olives", "$ 3.00"}};
        for (int row = 0; row < 3; row++) {
            View item = list.getChildAt(row);
            assertEquals(dishes[row][0], ((TextView) item.findViewById(R.id.tvName)).getText().toString());
            assertEquals(dishes[row][1], ((TextView) item.findViewById(R.id.tvPrice)).getText().toString());
            // Bread, the second dish, is expected to hide its image view while the other two show
            // theirs.
            assertEquals(row == 1 ? View.GONE : View.VISIBLE, item.findViewById(R.id.imvFood).getVisibility());
        }
        ViewGroup.LayoutParams soup = list.getChildAt(0).findViewById(R.id.imvFood).getLayoutParams();
        // Soup's image view is expected to take width 48 only once its image has loaded, so this
        // waits for that asynchronous result.
        idleUntil(() -> soup.width == 48);

        // A holder moved from Soup to Olives (its URL gives no image) before Soup's size is in.
        FoodMenuDetailsAdapter adapter = new FoodMenuDetailsAdapter(details.listMenu);
        FoodMenuDetailsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 2);
        list.addView(holder.itemView);
        // The condition is never true, so all 20 rounds run, about one second, giving Soup's
        // pending load time to arrive.
        idle(20, () -> false);
        // The late Soup result must not resize the holder that is now bound to Olives.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, holder.imvFood.getLayoutParams().width);
        assertNull(crash[0]);
    }

    @Test
    public void menuDetailsShowsServersMessageForCategoryWithoutData() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent intent = new Intent(main, MenuDetailsActivity.class).putExtra("menuName", "Drinks");
        MenuDetailsActivity details = Robolectric.buildActivity(MenuDetailsActivity.class, intent).setup().get();
        // Drinks has no data, so the answer has result false and its message becomes the toast.
        idleUntil(() -> "No data for /v1/menu/Drinks".equals(ShadowToast.getTextOfLatestToast()));
        // On a false result the adapter is never set, so the list stays empty.
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void directionColoursTextAndMarksTheLocation() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DirectionActivity direction = tapAndOpen(main, main.findViewById(R.id.btnDirection), DirectionActivity.class);
        Spanned text = (Spanned) ((TextView) direction.findViewById(R.id.tvDirection)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        // Exactly one coloured span is expected, covering characters 0 up to but excluding 8, in
        // the primary colour.
        assertEquals(8, text.getSpanEnd(spans[0]));
        assertEquals(direction.getResources().getColor(R.color.colorPrimary), spans[0].getForegroundColor());

        idleUntil(() -> "Location loaded".equals(ShadowToast.getTextOfLatestToast()));
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) direction.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The map arrives through a callback posted to the main looper, so it stays null until the
        // looper runs.
        idleUntil(() -> map[0] != null);
        // The first marker is expected to carry the restaurant's address and coordinates, compared
        // within 1e-9 degrees.
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("120 Main Street Springfield IL 62701", marker.getTitle());
        assertEquals(39.799, marker.getPosition().latitude, 1e-9);
        assertEquals(-89.644, marker.getPosition().longitude, 1e-9);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());
        assertTrue(map[0].getUiSettings().isZoomGesturesEnabled());
        assertEquals(marker.getPosition(), map[0].getCameraPosition().target);
        assertEquals(18f, map[0].getCameraPosition().zoom, 0f);
    }
}
