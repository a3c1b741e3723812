// Stand-in for security-crypto's EncryptedSharedPreferences, whose keys live in the device's
// keystore, which Robolectric does not have: the named preferences, kept in plain SharedPreferences.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

class EncryptedSharedPreferences(context: Context, fileName: String) :
    SharedPreferences by context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
