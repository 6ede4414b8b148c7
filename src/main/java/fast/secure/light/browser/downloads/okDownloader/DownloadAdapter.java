/*
 * Shows download entries in a RecyclerView through data binding, newest first. setList copies and
 * reverses the incoming list, then redraws everything. Each bound row gets its entity, a
 * ButtonHandlers instance and the shared DownloadRepository, so row actions can write back to the
 * repository.
 */
package fast.secure.light.browser.downloads.okDownloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import fast.secure.light.browser.databinding.DownloadListItemBinding;
import fast.secure.light.browser.downloads.entity.DownloadUpdateEntity;
import fast.secure.light.browser.downloads.handlers.ButtonHandlers;
import fast.secure.light.browser.downloads.repository.DownloadRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadAdapter extends
        RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private List<DownloadUpdateEntity> downloadUpdateEntityList;
    private final DownloadRepository downloadRepository;

    public DownloadAdapter(LayoutInflater layoutInflater, DownloadRepository downloadRepository) {
        this.layoutInflater = layoutInflater;
        this.downloadRepository = downloadRepository;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the view
        DownloadListItemBinding binding = DownloadListItemBinding.inflate(layoutInflater, parent, false);
        // Only the root view is kept; onBindViewHolder recovers the binding from it with
        // DataBindingUtil.getBinding, which works because the binding was inflated for this view.
        return new ViewHolder(binding.getRoot());

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        // Bind the entity, handlers and repository to the item layout
        DownloadUpdateEntity entityTask = downloadUpdateEntityList.get(position);
        // Indexing assumes setList has run, since getItemCount reports 0 while the list is null
        // and no rows are bound then.
        DownloadListItemBinding binding = DataBindingUtil.getBinding(viewholder.itemView);
        assert binding != null;
        binding.setDownloadentity(entityTask);
        // A new ButtonHandlers is created on every bind, including when a recycled row is rebound.
        binding.setHandlers(new ButtonHandlers());
        // The layout's viewmodel variable receives the repository itself, not a ViewModel.
        binding.setViewmodel(downloadRepository);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first setList, so an adapter attached before data arrives shows an
        // empty list.
        return downloadUpdateEntityList != null ? downloadUpdateEntityList.size() : 0;
    }

    public void setList(List<DownloadUpdateEntity> downloadUpdateEntityList) {
        this.downloadUpdateEntityList = new ArrayList<>(downloadUpdateEntityList);
        // Reverses a copy of the caller's list, so the caller's list keeps its order. For example, [a,
        // b, c] is shown as c, b, a.
        Collections.reverse(this.downloadUpdateEntityList);
        // Redraws every row, since no per-item change is computed between the old and new lists.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
