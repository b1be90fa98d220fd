/*
 * Wraps a RequestBody and reports upload progress as a percentage while the body is written.
 * writeTo sends the wrapped body's bytes through a counting sink, and content type and length come
 * straight from the wrapped body.
 */
package cn.ellazo

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * 包装上传的文件体，写出时按已写字节报告进度（0-100）。
 */
class UploadFileRequestBody(
    private val requestBody: RequestBody,
    private val onProgress: (Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        // The counters are local to each writeTo call, so a repeated write starts again from 0.
        var written = 0L
        var lastProgress = -1
        val countingSink = object : ForwardingSink(sink) {
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // With an unknown length (-1), the first write reports 100. For example, 300 of
                // 1,200 bytes gives 25.
                val progress = if (total > 0) (written * 100 / total).toInt() else 100
                if (progress != lastProgress) {
                    lastProgress = progress
                    onProgress(progress)
                }
            }
        }.buffer()
        requestBody.writeTo(countingSink)
        // The flush pushes the last buffered bytes through the counter. Without it, the final
        // percentage may never be reported.
        countingSink.flush()
    }
}
