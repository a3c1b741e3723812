package app.database

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import androidx.profileinstaller.ProfileInstaller
import androidx.room.Room

import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.Todos.TodoDatabase

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.crypto.tink.subtle.EngineWrapper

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

class Components(val type: Int) : javax.inject.Provider<Any>, EngineWrapper<Any>, Clock, ProfileInstaller.DiagnosticsCallback {
    /**
     * elapsedRealtime is monotonic and ignores wall-clock changes, unlike CryptoUtils.getTime().
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Type 8 yields a Cipher, 9 a KeyFactory, 10 a Mac and any other value a Signature; a null
     * provider falls back to the default provider lookup for that algorithm.
     */
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (type) {
            8 -> provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)
            9 -> provider?.let { KeyFactory.getInstance(algorithm, it) } ?: KeyFactory.getInstance(algorithm)
            10 -> provider?.let { Mac.getInstance(algorithm, it) } ?: Mac.getInstance(algorithm)
            else -> provider?.let { Signature.getInstance(algorithm, it) } ?: Signature.getInstance(algorithm)
        }
    }

    /** Only the compressed-profile diagnostic is logged, whatever the code. */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * A missing baseline profile and I/O and parse failures log at error level with the exception
     * in data. All others log at debug level without it. Unknown codes log an empty message.
     */
    override fun onResultReceived(result: Int, data: Any?) {
        val resultMessage: String = when (result) {
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (result == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || result == ProfileInstaller.RESULT_IO_EXCEPTION || result == ProfileInstaller.RESULT_PARSE_EXCEPTION)
            Log.e("ProfileInstaller", resultMessage, data as Throwable?)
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
            // The spread passes the NoteDatabase.migrations array as Room's vararg so each
            // Migration in it is registered; Room will not open a file whose upgrade path none of
            // them covers.
            builder.addMigrations(*NoteDatabase.migrations)
            val instance = builder.build()
            // The instance is published before the lock is released, so a caller blocked at
            // synchronized finds it at the second lookup above.
            NoteDatabase.instance = instance
            return instance
        }
    }

    // Scheduling configuration for each priority
    override fun get(): Any {
        // Type 7 is not matched in CryptoUtils.getInstance, and this object serves only as the wall-clock
        // source.
        val clock = CryptoUtils(7)
        val configs = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultFlags = Collections.emptySet<SchedulerConfig.Flag>()
        // Default: delta 30 000 ms (30 s), maximum allowed delay 86 400 000 ms (24 h), no flags.
        configs[Priority.DEFAULT] = SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(defaultFlags).build()
        val highestFlags = Collections.emptySet<SchedulerConfig.Flag>()
        // Highest uses a 1 000 ms (1 s) delta under the same 24 h ceiling.
        configs[Priority.HIGHEST] = SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(highestFlags).build()
        // Very low waits a full 24 h delta, equal to its ceiling, and carries DEVICE_IDLE in a
        // read-only set.
        val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
        configs[Priority.VERY_LOW] = SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(veryLowFlags).build()
        // The map holds one entry per distinct Priority, so any Priority value with no config
        // above makes get() throw instead of building a partial config.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        val builder = SchedulerConfig.builder().setClock(clock)
        configs.forEach { (priority, value) -> builder.addConfig(priority, value) }
        return builder.build()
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

    /**
     * Each call draws a fresh nonce, so encrypting the same data twice gives different output, and
     * the key is derived again because the nonce is the salt. Example: 100 plain bytes give 116
     * from GCM (16-byte tag appended) and a 132-byte result, 4 for the int, 12 for the nonce and
     * 116 of ciphertext.
     */
    fun encrypt(sharedPref: SharedPreferences, password: String?, plain: ByteArray): ByteArray {
        val random = SecureRandom()
        val nonce = ByteArray(12).apply { random.nextBytes(this) }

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

    /**
     * Reverses encrypt: the int header gives the nonce length, those bytes serve as both GCM IV
     * and PBKDF2 salt, and the key follows the same password-or-stored rule, so only the password,
     * or stored preference, used to encrypt yields the same key.
     */
    fun decrypt(sharedPref: SharedPreferences, password: String?, bytes: ByteArray): ByteArray {
        val src: ByteBuffer = ByteBuffer.wrap(bytes)
        val fl: Int = src.getInt()
        // Headers of 12 to 15 are accepted and any other value throws before any key work; input
        // shorter than 4 bytes already fails in getInt with BufferUnderflowException.
        if (fl >= 12 && fl < 16) {
            val nonce = ByteArray(fl)
            src.get(nonce)
            val key = password?.let { CryptoUtils.deriveKey(it, nonce) } ?: CryptoUtils.getOrCreateKey(sharedPref, nonce)
            val cipherBytes = ByteArray(src.remaining())
            src.get(cipherBytes)
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce))
            // doFinal checks the 128-bit tag at the end of cipherBytes and throws
            // AEADBadTagException when the key or the data differ from those used in encrypt.
            return cipher.doFinal(cipherBytes)
        } else {
            throw IllegalArgumentException("Nonce size is incorrect. Make sure that the incoming data is an AES encrypted file.")
        }
    }
}
