/*
 * Suspends on the measurement manager and returns its API status code.
 */
package app.measurement

internal suspend fun ApiStatusTask(manager: MeasurementManagerFacade) = manager.measurementManager.getMeasurementApiStatus()
