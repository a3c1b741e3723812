// Stand-in for EncryptedSharedPreferences, whose keys live in the device's keystore, which
// Robolectric does not have: the backup's preferences, kept in plain SharedPreferences.
package F0

import android.content.Context
import android.content.SharedPreferences

class b_2(preferences: SharedPreferences) : SharedPreferences by preferences {
    constructor(context: Context) : this(context.getSharedPreferences("backup_prefs", Context.MODE_PRIVATE))
}
