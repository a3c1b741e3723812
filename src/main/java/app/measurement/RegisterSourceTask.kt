/*
 * Suspends while the manager registers an attribution source Uri, with an optional input event.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent

internal suspend fun RegisterSourceTask(manager: MeasurementManagerFacade, attributionSource: Uri, event: InputEvent?) = manager.measurementManager.registerSource(attributionSource, event)
