/*
 * Fills a RecyclerView with game tiles in one of two modes, fixed at construction by view_type. In
 * "top_games" mode the rows come from the parallel StaticArrays tables and show an image only. In
 * "normal_games" mode they come from the supplied list of GamesResponseModel.Games and show a
 * cropped thumbnail plus a name. onCreateViewHolder, onBindViewHolder and getItemCount each switch
 * on the same string, so the holder created is the one cast during binding. Tapping a row opens
 * WebVewActivity with the page link and image URL as extras, or shows a toast when Utility reports
 * no connection.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fast.secure.light.browser.model.GamesResponseModel;
import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.StaticArrays;
import fast.secure.light.browser.utils.Utility;
import fast.secure.light.browser.activity.WebVewActivity;

import java.util.ArrayList;

public class GamesFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Read only in "normal_games" mode. The second constructor leaves it null, so that constructor
     * suits "top_games" mode, where counting and binding use StaticArrays instead.
     */
    private  ArrayList<GamesResponseModel.Games> gamesArrayList;
    private Context context;
    /**
     * Chooses the layout, holder type, data source and count for every row; it is set once and not
     * changed afterwards.
     */
    private String view_type;

    public GamesFragmentAdapter(Context context, ArrayList<GamesResponseModel.Games> gamesArrayList, String view_type)
    {
        this.gamesArrayList=gamesArrayList;
        this.context=context;
        this.view_type=view_type;

    }
    public GamesFragmentAdapter(Context context, String view_type)
    {

        this.context=context;
        this.view_type=view_type;

    }

    /**
     * The viewType argument is ignored. "top_games" gets the image-only layout and any other value
     * gets the image-and-name layout, so one adapter instance never mixes row kinds.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
         switch (view_type){

             case "top_games":
                 View v=  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_top_games_frag,viewGroup,false);
                 return new TopGamesView(v);
             default:
                 View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_games_frag, viewGroup, false);
                 return new GamesView(view);
         }



    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        switch (view_type){

            case "top_games":
                TopGamesView topGamesView=(TopGamesView)viewHolder;
                Glide.with(context).asBitmap()
                        .load((StaticArrays.top_game_image_url[position]))
                        .into(topGamesView.adapter_top_games_image);


                // The lambda captures this bind's position and reads the same index from
                // top_game_url and top_game_image_url, so the page and image passed on stay paired
                // under the page_link and content_image extras.
                topGamesView.itemView.setOnClickListener(v -> {
                    if (Utility.checkInternetConnection(context)) {
                        Intent intent = new Intent(context, WebVewActivity.class);
                        intent.putExtra("page_link", StaticArrays.top_game_url[position]);
                        intent.putExtra("content_image", StaticArrays.top_game_image_url[position]);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case "normal_games":
                GamesView gamesView=(GamesView)viewHolder;
                // Thumbnails are center-cropped and sized to 100 by 100 pixels before being shown.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(100,100);

                Glide.with(context).asBitmap()
                        .apply(options)
                        .load(gamesArrayList.get(position).getGameAssets().getThumb())
                        .into(gamesView.adapter_games_image);

                gamesView.adapter_games_name.setText(gamesArrayList.get(position).getGameNames().getName());


                gamesView.itemView.setOnClickListener(v -> {

                    if (Utility.checkInternetConnection(context)) {

                        Intent intent = new Intent(context, WebVewActivity.class);
                        intent.putExtra("page_link", gamesArrayList.get(position).getUrl());
                        intent.putExtra("content_image", gamesArrayList.get(position).getGameAssets().getThumb());
                        context.startActivity(intent);
                    } else {

                        Toast.makeText(context, "check internet connection", Toast.LENGTH_SHORT).show();

                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {

        // In "top_games" mode the count comes from top_game_name, while binding indexes
        // top_game_image_url and top_game_url, so those arrays must be at least as long; for
        // example, five names need five image URLs and five page URLs.
        if(view_type.equals("top_games")) {
            return StaticArrays.top_game_name.length;
        } else {
            return gamesArrayList.size();
        }
    }

    /**
     * Holds the single image view of a top-game row, looked up once when the row is inflated.
     */
    public class TopGamesView extends RecyclerView.ViewHolder {
        ImageView adapter_top_games_image;
        public TopGamesView(@NonNull View itemView) {
            super(itemView);
            adapter_top_games_image=(ImageView)itemView.findViewById(R.id.adapter_top_games_image);
        }
    }

    /**
     * Holds the thumbnail and name views of a normal game row, cached so binding skips repeated
     * view lookups.
     */
    public class GamesView extends RecyclerView.ViewHolder {
        ImageView adapter_games_image;
        TextView adapter_games_name;
        public GamesView(@NonNull View itemView) {
            super(itemView);
            adapter_games_image=(ImageView)itemView.findViewById(R.id.adapter_games_image);
            adapter_games_name=(TextView)itemView.findViewById(R.id.adapter_games_name);
        }
    }

}
