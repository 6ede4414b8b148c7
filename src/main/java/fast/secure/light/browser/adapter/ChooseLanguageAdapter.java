/*
 * Shows a single-choice list of languages for ChooseLanguageActivity, using the same tap-to-select
 * pattern as the country list. selectionPage is fixed to "toLanguage", so every branch takes the
 * language path: rows show languageList entries and the count is languageList.length. A tap turns
 * languageActivity's done button orange, saves StaticArrays.language_name at that position under
 * "newsLang", and rebinds every row so only the tapped one is checked.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.R;
import fast.secure.light.browser.activity.ChooseCountryActivity;
import fast.secure.light.browser.activity.ChooseLanguageActivity;
import fast.secure.light.browser.model.CountryResultsModel;
import fast.secure.light.browser.utils.StaticArrays;

import java.util.ArrayList;

public class ChooseLanguageAdapter extends RecyclerView.Adapter<ChooseLanguageAdapter.LanguageView> {
    private final String[] languageList;
    private final ChooseLanguageActivity languageActivity;
    private final SharedPreferences.Editor editor;
    /**
     * -1 matches no position, so nothing is checked at first.
     */
    private int lastSelectedPosition = -1;
    private ChooseCountryActivity countryActivity;
    /**
     * This constant decides, in onBindViewHolder and getItemCount, whether rows come from
     * countryResults or languageList.
     */
    private final String selectionPage = "toLanguage";
    private ArrayList<CountryResultsModel.CountryNameModel> countryResults;

    public ChooseLanguageAdapter(ChooseLanguageActivity languageActivity, String[] languageList) {
        this.languageList = languageList;
        this.languageActivity = languageActivity;
        this.editor = languageActivity.getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE).edit();
    }

    @NonNull
    @Override
    public LanguageView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_nesw_select, viewGroup, false);
        return new LanguageView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageView holder, final int position) {

        if(selectionPage.equals("toCountry")){
            holder.select_lang_cb.setText(countryResults.get(position).getCountryname());
        }else {
            holder.select_lang_cb.setText(languageList[position]);
        }
        // Reset on every bind, since recycled holders otherwise keep a stale checked state.
        holder.select_lang_cb.setChecked(lastSelectedPosition == position);
        holder.select_lang_cb.setOnClickListener(view -> {
            // The selection is the position captured when this row was bound. A full rebind
            // follows, so all rows reflect it.
            lastSelectedPosition = position;
            if(selectionPage.equals("toCountry")){
                countryActivity.btn_done.setBackgroundColor(countryActivity.getResources().getColor(R.color.orange));
                editor.putString("country", countryResults.get(position).getCountryname()).apply();
            }else{
                languageActivity.btn_done.setBackgroundColor(languageActivity.getResources().getColor(R.color.orange));
                // The stored value comes from StaticArrays.language_name, not from the displayed
                // languageList text. The two arrays are matched by index, so language_name needs
                // at least languageList.length entries.
                editor.putString("newsLang", StaticArrays.language_name[position]).apply();
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        if(selectionPage.equals("toCountry")){
            return countryResults.size();
        }else {
            return languageList.length;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class LanguageView extends RecyclerView.ViewHolder {
        private final CheckBox select_lang_cb;

        public LanguageView(View view) {
            super(view);
            select_lang_cb = view.findViewById(R.id.select_lang_cb);
        }
    }
}
