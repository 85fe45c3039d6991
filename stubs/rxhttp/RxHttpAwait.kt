// Stand-in for RxHttp's coroutine extensions (RxHttp is not served): toStr() (the body text),
// toDownload(path, progress) (download to a file, giving its path) and tryAwait() (null on
// failure). Requests are sent on Dispatchers.IO.
package rxhttp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.IOException

fun RxHttp<*, *>.toStr(): Await<String> = object : Await<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) { executeString() }
}

/** Downloads the body to destPath, reporting the progress as it goes; the result is the path. */
fun RxHttp<*, *>.toDownload(destPath: String, progress: suspend (Progress) -> Unit): Await<String> =
    object : Await<String> {
        override suspend fun await(): String = withContext(Dispatchers.IO) {
            execute().use { response ->
                val body = response.body ?: throw IOException("no body for ${response.request.url}")
                val total = body.contentLength()
                val file = File(destPath)
                file.parentFile?.mkdirs()
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val current = Progress(done, total)
                            if (current.progress != lastPercent) {
                                lastPercent = current.progress
                                progress(current)
                            }
                        }
                    }
                }
                if (total <= 0) progress(Progress(done, done))
                destPath
            }
        }
    }

suspend fun <T> Await<T>.tryAwait(): T? = try {
    await()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}
