/*
 * Lists menu category names as rows in the custom font, and opens MenuDetailsActivity for the
 * tapped name. Before that activity starts, the tapped row's index is also stored in the static
 * mPosition.
 */
package com.alsario.restaurant;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FoodMenuAdapter extends RecyclerView.Adapter<FoodMenuAdapter.MyViewHolder> {

    /**
     * Static, so it is shared by every instance and keeps the last tapped index after the adapter
     * is gone.
     */
    public static int mPosition;
    private List<String> menuFoodList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMenuFood;
        public ImageView imvIcon;
        public LinearLayout llMenu;

        public MyViewHolder(View view) {
            super(view);
            llMenu = view.findViewById(R.id.llMenu);
            imvIcon = view.findViewById(R.id.imvIcon);
            tvMenuFood = view.findViewById(R.id.tvMenuFood);
        }
    }

    public FoodMenuAdapter(Context context, List<String> menuFoodList) {
        this.menuFoodList = menuFoodList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_food, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The row text is the list entry itself, so item i of menuFoodList becomes row i.
        holder.tvMenuFood.setText(menuFoodList.get(position));
        holder.tvMenuFood.setTypeface(MainActivity.CUSTOM_FONT);

        holder.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the click reports that bound
                // index. The name sent under "menuName" is read from the list at click time.
                mPosition = position;
                Intent intent = new Intent(mContext, MenuDetailsActivity.class);
                intent.putExtra("menuName", menuFoodList.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuFoodList.size();
    }

}
