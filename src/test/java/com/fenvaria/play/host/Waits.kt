package com.fenvaria.play.host

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** Runs the main looper until condition holds, for about twelve seconds at most. */
fun waitFor(what: String, condition: () -> Boolean) {
    // Each round is 20 ms of looper time plus 20 ms real sleep; 300 rounds is about 12 s.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // The real sleep lets background threads finish work that the next looper run delivers.
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** A WAV of silence (8 kHz mono 16-bit), seconds long, on the device's storage. */
fun wav(name: String, seconds: Int): File {
    val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name)
    // 8000 samples a second times 2 bytes; 30 seconds gives 480000 bytes.
    val data = 8000 * 2 * seconds
    RandomAccessFile(file, "rw").use { out ->
        fun le(v: Int, n: Int) = repeat(n) { out.write((v shr (8 * it)) and 0xff) }
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        // All fields are little-endian.
        out.writeBytes("RIFF"); le(36 + data, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
        le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(data, 4); out.write(ByteArray(data))
    }
    return file
}
