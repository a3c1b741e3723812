/*
 * Refreshes home-screen note widgets. On each update it reads one saved note id from private
 * preferences. Then, for every widget id, it builds the note database and launches a background
 * coroutine that is given the default title and text and that widget's updater.
 */
package com.galvovio.justnotes.Notes

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import androidx.room.Room

import com.galvovio.justnotes.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.database.NoteLoaderCoroutine
import widget.WidgetUpdater

class NoteWidget : AppWidgetProvider() {
    companion object {
        const val NO_NOTE = 0
    }

    override fun onEnabled(context: Context) {}
    override fun onDisabled(context: Context) {}

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        val prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)
        // Falls back to -1 when no note id has been stored.
        val noteId = prefs.getInt("note_id", -1)

        appWidgetIds.forEach { appWidgetId ->
            val widgetUpdater = WidgetUpdater(context, appWidgetManager, appWidgetId)
            // A separate database instance is built for each widget id.
            val db = Room.databaseBuilder(context, NoteDatabase::class.java, "note_database").build()
            // Runs on the IO dispatcher, so the database work stays off the main thread.
            GlobalScope.launch(
                Dispatchers.IO,
                block = NoteLoaderCoroutine(
                    db, noteId,
                    context.resources.getString(R.string.default_note_title),
                    context.resources.getString(R.string.default_note_text),
                    widgetUpdater, null,
                ) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
