/*
 * Looks up the card, icon, title and subtitle views of one profile row once, when the holder is
 * created, so binding can set them without searching the layout again.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import androidx.recyclerview.widget.RecyclerView
import com.galvovio.justnotes.R

class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: MaterialCardView = itemView.findViewById(R.id.settings_item)
    val icon: ImageView = itemView.findViewById(R.id.settings_item_icon)
    val titleView: TextView = itemView.findViewById(R.id.settings_item_title)
    val subtitleView: TextView = itemView.findViewById(R.id.settings_item_subtitle)
}
