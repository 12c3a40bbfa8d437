package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.teltator.mongoliankeyboard.R
import models.Theme

// Shows each theme's preview, its name and whether it is the chosen one.
class ThemeAdapter(private val themes: ArrayList<Theme>, private val context: Context) : BaseAdapter() {
    override fun getCount() = themes.size
    override fun getItem(position: Int) = themes[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false)
        val theme = themes[position]
        view.findViewById<ImageView>(R.id.theme_image).setImageResource(theme.image)
        view.findViewById<TextView>(R.id.theme_name).text = theme.name
        view.findViewById<RadioButton>(R.id.theme_selected).isChecked = theme.isSelected
        return view
    }
}
