/*
 * Suspends while the manager registers the given trigger Uri.
 */
package app.measurement

import android.net.Uri

internal suspend fun RegisterTriggerTask(manager: MeasurementManagerFacade, trigger: Uri) = manager.measurementManager.registerTrigger(trigger)
