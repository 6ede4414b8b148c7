/*
 * Shows either saved history entries or bookmarks in one RecyclerView list, based on the isHistory
 * flag set at construction. Each row shows a title and a URL. Its delete button removes the record
 * through BrowserFragment's shared recordsDatabase and, if that succeeds, also from the in-memory
 * list. Taps on the row itself go to an optional ItemClickListener, along with the row's adapter
 * position.
 */
package fast.secure.light.browser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.Interface.ItemClickListener;
import fast.secure.light.browser.R;
import fast.secure.light.browser.fragment.BrowserFragment;
import fast.secure.light.browser.model.BookMarkModel;
import fast.secure.light.browser.model.HistoryModel;

import java.util.ArrayList;

public class HistoryBookmarkRecyclerAdapter extends RecyclerView.Adapter<HistoryBookmarkRecyclerAdapter.BookmarkViewHolder> {

    private ArrayList<BookMarkModel> bookMarkLists;
    private ArrayList<HistoryModel> historyLists;
    private ItemClickListener mItemClickListener;
    /**
     * Picks which list getItemCount and onBindViewHolder read. The one-argument constructor sets
     * it false; the two-argument constructor stores only the history list and takes the flag from
     * the caller.
     */
    private boolean isHistory;

    public HistoryBookmarkRecyclerAdapter(ArrayList<BookMarkModel> bookMarkLists) {
        this.bookMarkLists = bookMarkLists;
        isHistory = false;
    }

    public HistoryBookmarkRecyclerAdapter(ArrayList<HistoryModel> historyLists, boolean isHistory) {
        this.historyLists = historyLists;
        this.isHistory = isHistory;

    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_bookmarks_adapter, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {

        if (isHistory) {
            holder.adapterTitle.setText(historyLists.get(position).getTitle());
            holder.adapterUrl.setText(historyLists.get(position).getUrl());

            holder.btnDelete.setOnClickListener(view -> {
                // The table tag passed to deleteItem ("HISTORY" here, "BOOKMARK" below) selects
                // which store the id is removed from. The list entry is dropped only when
                // deleteItem returns more than zero, which keeps the list and the database
                // matched. For example, with a list of 3 and position 1 deleted, the size becomes
                // 2, and notifyDataSetChanged rebinds every row so each delete listener captures
                // its new position.
                long deleteId = BrowserFragment.recordsDatabase.deleteItem(historyLists.get(position).getId(), "HISTORY");
                if (deleteId>0) {
                    historyLists.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.adapterTitle.setText(bookMarkLists.get(position).getTitle());
            holder.adapterUrl.setText(bookMarkLists.get(position).getUrl());

            holder.btnDelete.setOnClickListener(view -> {
                long deleteId = BrowserFragment.recordsDatabase.deleteItem(bookMarkLists.get(position).getId(), "BOOKMARK");
                if (deleteId>0) {
                    bookMarkLists.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * May be called at any time after construction; until then, or if it is given null, row taps
     * are ignored.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (isHistory)
           return historyLists.size();
        else
            return bookMarkLists.size();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView adapterTitle, adapterUrl;
        ImageView btnDelete;

       public BookmarkViewHolder(@NonNull View itemView) {
            super(itemView);
            adapterTitle = itemView.findViewById(R.id.adapterTitle);
            adapterUrl = itemView.findViewById(R.id.adapterUrl);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
