/*
 * Lists top category names and opens MultiGroupActivity for a tapped category. The activity
 * receives the category's code and how many list entries share that code.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.MultiGroupActivity;
import fast.secure.light.browser.model.GetTopCatName;

import java.util.ArrayList;

public class TopCatAdapter extends RecyclerView.Adapter<TopCatAdapter.MyViewHolder> {

    private final ArrayList<GetTopCatName.TopCategoryName> topCategories;
    private final Context context;

    public TopCatAdapter(Context context, ArrayList<GetTopCatName.TopCategoryName> topCategories) {
        this.context = context;
        this.topCategories = topCategories;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topcat_data_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row shows only the category name.
        holder.title.setText(topCategories.get(position).getCat_name());
        holder.itemView.setOnClickListener(view -> {
            // The count includes the tapped entry, so it is at least one. For example, with codes
            // A, B, A, tapping either A entry gives 2 and tapping B gives 1. Every entry's code
            // must be non-null, because equals is called on it.
            int count = 0;
            for (int i = 0; i < topCategories.size(); i++) {
                if (topCategories.get(i).getCat_code().equals(topCategories.get(position).getCat_code())) {
                    count++;
                }
            }
            // The count travels as "recordCount" and the code as "codename".
            Intent intent = new Intent(context, MultiGroupActivity.class);
            intent.putExtra("recordCount", count);
            intent.putExtra("codename", topCategories.get(position).getCat_code());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return topCategories.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.catName);
        }
    }
}
