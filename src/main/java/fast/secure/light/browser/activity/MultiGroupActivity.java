/*
 * Lists the sites whose web category equals the "codename" extra, in a ListView built in code with
 * no layout file. The matching records go into sites and their names into a parallel list for the
 * adapter. A tap uses the row position to pick the record and starts WebVewActivity with its name
 * and URL.
 */
package fast.secure.light.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import fast.secure.light.browser.model.TopCategory;
import fast.secure.light.browser.utils.Utility;

import java.util.ArrayList;

/**
 * The sites of one top category (extra "codename"), from the stored top-category records; a tap
 * opens the site in WebVewActivity.
 */
public class MultiGroupActivity extends AppCompatActivity {

    /**
     * Filled in the same order as the adapter's names, so one row position indexes both lists.
     */
    private final ArrayList<TopCategory> sites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        String codename = getIntent().getStringExtra("codename");
        ArrayList<String> names = new ArrayList<>();
        try {
            for (TopCategory topCategory : Utility.readTopCategory(this)) {
                // A missing extra matches nothing, which leaves an empty list. If reading fails
                // partway, both lists still hold the same records, because each match is added to
                // both together.
                if (codename != null && codename.equals(topCategory.getWeb_category())) {
                    sites.add(topCategory);
                    names.add(topCategory.getWebsite_name());
                }
            }
        } catch (Exception e) {
            // No records stored yet.
            e.printStackTrace();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, WebVewActivity.class);
            intent.putExtra("page_title", sites.get(position).getWebsite_name());
            intent.putExtra("page_link", sites.get(position).getWebsite_url());
            startActivity(intent);
        });
    }
}
