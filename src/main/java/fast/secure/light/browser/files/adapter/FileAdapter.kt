/*
 * Shows an array of labels, each with an optional drawable, as RecyclerView rows.
 * onCreateViewHolder inflates a row, MyViewHolder looks up its title and image views once, and
 * onBindViewHolder fills them by position.
 */
package fast.secure.light.browser.files.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fast.secure.light.browser.R

class FileAdapter(
    private val fileName: Array<String>,
    private val imageId: IntArray?,
    val context: Context,
    val name: String
) : RecyclerView.Adapter<FileAdapter.MyViewHolder>() {

    inner class MyViewHolder(

        view: View
    ) : RecyclerView.ViewHolder(view) {

        var title: TextView = view.findViewById(R.id.fileName)
        var image: ImageView = view.findViewById(R.id.fileLogo)

    }

    /**
     * The row count comes from fileName alone, so imageId's length never limits it.
     */
    override fun getItemCount(): Int = fileName.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = if(name == "Files") {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.file_list_item, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.file_list_item, parent, false)
        }

        return MyViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.title.text = fileName[position]
        imageId?.get(position)?.let { holder.image.setImageResource(it) }
    }

}
