/*
 * Supplies a grid of text-only cells, one per entry in titleArray, reusing the icon-and-label menu
 * cell layout with its icon hidden.
 */
package fast.secure.light.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fast.secure.light.browser.R;

public class NewsGridAdapter extends BaseAdapter {

    private Context context;
    private String[] titleArray;
    private String[] urlArray;
    public NewsGridAdapter(Context context, String[] titleArray, String[] urlArray) {

        this.context = context;
        this.titleArray = titleArray;
        this.urlArray = urlArray;
    }

    @Override
    public int getCount() {
        return titleArray.length;
    }

    /**
     * Neither an item object nor an id is exposed, so callers work from the position alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater service is unavailable, the incoming view is returned unchanged, and it
        // may be null.
        if (inflater != null) {
            view = inflater.inflate(R.layout.custom_menu_gridview, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.menu_icon);
            TextView textView = (TextView) view.findViewById(R.id.menu_name);
            // GONE takes the icon out of the layout instead of leaving blank space for it.
            imageView.setVisibility(View.GONE);
            textView.setText(titleArray[i]);

        }

        return view;
    }
}
