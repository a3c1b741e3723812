package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ProfileItemListener
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.R

class ProfileAdapter(
    private val activity: Profile,
    private val items: List<ProfileItem>,
    private val listener: ProfileItemListener
) : RecyclerView.Adapter<ProfileViewHolder>() {
    var selectedPosition: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_profile_item_entry, parent, false)
        return ProfileViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = items[position]

        holder.icon.setImageResource(item.icon)
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle

        // The click reports the item captured at bind time.
        holder.cardView.setOnClickListener { listener.onProfileClick(item) }

        holder.cardView.post {
            // The list's width, not the card's own, which this sets: a rebound card keeps its width.
            val listWidth = activity.findViewById<View>(R.id.settings_list).width
            // The width is only known after layout, hence post. Example: width 400 gives (400 -
            // 24) / 4 * 2 = 188; integer division truncates first.
            val desiredWidth: Int = (listWidth - 8 * 3) / 4 * 2

            val params = holder.cardView.layoutParams
            params.width = desiredWidth
            holder.cardView.layoutParams = params
        }
    }

    override fun getItemCount(): Int = items.size
}
