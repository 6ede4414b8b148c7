/*
 * Builds a file-manager screen with a five-column grid of ten category tiles, a deals card and a
 * text line showing a downloads path under external storage. A tap on a tile is mapped by its
 * position to an activity. Each tile launch needs WRITE_EXTERNAL_STORAGE, and three tiles also
 * need certain app packages to be installed first. When the permission is missing, the fragment
 * requests it and onRequestPermissionsResult only shows a toast, so the user must tap the tile
 * again. fileName and fileLogo are parallel arrays whose order must match the position cases in
 * onClick.
 */
package fast.secure.light.browser.files.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fast.secure.light.browser.R
import fast.secure.light.browser.files.adapter.FileAdapter
import fast.secure.light.browser.files.archives.activity.ArchivesActivity
import fast.secure.light.browser.files.documents.activity.DocumentsActivity
import fast.secure.light.browser.files.downloads.activity.DownloadActivity
import fast.secure.light.browser.files.handler.ItemOffsetDecoration
import fast.secure.light.browser.files.handler.RecyclerTouchListener
import fast.secure.light.browser.files.images.activity.ImagesActivity
import fast.secure.light.browser.files.music.activity.MusicActivity
import fast.secure.light.browser.files.status.activity.StatusActivity
import fast.secure.light.browser.files.storage.activity.StorageActivity
import fast.secure.light.browser.files.telegramfiles.activity.TelegramActivity
import fast.secure.light.browser.files.videos.activity.VideosActivity
import fast.secure.light.browser.files.whatsappfiles.activity.WhatsAppActivity
import fast.secure.light.browser.instantapp.activity.DealsOfDayActivity
import fast.secure.light.browser.utils.Utils

/**
 * A simple [Fragment] subclass.
 */
class FileMngrFragment : Fragment() {

    private var fileAdapter: FileAdapter? = null
    /**
     * Index i is both the label at grid position i and the case number in the onClick when below.
     * Inserting or reordering entries means changing fileLogo and the when together.
     */
    private val fileName = arrayOf(
        "Downloads",
        "Status Saver",
        "WhatsApp",
        "Videos",
        "Music",
        "Images",
        "Documents",
        "Storage",
        "Archives",
        "Telegram"
    )

    /**
     * This runs parallel to fileName, with one drawable per label. FileAdapter reads it by the
     * same position, so it needs at least ten entries.
     */
    private var fileLogo: IntArray? = intArrayOf(
        R.drawable.download_file,
        R.drawable.whatsappsatussave,
        R.drawable.file_whatsapp,
        R.drawable.file_video,
        R.drawable.file_music,
        R.drawable.file_images,
        R.drawable.file_document,
        R.drawable.file_files,
        R.drawable.file_zip,
        R.drawable.telegram_home
    )


