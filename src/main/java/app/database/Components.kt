package app.database

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.util.Log
import androidx.room.Room

import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.Todos.TodoDatabase

import crypto.CryptoUtils

import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.Provider
import java.security.SecureRandom
import java.security.Signature
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec

class Components(val type: Int) : o1.b_2, t0.c_2, v1.a_2, A4.h, w3.j_2 {
    /**
     * elapsedRealtime is monotonic and ignores wall-clock changes, unlike CryptoUtils.a().
     */
    override fun a(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * 8 gives a Cipher, 9 a KeyFactory, 10 a Mac, and any other value a Signature. A null provider
     * uses the default lookup.
     */
    override fun b(algorithm: String, provider: Provider?): Any {
        return when (type) {
            8 -> provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)
            9 -> provider?.let { KeyFactory.getInstance(algorithm, it) } ?: KeyFactory.getInstance(algorithm)
            10 -> provider?.let { Mac.getInstance(algorithm, it) } ?: Mac.getInstance(algorithm)
            else -> provider?.let { Signature.getInstance(algorithm, it) } ?: Signature.getInstance(algorithm)
        }
    }

    override fun c() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 log at error level with the exception. All others log at debug level
     * without it. Unknown codes log an empty message.
     */
    override fun d(result: Int, exception: Exception?) {
        val resultMessage: String = when (result) {
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (result == 6 || result == 7 || result == 8)
            Log.e("ProfileInstaller", resultMessage, exception)
        else
            Log.d("ProfileInstaller", resultMessage)
    }

    /**
     * The cached instance is returned as-is, and looked up again under the lock, so one instance is
     * built. The application context is used so the database never
     * holds an Activity.
     */
    fun getNoteDatabase(context: Context): NoteDatabase {
        val tempInstance = NoteDatabase.instance
        if (tempInstance != null)
            return tempInstance
        synchronized(this) {
            NoteDatabase.instance?.let { return it }
            val builder = Room.databaseBuilder(
                context.applicationContext,
                NoteDatabase::class.java,
                "note_database"
            )
            val callback =
                DatabaseSeedCallback(context.applicationContext, 1)
            // The callback must be added before build() builds the database.
            builder.addCallback(callback)
            builder.addMigrations(*NoteDatabase.migrations)
            val instance = builder.build()
            NoteDatabase.instance = instance
            return instance
        }
    }

    // Scheduling configuration for each priority
    override fun get(): Any {
        // Type 7 is not matched in CryptoUtils.b, and this object serves only as the wall-clock
        // source.
        val clock = CryptoUtils(7)
        val configs = HashMap<j1.d_2, s1.c_2>()
        val defaultFlags = Collections.emptySet<s1.e_2>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        // The values are 30000 ms (30 s) and 86400000 ms (24 h).
        configs[j1.d_2.DEFAULT] = s1.c_2(30000L, 86400000L, defaultFlags)
        val highestFlags = Collections.emptySet<s1.e_2>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[j1.d_2.HIGHEST] = s1.c_2(1000L, 86400000L, highestFlags)
        if (Collections.emptySet<s1.e_2>() == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only priority with a flag, DEVICE_IDLE.
        val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(s1.e_2.DEVICE_IDLE)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[j1.d_2.VERY_LOW] = s1.c_2(86400000L, 86400000L, veryLowFlags)
        // Every priority value must have an entry, or building fails here.
        if (configs.keys.size < j1.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return s1.b_2(clock, configs)
    }

    fun getTodoDatabase(context: ContextWrapper): TodoDatabase {
        val tempInstance = TodoDatabase.instance
        if (tempInstance != null)
            return tempInstance

        synchronized(this) {
            TodoDatabase.instance?.let { return it }
            val builder = Room.databaseBuilder(context.applicationContext, TodoDatabase::class.java, "todo_database")
            // An older or newer file is recreated, since no migrations are given.
            builder.fallbackToDestructiveMigration(true)
            val instance = builder.build()
            TodoDatabase.instance = instance
            return instance
        }
    }

    fun encrypt(sharedPref: F0.b_2, password: String?, plain: ByteArray): ByteArray {
        val random = SecureRandom()
        // A fresh 12-byte nonce is made for each call. It also serves as the PBKDF2 salt, so every
        // message gets its own key.
        val nonce = ByteArray(12).apply { random.nextBytes(this) }

        // With a null password, the stored backup password is used, and it is created on first
        // use.
        val key = password?.let { CryptoUtils.deriveKey(it, nonce) }
            ?: CryptoUtils.getOrCreateKey(sharedPref, nonce)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce))

        val encrypted = cipher.doFinal(plain)

        // Output layout: nonce length (int), nonce, ciphertext
        val message = ByteBuffer.allocate(16 + encrypted.size)
        with(message) {
            putInt(12)
            put(nonce)
            put(encrypted)
        }

        return message.array()
    }

    fun decrypt(sharedPref: F0.b_2, password: String?, bytes: ByteArray): ByteArray {
        // This reads the layout written by encrypt: an int length, the nonce, then the ciphertext.
        val src: ByteBuffer = ByteBuffer.wrap(bytes)
        val fl: Int = src.getInt()
        // Only nonce lengths from 12 to 15 are accepted.
        if (fl >= 12 && fl < 16) {
            val nonce = ByteArray(fl)
            src.get(nonce)
            val key = password?.let { CryptoUtils.deriveKey(it, nonce) } ?: CryptoUtils.getOrCreateKey(sharedPref, nonce)
            val cipherBytes = ByteArray(src.remaining())
            src.get(cipherBytes)
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce))
            // doFinal throws if the tag check fails, for example when the password or stored key
            // differs from the one used to encrypt.
            return cipher.doFinal(cipherBytes)
        } else {
            throw IllegalArgumentException("Nonce size is incorrect. Make sure that the incoming data is an AES encrypted file.")
        }
    }
}
