/*
 * Builds a games screen with a horizontal top-games row and three four-column grids for strategy,
 * puzzle and sports games. onCreateView picks one of two sources. It reads the list stored on the
 * device when the shared MainActivity.isNewsDataLoad flag is set or there is no connection.
 * Otherwise it makes an asynchronous Retrofit fetch, which fills the grids and stores the list
 * when it succeeds. Both sources go through setData, which sorts the games and gives each group
 * its own adapter. A tap on the cash image opens a web page in WebVewActivity, but only while
 * online.
 */
package fast.secure.light.browser.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import fast.secure.light.browser.adapter.GamesFragmentAdapter;
import fast.secure.light.browser.customfile.ApiClient;
import fast.secure.light.browser.Interface.ApiInterface;
import fast.secure.light.browser.model.GamesResponseModel;
import fast.secure.light.browser.R;
import fast.secure.light.browser.utils.Utility;
import fast.secure.light.browser.activity.MainActivity;
import fast.secure.light.browser.activity.WebVewActivity;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GamesFrgament extends Fragment {

    private RecyclerView fragment_games_sports_rv;
    private RecyclerView fragment_games_strategy_rv;
    private RecyclerView fragment_games_puzzle_rv;
    private RecyclerView fragment_games_topgame_rv;
    private ProgressBar fragment_gemes_progressbar;
    private ImageView fragment_games_cash_iv;
    private GamesFragmentAdapter gamesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragement_game, container, false);
        fragment_games_strategy_rv = (RecyclerView) view.findViewById(R.id.fragment_games_strategy_rv);
        fragment_games_puzzle_rv = (RecyclerView) view.findViewById(R.id.fragment_games_puzzle_rv);
        fragment_games_sports_rv = (RecyclerView) view.findViewById(R.id.fragment_games_sports_rv);
        fragment_games_topgame_rv = (RecyclerView) view.findViewById(R.id.fragment_games_topgame_rv);
        fragment_gemes_progressbar = (ProgressBar) view.findViewById(R.id.fragment_gemes_progressbar);
        fragment_games_cash_iv = (ImageView) view.findViewById(R.id.fragment_games_cash_iv);
        // The client and call are built on every view creation, although the call is only enqueued
        // in the online branch.
        Retrofit retrofit = ApiClient.getBaseUrl("https://pub.gamezop.com/v3/");
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<GamesResponseModel> gameResponse = apiInterface.getGameResponse("YOUR_GAMEZOP_ID");

        // Load from the network only once per session; otherwise use the cached list
        if (MainActivity.isNewsDataLoad || !Utility.checkInternetConnection(getActivity())) {
            // The top-games adapter gets only the "top_games" mode and no list, so this row does
            // not depend on the stored data.
            setTopGameView();
            try {
                // A read failure of either kind leaves the three grids without adapters and shows
                // the exception message as a toast.
                setData(Utility.readGamesData(getActivity()));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (ClassNotFoundException e) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            // The spinner shows only while the request runs; both callbacks hide it first.
            fragment_gemes_progressbar.setVisibility(View.VISIBLE);
            gameResponse.enqueue(new Callback<GamesResponseModel>() {
                @Override
                public void onResponse(Call<GamesResponseModel> call, Response<GamesResponseModel> response) {
                    fragment_gemes_progressbar.setVisibility(View.GONE);
                    // A non-2xx answer hides the spinner but leaves the grids empty, shows no
                    // message and keeps the flag unset.
                    if (response.isSuccessful()) {
                        // Only a fetched list sends later views of this fragment in the same
                        // process to the stored-list branch; after a failure they fetch again.
                        MainActivity.isNewsDataLoad = true;
                        setData(response.body().getGamesLiast());
                        try {
                            // Storing comes after the grids are filled, so a write failure is only
                            // logged and the fetched games stay on screen.
                            Utility.storeGamesData(getActivity(), response.body().getGamesLiast());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<GamesResponseModel> call, Throwable t) {
                    fragment_gemes_progressbar.setVisibility(View.GONE);
                    Toast.makeText(fragment_gemes_progressbar.getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // enqueue returns at once, so the top row is set up before either callback runs.
            setTopGameView();
        }
        // The connection is checked on each tap rather than once at view creation, so going
        // offline later still stops the page from opening.
        fragment_games_cash_iv.setOnClickListener(v-> {

            if (Utility.checkInternetConnection(getActivity())) {
                Intent _intent = new Intent(getActivity(), WebVewActivity.class);
                _intent.putExtra("page_link", "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
                _intent.putExtra("cash_image", true);
                startActivity(_intent);
            } else {
                Toast.makeText(getActivity(), "check internet connection", Toast.LENGTH_SHORT).show();

            }

        });


        return view;
    }

    /**
     * Called once in each branch of onCreateView.
     */
    private void setTopGameView() {
        gamesAdapter = new GamesFragmentAdapter(getActivity(), "top_games");
        fragment_games_topgame_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        fragment_games_topgame_rv.setAdapter(gamesAdapter);
    }

    /**
     * Null or empty input returns without touching the grids. Only the first category of each game
     * is read, so every game's category list must hold at least one entry. A first category such
     * as "Strategy Puzzle" matches "Strategy" first and lands in the strategy grid. One that
     * contains none of the three words is dropped.
     */
    private void setData(ArrayList<GamesResponseModel.Games> gamesLiast) {
        ArrayList<GamesResponseModel.Games> actionsGames = new ArrayList<GamesResponseModel.Games>();
        ArrayList<GamesResponseModel.Games> adventureGames = new ArrayList<GamesResponseModel.Games>();
        ArrayList<GamesResponseModel.Games> sportsGames = new ArrayList<GamesResponseModel.Games>();


        if (gamesLiast != null && gamesLiast.size() > 0)

        {
            // Sort games by their first category
            for (int i = 0; i < gamesLiast.size(); i++) {
                if ((gamesLiast.get(i)).getGameCategories().getCategoriesList().get(0).contains("Strategy")) {
                    actionsGames.add(gamesLiast.get(i));
                } else if ((gamesLiast.get(i)).getGameCategories().getCategoriesList().get(0).contains("Puzzle")) {
                    adventureGames.add(gamesLiast.get(i));
                } else if ((gamesLiast.get(i)).getGameCategories().getCategoriesList().get(0).contains("Sports")) {
                    sportsGames.add(gamesLiast.get(i));
                }
            }
            // Each call replaces gamesAdapter, so afterwards the field holds the sports adapter.
            setActionView(actionsGames);
            setAdventureView(adventureGames);
            setSportsView(sportsGames);
        }
    }

    /**
     * An empty list still gets an adapter, so that grid is simply blank.
     */
    private void setSportsView(ArrayList<GamesResponseModel.Games> sportsGames) {
        gamesAdapter = new GamesFragmentAdapter(getActivity(), sportsGames, "normal_games");
        fragment_games_sports_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fragment_games_sports_rv.setAdapter(gamesAdapter);
    }

    private void setAdventureView(ArrayList<GamesResponseModel.Games> adventureGames) {
        gamesAdapter = new GamesFragmentAdapter(getActivity(), adventureGames, "normal_games");
        fragment_games_puzzle_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fragment_games_puzzle_rv.setAdapter(gamesAdapter);
    }

    private void setActionView(ArrayList<GamesResponseModel.Games> actionsGames) {
        gamesAdapter = new GamesFragmentAdapter(getActivity(), actionsGames, "normal_games");
        fragment_games_strategy_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fragment_games_strategy_rv.setAdapter(gamesAdapter);
    }
}