    /**
     * It is passed to requestPermissions and matched in onRequestPermissionsResult. Results with
     * any other code only reach the super call.
     */
    private val REQUEST_PERMISSIONS_STORAGE = 60555

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_file_mngr, container, false)
        // The context is captured once here and used later by the click listeners. requireContext
        // throws if the fragment is detached, but the fragment is attached during onCreateView.
        val context = requireContext()


        // code of recycler view for the file categories list
        val fileRecyclerView = view.findViewById(R.id.fileRecyclerView) as RecyclerView
        fileRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        fileRecyclerView.layoutManager = LinearLayoutManager(context)
        fileRecyclerView.setHasFixedSize(true)
        fileRecyclerView.itemAnimator = DefaultItemAnimator()
        // This is the layout manager that takes effect, because each assignment replaces the
        // previous one. Five columns with ten tiles give two full rows.
        fileRecyclerView.layoutManager = GridLayoutManager(context, 5)
        val decoration = ItemOffsetDecoration(context, R.dimen.margin_6)
        fileRecyclerView.addItemDecoration(decoration)
        // Passing "Files" as name picks the first branch in FileAdapter.onCreateViewHolder. Both
        // branches inflate the same row layout.
        fileAdapter = FileAdapter(fileName, fileLogo, context, "Files")
        fileRecyclerView.adapter = fileAdapter

        // RecyclerTouchListener reports a tap with its adapter position, which the when below maps
        // to a category. Positions outside 0..9 match no case and do nothing.
        fileRecyclerView.addOnItemTouchListener(RecyclerTouchListener(context, fileRecyclerView, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view: View, position: Int) {

                when (position) {
                    0 -> {

                            // Every storage tile follows the same pattern: launch only if
                            // permission is already granted, otherwise request it. The tap is not
                            // replayed after the user grants.
                            if (checkPermission()) {
                                val intent = Intent(context, DownloadActivity::class.java)
                                startActivity(intent)
                                // This must come right after startActivity so the slide animations
                                // apply to that transition and not a later one.
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }

                    1 -> {
                        // The toast shows only when neither package is installed, so either one is
                        // enough. The permission check runs only after this install check passes.
                        if (!Utils.appInstalledOrNot(context,"com.whatsapp") && !Utils.appInstalledOrNot(context,"com.whatsapp.w4b")) {
                            Toast.makeText(context, getString(R.string.whatsapp_not_install), Toast.LENGTH_LONG).show()
                        } else if (checkPermission()) {
                                val intent = Intent(requireContext(), StatusActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        } else requestPermissionSTORAGE()
                    }

                    2 -> {
                        // This uses the same install-then-permission order as position 1 but opens
                        // a different activity.
                        if (!Utils.appInstalledOrNot(context,"com.whatsapp") && !Utils.appInstalledOrNot(context,"com.whatsapp.w4b")) {
                            Toast.makeText(context, getString(R.string.whatsapp_not_install), Toast.LENGTH_LONG).show()
                        } else if (checkPermission()) {
                                val intent = Intent(context, WhatsAppActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        } else requestPermissionSTORAGE()
                    }

                    3 -> {

                            if (checkPermission()) {
                                val intent = Intent(context, VideosActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }

                    4 -> {

                            if (checkPermission()) {
                                val intent = Intent(context, MusicActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }

                    5 -> {
                            if (checkPermission()) {
                                val intent = Intent(context, ImagesActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }
                    6 -> {

                            if (checkPermission()) {
                                val intent = Intent(context, DocumentsActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }
                    7 -> {

                            if (checkPermission()) {
                                val intent = Intent(context, StorageActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }
                    8 -> {

                            if (checkPermission()) {
                                val intent = Intent(context, ArchivesActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()

                    }
                    9 -> {

                        // The install check comes first here too, but inverted: the launch sits in
                        // the true branch and the toast in the else branch.
                        if (Utils.appInstalledOrNot(context,"org.telegram.messenger")) {
                            if (checkPermission()) {
                                val intent = Intent(context, TelegramActivity::class.java)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            } else requestPermissionSTORAGE()
                        } else {
                            Toast.makeText(context, getString(R.string.telegram_not_install), Toast.LENGTH_LONG).show()
                        }

                    }
                }
            }

            // Long presses on a tile do nothing.
            override fun onLongClick(view: View, position: Int) {
            }
        }))

        // The deals card opens its activity without any permission or install check.
        view.findViewById<CardView>(R.id.dealsOffer).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, DealsOfDayActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left)
            }
        })

        val text_view = view.findViewById(R.id.download_location_view) as TextView
        // The path is only displayed; the folder is neither created nor checked here. Uri.parse on
        // a plain path keeps the text, so toString shows the path exactly as built.
        val path = Environment.getExternalStorageDirectory().toString() + "/IndianBrowserDownloads/"
        val myUri = Uri.parse(path)
        text_view.text = myUri.toString()
        return view
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. It is read fresh on each tap, so a grant or revoke
     * made in system settings applies on the next tap.
     */
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This is called from every tile branch when checkPermission is false, always with the same
     * single permission and request code.
     */
    private fun requestPermissionSTORAGE() {
        // Asked through the fragment, so the result comes back to onRequestPermissionsResult below.
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_PERMISSIONS_STORAGE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only this fragment's own request code is handled. Any other code skips the toasts.
        when (requestCode) {
            REQUEST_PERMISSIONS_STORAGE -> {
                // An empty grantResults, as when the request is interrupted, counts as denial.
                // Only index 0 is read because exactly one permission was requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing is launched here, because the tapped position was never stored. That
                    // is why the message asks the user to open the tile again.
                    Toast.makeText(
                        context,
                        "Permission Granted. Re-Open what you wanted to open.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // A denial leaves the state unchanged, so tapping a storage tile again asks
                    // for the permission again.
                    Toast.makeText(
                        context,
                        "Permission denied. It's mandatory for access File Storage.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // super is still called after the toast so the base Fragment handling runs for every
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
