/*
 * Prints the Profile screen's email line with each settings row's title and subtitle, then a note
 * widget's title and text, as produced under Robolectric. Nothing is asserted beyond waiting for
 * the widget title to appear.
 */
package com.galvovio.justnotes

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvovio.justnotes.Activities.Profile
import com.galvovio.justnotes.Notes.NoteWidget
import com.google.firebase.auth.FirebaseAuth
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's example: does the host's part, starting the Profile screen and having the launcher
 * update a note widget, and prints what they show. Run with `mvn -B -q test -Dtest=AppExample`.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    @Test
    fun run() {
        // Signing in before the activity is built makes it open in the signed-in state.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ada@example.com", "secret")
        val profile = Robolectric.buildActivity(Profile::class.java).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.settings_list)
        // A fixed 800 by 1600 measure and layout creates the row views; only rows laid out within
        // that height are printed.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1600)
        println("Profile: ${profile.userEmailText.text}")
        for (i in 0 until list.childCount) {
            val item = list.getChildAt(i)
            println("  item: ${item.findViewById<TextView>(R.id.settings_item_title).text} - ${item.findViewById<TextView>(R.id.settings_item_subtitle).text}")
        }

        val context: Context = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(context)
        val widget = shadowOf(manager).createWidget(NoteWidget::class.java, R.layout.note_widget)
        // The widget fills in after onUpdate returns, so the title is awaited before printing;
        // with no note chosen it shows the default title.
        NoteWidget().onUpdate(context, manager, intArrayOf(widget))
        val view = shadowOf(manager).getViewFor(widget)
        awaitText(view.findViewById(R.id.widget_note_title), context.getString(R.string.default_note_title))
        println("Note widget: ${view.findViewById<TextView>(R.id.widget_note_title).text} / ${view.findViewById<TextView>(R.id.widget_note_text).text}")
        // Closes the databases the widget opened, so later tests start from new files.
        closeDatabases()
    }
}
