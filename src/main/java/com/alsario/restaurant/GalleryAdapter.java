/*
 * Shows gallery images one per row, alternating between a left and a right slot, and loads them
 * with Glide. Tapping a row opens ViewImageActivity with the full list of addresses and the tapped
 * index, so the viewer receives the same list the adapter shows.
 */
package com.alsario.restaurant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private ArrayList<String> galleryList;
    /**
     * Overwritten on every bind, it holds only the address most recently bound, and the click
     * handler reads position instead.
     */
    String image;
    Context mContext;

    /**
     * Sets only the context. getItemCount and onBindViewHolder read galleryList, which only the
     * two-argument constructor supplies.
     */
    public GalleryAdapter(Context context){

        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgItemGallery, imgItemGallery2;
        public LinearLayout llGalLeft, llGalRight;
        public LinearLayout llImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgItemGallery = itemView.findViewById(R.id.imgItemGallery);
            imgItemGallery2 = itemView.findViewById(R.id.imgItemGallery2);
            llGalLeft = itemView.findViewById(R.id.llGalLeft);
            llGalRight = itemView.findViewById(R.id.llGalRight);
            llImage = itemView.findViewById(R.id.llImage);

        }
    }

    public GalleryAdapter(Context mContext, ArrayList<String> list){
        this.galleryList = list;
        this.mContext = mContext;
    }

    @Override
    public GalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.MyViewHolder holder, final int position) {
        image = galleryList.get(position);

        // Even rows show the image on the left, odd rows on the right
        if(position % 2 == 0){
            holder.llGalRight.setVisibility(View.GONE);
            holder.llGalLeft.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(image).into(holder.imgItemGallery);
        }else{
            holder.llGalLeft.setVisibility(View.GONE);
            holder.llGalRight.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(image).into(holder.imgItemGallery2);
        }

        holder.llImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewImageActivity.class);
                Bundle b = new Bundle();
                // The tapped index and the whole list travel in the extras under the keys
                // "position" and "galleryList".
                b.putInt("position", position);
                b.putStringArrayList("galleryList", galleryList);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }


}
