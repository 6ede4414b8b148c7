/*
 * Shows a list of file-type rows, each pairing a drawable resource from file with the label at the
 * same index in fileName.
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

public class FileManagerAdapter extends BaseAdapter {
    private int[] file;
    private String[] fileName;
    private Context context;

    public FileManagerAdapter(Context context, int[] file, String[] fileName) {
        this.file = file;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from the icon array, so fileName must have at least as many entries.
        return file.length;
    }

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
        // A new row is inflated on every call and the passed view is not reused.
        view = inflater.inflate(R.layout.file_manager_adpater, null);
        TextView fName = (TextView) view.findViewById(R.id.fileName);
        ImageView fImg = (ImageView) view.findViewById(R.id.fileImg);
        fName.setText(fileName[i]);
        fImg.setImageResource(file[i]);

        return view;
    }
}
