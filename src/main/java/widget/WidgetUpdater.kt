/*
 * Receives a loaded note and pushes its title and text into the note_widget layout of one widget.
 * Each call builds a new RemoteViews and replaces that widget's whole view.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.database.NoteContentCallback
import com.galvovio.justnotes.R

/**
 * Shows a note's title and text in one home-screen widget.
 */
class WidgetUpdater(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val appWidgetId: Int,
) : NoteContentCallback {
    override fun invoke(title: String, body: String) {
        val views = RemoteViews(context.packageName, R.layout.note_widget)
        views.setTextViewText(R.id.widget_note_title, title)
        views.setTextViewText(R.id.widget_note_text, body)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
