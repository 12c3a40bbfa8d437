package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltator.mongoliankeyboard.R

/** The candidate bar's words, one row each; tapping a row reports its position to the listener. */
class SuggestionAdapter(
    private val context: Context,
    val suggestionList: ArrayList<String>,
    private val listener: OnSuggestionClickListener
) : RecyclerView.Adapter<SuggestionAdapter.ViewHolder>() {

    interface OnSuggestionClickListener {
        fun onSuggestionClick(v: View, position: Int)
    }

    class ViewHolder(val word: TextView) : RecyclerView.ViewHolder(word)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.suggestion_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.word.text = suggestionList[position]
        holder.word.setOnClickListener { listener.onSuggestionClick(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = suggestionList.size

    fun clearAll() {
        suggestionList.clear()
        notifyDataSetChanged()
    }
}
