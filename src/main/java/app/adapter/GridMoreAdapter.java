/*
 * RecyclerView adapter that shows entries with an app name and a logo. onCreateViewHolder inflates
 * item_gridmore into a GridViewHolder that caches the image and title views. onBindViewHolder
 * fills those views from the entry at the bound position, loading the logo through Glide from
 * whatever getLogo returns.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.model.List_GridMore;

import java.util.List;

import com.bumptech.glide.Glide;

public class GridMoreAdapter extends RecyclerView.Adapter<GridMoreAdapter.GridViewHolder> {
    public Context context;
    public List<List_GridMore> items;

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public GridViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img_extra);
            this.title = (TextView) view.findViewById(R.id.txt_extra);
        }
    }

    public GridMoreAdapter(Context context, List<List_GridMore> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the RecyclerView to add the view itself.
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridmore, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.title.setText(items.get(position).getAppname());
        Glide.with(context).load(items.get(position).getLogo()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The list from the constructor is kept by reference, not copied, so the count follows any
        // later changes to that same list.
        return this.items.size();
    }


}
