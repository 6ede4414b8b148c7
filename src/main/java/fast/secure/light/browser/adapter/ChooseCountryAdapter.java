/*
 * Lists country names as single-choice checkboxes for ChooseCountryActivity. Tapping a row records
 * its position and rebinds every row so only that row shows checked. The tap also turns the
 * activity's done button orange and saves the country name under "country" in the
 * "indianbrowserpreference" preferences.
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
import fast.secure.light.browser.model.CountryResultsModel;

import java.util.ArrayList;

public class ChooseCountryAdapter extends RecyclerView.Adapter<ChooseCountryAdapter.LanguageView> {
    private final ArrayList<CountryResultsModel.CountryNameModel> countryNameModels;
    private final ChooseCountryActivity countryActivity;
    SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    /**
     * -1 matches no position, so no box is checked until the first tap.
     */
    private int lastSelectedPosition = -1;

    public ChooseCountryAdapter(ChooseCountryActivity countryActivity, ArrayList<CountryResultsModel.CountryNameModel> countryNameModels) {
        this.countryNameModels = countryNameModels;
        this.countryActivity = countryActivity;
        this.sharedPreferences = countryActivity.getSharedPreferences("indianbrowserpreference", Context.MODE_PRIVATE);
        // A single editor is created once and reused by every click listener.
        editor = sharedPreferences.edit();
    }

    @NonNull
    @Override
    public LanguageView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_nesw_select, viewGroup, false);
        return new LanguageView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageView holder, final int position) {
        holder.select_lang_cb.setText(countryNameModels.get(position).getCountryname());
        // Set on every bind because holders are recycled; otherwise a reused row could keep
        // another row's check.
        holder.select_lang_cb.setChecked(lastSelectedPosition == position);
        holder.select_lang_cb.setOnClickListener(view -> {
            // The position captured at bind time becomes the selection. notifyDataSetChanged then
            // rebinds all rows, clearing the previous check.
            lastSelectedPosition = position;
            notifyDataSetChanged();
            countryActivity.btn_done.setBackgroundColor(countryActivity.getResources().getColor(R.color.orange));
            // apply() writes asynchronously. Each tap overwrites the previously stored country.
            editor.putString("country", countryNameModels.get(position).getCountryname()).apply();
        });
    }

    @Override
    public int getItemCount() {
        return countryNameModels.size();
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
