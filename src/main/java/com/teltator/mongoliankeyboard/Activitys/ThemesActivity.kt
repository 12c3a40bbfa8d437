/*
 * Shows the keyboard themes as a selectable list and saves the chosen one. Two parallel arrays,
 * drawable ids and theme names, become Theme rows, and the row matching the stored index starts
 * out flagged. Tapping a row moves the flag and records the position in the companion's
 * selectedIndex. The done menu action then writes that row's name and index to SessionManager and
 * closes the screen. onCreate must run before any tap or done press, because it builds themesList
 * and adapter and seeds selectedIndex.
 */
package com.teltator.mongoliankeyboard.Activitys

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import adapters.ThemeAdapter
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.teltator.mongoliankeyboard.R
import models.Theme
import app.settings.SessionManager

class ThemesActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private var adapter: ThemeAdapter? = null
    private lateinit var sessionManager: SessionManager
    /**
     * Rows are added in array order, so a list position is also the theme index that
     * SessionManager keeps.
     */
    private var themesList: ArrayList<Theme>? = null
    /**
     * Holds the row most recently tapped or applied; it is assigned only in the click and done
     * handlers.
     */
    lateinit var theme: Theme
    lateinit var images: Array<Int?>
    lateinit var bgImages: Array<String?>
    override fun onBackPressed() {
        super.onBackPressed()
    }
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes)
        setTitle("Themes")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Initialises the process-wide ImageLoader singleton each time this screen is created.
        initImageLoader(applicationContext)

        sessionManager = SessionManager(this)
        mContext = this
        // images and bgImages pair by position and both hold 23 entries; for example, index 2
        // pairs keyboard_wild_watermelon with "wild_watermelon". If images grows without bgImages,
        // the loop below fails at bgImages[i].
        images = arrayOf(R.drawable.keyboard_black, R.drawable.keyboard_white, R.drawable.keyboard_wild_watermelon,
                R.drawable.keyboard_west_side, R.drawable.keyboard_purple_heart, R.drawable.keyboard_malachite_font, R.drawable.keyboard_malachite,
                R.drawable.keyboard_lipstick, R.drawable.keyboard_coral_red, R.drawable.keyboard_back_westside, R.drawable.keyboard_caribbean_green, R.drawable.keyboard_1,
                R.drawable.keyboard_2, R.drawable.keyboard_3, R.drawable.keyboard_4, R.drawable.keyboard_5, R.drawable.keyboard_6,
                R.drawable.keyboard_7, R.drawable.keyboard_8, R.drawable.keyboard_9, R.drawable.keyboard_10, R.drawable.keyboard_11, R.drawable.keyboard_12)

        bgImages = arrayOf("black", "white", "wild_watermelon", "west_side", "purple_heart", "malachite_font", "malachite",
                "lipstick", "coral_red", "back_westside", "caribbean_green", "keyboard_bg1", "keyboard_bg2", "keyboard_bg3", "keyboard_bg4", "keyboard_bg5", "keyboard_bg6", "keyboard_bg7", "keyboard_bg8", "keyboard_bg9", "keyboard_bg10", "keyboard_bg11", "keyboard_bg12")

        sessionManager = SessionManager(this)

        val list = findViewById<ListView>(R.id.list)
        themesList = ArrayList()
        for (i in images.indices) {
            val theme = Theme()
            theme.image = images[i]!!
            theme.name = bgImages[i]!!

            // A stored themeIndex outside 0..22 matches no row, so no row starts out flagged.
            if (i == sessionManager.themeIndex) {
                theme.isSelected = true
                // Rewrites the stored name from the stored index, so the two agree even before the
                // user applies anything.
                sessionManager.themeName = bgImages[i]!!
            } else {
                theme.isSelected = false
            }
            themesList!!.add(theme)
        }
        // Seeds the shared selectedIndex with the stored index.
        setSelected(sessionManager.themeIndex)
        adapter = ThemeAdapter(themesList!!, mContext)
        list.adapter = adapter
        list.onItemClickListener = ThemeClickListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.theme, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {

            Toast.makeText(this, "Apply", Toast.LENGTH_SHORT).show()
            // selectedIndex starts at the stored index, so pressing done before any row is tapped
            // keeps the stored theme.
            theme = themesList!![selectedIndex]
            theme.isSelected = true


            // Clearing every other row keeps exactly one row flagged.
            for (i in 0 until themesList!!.size) {


                if (i != selectedIndex) {
                    themesList!![i].isSelected = false
                }
            }

            // Tapping only moves the highlight; the choice is persisted here and nowhere else.
            sessionManager.themeName = theme.name
            sessionManager.themeIndex = selectedIndex
            Log.d("KeyboardDebug", selectedIndex.toString() + "    Potion")
            adapter!!.notifyDataSetChanged()
            // The default back handling finishes this screen after the save.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    inner class ThemeClickListener : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Records the tapped position in the companion, which is where the done action reads
            // it.
            setSelected(position)
            theme = themesList!![position]
            theme.isSelected = true

            for (i in 0 until themesList!!.size) {

                if (i != position) {
                    themesList!![i].isSelected = false
                }
            }

            Log.d("MongolianStatus", position.toString() + "    Potion")
            // Redraws the rows so the moved flag becomes visible.
            adapter!!.notifyDataSetChanged()


        }

    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance of this screen within
         * the process; each onCreate resets it.
         */
        private var selectedIndex: Int = 0

        fun initImageLoader(context: Context) {
            // Loads run on threads below normal priority, and the newest queued task runs first
            // (LIFO). Disk-cache files are named by MD5 of the image key. Only one size of each
            // image is kept in memory.
            val config = ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)


            ImageLoader.getInstance().init(config.build())
        }

        fun setSelected(pos: Int) {
            selectedIndex = pos
        }
    }
}
