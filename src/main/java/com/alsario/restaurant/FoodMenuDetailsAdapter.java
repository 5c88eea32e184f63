/*
 * Shows menu items with a price, a name and an optional picture, and sizes each picture from the
 * source image's own dimensions. For an item with an image address, onBindViewHolder starts a
 * thread that downloads the image to measure it and posts a layout size back to the main thread.
 * Picasso separately loads the same address into the view with fit(). The view's tag records which
 * address a holder currently shows, so a size that arrives after the holder was rebound is
 * dropped.
 */
package com.alsario.restaurant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsario.restaurant.object.Menu;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class FoodMenuDetailsAdapter extends RecyclerView.Adapter<FoodMenuDetailsAdapter.MyViewHolder> {

    private List<Menu> menuFoodList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice, tvName;
        public ImageView imvFood;

        public MyViewHolder(View view) {
            super(view);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvName = view.findViewById(R.id.tvName);
            imvFood = view.findViewById(R.id.imvFood);
        }
    }

    public FoodMenuDetailsAdapter(List<Menu> menuFoodList) {
        this.menuFoodList = menuFoodList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_food_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The price is prefixed with a dollar sign and a space, so a price of 12 shows as "$ 12".
        holder.tvPrice.setText("$ "+menuFoodList.get(position).getPrice());
        holder.tvName.setText(menuFoodList.get(position).getName());

        String tmpURL = menuFoodList.get(position).getImage();
        // The tag is set before the null check. A holder rebound to an item without an image
        // therefore has its tag cleared, and any pending resize for the old address fails the
        // match.
        holder.imvFood.setTag(tmpURL);

        if(tmpURL != null && !tmpURL.isEmpty()){
            holder.imvFood.setVisibility(View.VISIBLE);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(tmpURL);
                        InputStream stream = url.openConnection().getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(stream);
                        stream.close();
                        // decodeStream returns null for data it cannot decode, and then the view
                        // keeps its current size.
                        if (bmp == null) return;

                        int width = bmp.getWidth();
                        int height = bmp.getHeight();

                        // Shrink large images before sizing the view
                        if (width > 2000 || height > 2000){
                            width = width / 4;
                            height = height / 4;

                        }else if(width > 1000 || height > 1000){
                            width = width / 2;
                            height = height / 2;
                        }

                        Log.e("image", "width: "+width+", height: "+height);

                        // Sized on the main thread, and only while the holder still shows this image.
                        final int w = width, h = height;
                        holder.imvFood.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tmpURL.equals(holder.imvFood.getTag())) {
                                    // The values are pixels, set directly as the view's width and
                                    // height, and they replace what the layout declared.
                                    holder.imvFood.getLayoutParams().width = w;
                                    holder.imvFood.getLayoutParams().height = h;
                                    holder.imvFood.requestLayout();
                                }
                            }
                        });

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
            Picasso.with(holder.imvFood.getContext())
                    .load(tmpURL)
                    .fit()
                    .into(holder.imvFood);
        }else{
            // Items without an image address hide the picture entirely, so the row collapses to
            // text.
            holder.imvFood.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuFoodList.size();
    }


}
