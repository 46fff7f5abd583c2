/*
 * Turns fonts supplied as streams or resources into Typeface objects, and carries a companion of
 * unrelated static helpers. The font paths copy the bytes to a temp file, load a Typeface from
 * that file and then delete it. Picking a font from a family scores each entry against a wanted
 * weight and italic flag and keeps the closest one. The companion also covers file and content-URI
 * path lookup, HTTP redirect following, saved-state rebuilding, a lock-free segment list walk and
 * posting work to the main or a background thread. The companion's state is limited to a few
 * shared fields: the lazily created main-thread Handler and several sentinel and holder objects.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry as FontFileEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.lifecycle.SavedStateHandle as SavedState
import com.onestory.storymaker.R

/**
 * Subclasses must supply the FontInfo and font-family builders; the stream and resource variants
 * are shared and can be overridden.
 */
abstract class TypefaceCompatBase {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(flag: Int)

    abstract fun createFromFontInfo(context: Context, fonts: FontInfo, resources: Resources, fallback: Int): Typeface?

    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        // A null temp file from TypefaceCompatUtil ends the call at once with null, before any
        // copy is tried.
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // A failed copy returns null rather than loading a partially written file.
            return if (TypefaceCompatUtil.copyToFile(tempFile, stream)) {
                Typeface.createFromFile(tempFile.path)
            } else null
        } catch (runtimeException: RuntimeException) {
            return null
        } finally {
            // The finally block removes the temp file on every exit, success included, so each
            // call leaves no temp file behind.
            tempFile.delete()
        }
    }

    abstract fun createFromFontFamilyFiles(context: Context, fontFamily: Array<FontFileEntry>, style: Int): Typeface?

    open fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        // Same temp-file round trip as the stream variant, except that the bytes are copied from
        // the resource with the given id.
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            return if (TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                Typeface.createFromFile(tempFile.path)
            } else null
        } catch (runtimeException: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * The low bits of i are the wanted style (bit 0 bold, bit 1 italic) as read by
     * selectBestMatch; an empty array gives null.
     */
    open fun findBestFont(i: Int, xrs: Array<FontFileEntry>): FontFileEntry? {
        return selectBestMatch(xrs, i, StyleExtractor(16)) as FontFileEntry?
    }

    companion object {
        @JvmField
        var fallbackEntry: CacheEntry? = null

        @JvmField
        val emptyHolder = CacheEntry(null, null, null)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendValue(prev: Any?, value: Any?): Any? {
            if (prev == null) {
                return value
            } else if (prev is ArrayList<*>) {
                (prev as ArrayList<Any?>).add(value)
                return prev
            } else {
                val list = ArrayList<Any?>(4)
                list.add(prev)
                list.add(value)

                return list
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun moveFileReplacing(source: String, destination: String) {
            val sourceFile = File(source)
            try {
                val destinationFile = File(destination)
                // The old destination must be gone before renameTo, because a rename onto an
                // existing file can fail on some file systems.
                if (destinationFile.exists() && !destinationFile.delete()) {
                    throw IOException("Deletion Failed")
                }
                if (!sourceFile.renameTo(destinationFile)) {
                    throw IOException("Rename Failed")
                }
            } finally {
                // Runs on success and failure alike, so after a failed rename the source file is
                // deleted and the IOException still propagates.
                if (sourceFile.exists()) {
                    sourceFile.delete()
                }
            }
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun selectBestMatch(items: Array<out Any>, wantedValues: Int, callback: StyleExtractor): Any? {
            // Bit 0 picks the target weight: clear means regular (400), set means bold (700).
            val wantedWeight = if ((wantedValues and 1) == 0) {
                400
            } else {
                700
            }
            val wantItalic = (wantedValues and 2) != 0
            var best: Any? = null
            var bestScore = Int.MAX_VALUE
            for (item in items) {
                // Weight distance counts double and an italic mismatch adds one, so any weight
                // difference outweighs the italic flag. Example: wanting style 3 (700 italic), an
                // upright 700 scores 1 while an italic 600 scores 200, so the upright bold wins.
                val score = Math.abs(callback.getWeight(item) - wantedWeight) * 2 + if (callback.isItalic(item) == wantItalic) {
                    0
                } else {
                    1
                }
                // The strict comparison keeps the earlier item on a tie.
                if (best == null || bestScore > score) {
                    best = item
                    bestScore = score
                }
            }
            return best
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun restoreState(restoredState: Bundle?, defaultState: Bundle?): SavedState {
            // With no restored state, every entry of the default bundle is copied; with neither
            // bundle, the handle starts empty.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedState()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedState(state)
                }
            }
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Both lists must exist and have the same length, because keys and values are paired
            // by index; anything else is rejected as an invalid bundle.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the restored keys in their saved order.
            val state = LinkedHashMap<String, Any?>()
            var index = 0
            val size = keys.size
            while (index < size) {
                // Each key must be a String, or the cast throws ClassCastException.
                state[keys[index] as String] = values[index]
                index += 1
            }
            return SavedState(state)
        }

        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            return try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
                    ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    // A single element that is not an IntArray rejects the whole set, so callers
                    // only ever see a set of IntArrays or an empty one.
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                set
            } catch (e: Throwable) {
                Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun addAnalyticEventForColor(eventName: String, s: String, analyticsEvent: AnalyticsEvent?) {
            val bundle = Bundle().apply {
                if (s.isNotEmpty())
                    putString("click_from", s)
            }
            Log.i("Ph0", "addAnalyticEventForColor: eventName $eventName")
            Log.i("Ph0", "addAnalyticEventForColor: ${bundle.toString()}")
        }

        @JvmStatic
        fun logButtonClickEvent(eventName: String, s: String?, analyticsEvent: AnalyticsEvent?) {
            val bundle = Bundle().apply {
                if (!s.isNullOrEmpty())
                    putString("click_from", s)
            }
            Log.i("Ph0", "addAnalyticEventOnButtonsClick:eventName $eventName")
            Log.i("Ph0", "addAnalyticEventOnButtonsClick: ${bundle.toString()}")
        }

        @JvmStatic
        fun addAnalyticEventOnShapeCropClick(id: String?, name: String?, isPro: Int, clickFrom: String?, analyticsEvent: AnalyticsEvent?) {
            val bundle = Bundle().apply {
                if (!id.isNullOrEmpty())
                    putString("id", id)
                if (!name.isNullOrEmpty())
                    putString("name", name)
                putString("is_pro", if (isPro == 1) "0" else if (isPro == 0) "1" else "")
                if (!clickFrom.isNullOrEmpty())
                    putString("click_from", clickFrom)
            }
            Log.i("Ph0", "addAnalyticEventOnShapeCropClick: eventName cropshape_click")
            Log.i("Ph0", "addAnalyticEventOnShapeCropClick: ${bundle.toString()}")
        }

        @JvmStatic
        fun toListenableFuture(deferred: DeferredTask): WeakFuture {
            val completer = Completer()
            completer.cancellationFuture = ResolvableResult()
            val future = WeakFuture(completer)
            completer.future = future
            completer.tag = FutureResolver::class.java
            try {
                // The tag is reset to the descriptive text only after registration succeeds; on
                // failure it stays as the FutureResolver class.
                deferred.invokeOnCompletion(false, true, FutureCompletionCallback(completer, deferred))
                completer.tag = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                // A registration failure fails the returned future's delegate with the same
                // exception rather than throwing to the caller.
                future.delegate.setException(e)
            }
            return future
        }

        @JvmStatic
        fun appendShortClassName(buf: StringBuilder, obj: Any?) {
            if (obj == null) {
                buf.append("null")
            } else {
                var name = obj.javaClass.simpleName
                // Anonymous classes have an empty simple name, so the text after the last dot of
                // the full name is used instead. Example: "a.b.Foo$1" becomes "Foo$1".
                if (name.length <= 0) {
                    name = obj.javaClass.name
                    val idx = name.lastIndexOf('.')
                    if (idx > 0) {
                        name = name.substring(idx + 1)
                    }
                }
                buf.append(name)
                buf.append('{')
                // identityHashCode is used because hashCode may be overridden, and this value
                // tells two instances apart even when they are equal.
                buf.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @JvmStatic
        @Throws(IOException::class, IllegalAccessException::class)
        fun followRedirects(connection: ConnectionResponse, request: RedirectRequest): ConnectionResponse {
            var actualConnection = connection
            var redirectCount = 0
            var code = actualConnection.statusCode()
            var moved = actualConnection.connection.getHeaderField("Location")
            // Redirect codes 300 to 303, 307 and 308 are followed; 304 and every other status end
            // the loop with the current connection.
            while (code == 301 || code == 302 || code == 303 || code == 300 || code == 307 || code == 308) {
                moved ?: throw IllegalAccessException("Location is null")
                request.url = moved
                // Every hop gets a fresh connection from the shared factory, and the earlier
                // connection is not reused.
                actualConnection = WeakJavaHttpClient.factory.open()
                actualConnection.execute(request)
                code = actualConnection.statusCode()
                moved = actualConnection.connection.getHeaderField("Location")
                // The counter rises after each follow, so the call throws once ten follows have
                // been made.
                if (++redirectCount >= 10) {
                    throw IllegalAccessException("Max redirection done")
                }
            }
            return actualConnection
        }

        @JvmStatic
        fun bytesToMegabytes(size: Long): Float {
            val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            // The pattern "0.0" has no grouping separator, and the US locale uses '.', so the text
            // can be parsed back to a float.
            formatter.applyPattern("0.0")
            val formatted = formatter.format((size / 1024.0f / 1024.0f).toDouble())
            Log.e("Ph0", "getSizeInMB: $formatted")
            // The comma replacement lets toFloat succeed even if a comma decimal separator ever
            // appears.
            return formatted.replace(",", ".").toFloat()
        }

        @JvmStatic
        fun getTempFileName(directory: String, name: String): String {
            // Joins directory and name with the platform separator and adds ".temp" to the end.
            return FutureResolver.newBuilder(directory).append(File.separator).append(name).toString() + ".temp"
        }

        @JvmStatic
        fun getFileTypeError(context: Context?): StringHolder {
            // With a null context the holder is returned without the error text being set.
            val j = StringHolder()
            if (context != null) {
                j.value = context.getString(R.string.error_file_type)
            }
            return j
        }

        @JvmStatic
        fun lazyValue(initializer: ValueProvider): LazyValue {
            return LazyValue(initializer, null, 2, null)
        }

        @JvmStatic
        fun runInBackground(context: Context, message: String, task: TaskCallback) {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(MultiTaskRunnable(context, message, task, 7))
            // The caller does not wait; the task runs on the background thread afterwards.
            executor.shutdown()
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // The handler is created lazily under the class lock, so concurrent first calls share
            // one instance; the field is volatile so later reads see it.
            val handler = synchronized(TypefaceCompatBase::class.java) {
                if (sMainHandler == null) {
                    sMainHandler = Handler(Looper.getMainLooper())
                }
                sMainHandler!!
            }
            // A zero delay still goes through the message queue, which is what keeps the call from
            // running the work inline.
            handler.postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun isFeatureEnabled(name: String): Boolean {
            // reading the registry makes sure it is initialised before the features are inspected
            val registry = FeatureRegistry.DEFAULT
            val features: Collection<*> = Collections.unmodifiableSet(Feature.ALL)
            val matched = HashSet<FeatureBase>()
            // Several features can share one name, so every match is collected before any support
            // check is made.
            for (feature in features) {
                if ((feature as Feature).name == name) {
                    matched.add(feature)
                }
            }

            // A name that matches no known feature is a caller error and throws instead of
            // returning false.
            if (matched.isEmpty()) {
                throw RuntimeException("Unknown feature $name")
            }

            // Returns true as soon as any matching feature is supported by either the framework or
            // the runtime.
            for (feature in matched) {
                val candidate = feature as Feature
                if (candidate.isSupportedByFramework() || candidate.isSupportedByRuntime()) {
                    return true
                }
            }
            return false
        }

        const val STATE_INITIAL = 0

        @JvmField
        val closedSentinel: MediaSource2 = MediaSource2("CLOSED", 0)

        @JvmField
        val waitingSegment: SegmentMarker = SegmentMarker(2)

        @JvmField
        val resumingSegment: SegmentMarker = SegmentMarker(3)

        @Volatile
        @JvmField
        var sMainHandler: Handler? = null

        @JvmField
        val defaultSelector = StyleExtractor(1)

        @JvmStatic
        fun findRootView(connection: InputConnection?, attr: EditorInfo, view: View) {
            if (connection != null && attr.hintText == null) {
                var v: ViewParent? = view.parent
                while (v is View) {
                    v = v.parent
                }
            }
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): VersionRange {
            // end == Int.MIN_VALUE would wrap around on end - 1, and no value lies below it, so
            // the range is empty.
            if (end <= Int.MIN_VALUE) {
                return VersionRange.EMPTY
            }
            return VersionRange(start, end - 1, 1)
        }

        // Walks forward from start to the segment with the given id, linking in new segments
        // where the list ends; returns closedSentinel once the list has been closed.
        @JvmStatic
        fun findSegmentInternal(start: ListSegment, id: Long, createNewSegment: SegmentFactory): Any {
            var current = start
            // The walk keeps going while the segment is before the target id or has been removed,
            // so a removed segment is never returned.
            while (current.id < id || current.isRemoved()) {
                val next = ListNode.nextUpdater.get(current)
                // Once the list has been closed, no further segment may be linked, and the
                // sentinel is handed back instead.
                if (next === closedSentinel) {
                    return closedSentinel
                }
                var nextSegment = next as ListSegment?
                if (nextSegment == null) {
                    // The new segment takes the next id in order, so the ids along the list stay
                    // consecutive. Example: starting at id 3 with target 5 on a list that ends at
                    // 3, segments 4 and 5 are created in turn.
                    nextSegment = createNewSegment.invoke(current.id + 1L, current) as ListSegment
                    var linked = false
                    do {
                        // Only a compare-and-set from null links the segment, so when two threads
                        // race only one segment gets in.
                        if (ListNode.nextUpdater.compareAndSet(current, null, nextSegment)) {
                            // If current was removed while the new tail was being linked, remove()
                            // is called again now that current has a successor it can be unlinked
                            // against.
                            if (current.isRemoved()) {
                                current.remove()
                            }
                            linked = true
                            break
                        }
                    } while (ListNode.nextUpdater.get(current) == null)
                    // Losing the race throws away this thread's segment; continue re-reads next
                    // and walks on through the winner's segment.
                    if (!linked) {
                        continue
                    }
                }
                current = nextSegment
            }
            return current
        }

        @JvmStatic
        fun arePageBundlesEqual(first: Bundle?, second: Bundle?): Boolean {

            return when {
                first === second -> {
                    true
                }
                // first === second has already covered both being null, so second is non-null
                // here.
                first == null -> {
                    second!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                            second.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                }
                second == null -> {
                    first.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                            first.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                }
                else -> {
                    (first.getInt("android.media.browse.extra.PAGE", -1) ==
                            second.getInt("android.media.browse.extra.PAGE", -1) &&
                            first.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                            second.getInt("android.media.browse.extra.PAGE_SIZE", -1))
                }
            }
        }

        @JvmStatic
        fun getDataColumn(activity: Activity, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = activity.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // A provider whose result has no "_data" column makes getColumnIndexOrThrow
                    // throw IllegalArgumentException to the caller.
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        /**
         * Resolves a content or file Uri to a file-system path: document Uris are handled by
         * provider authority, other content Uris through the "_data" column and file Uris through
         * their path. Downloads that cannot be resolved are copied into the cache and the copy's
         * path is returned.
         */
        @JvmStatic
        @SuppressLint("NewApi")
        fun getFilePathFromUri(activity: Activity, uri: Uri): String? {
            uri.authority
            uri.fragment
            uri.port
            uri.query
            uri.scheme
            uri.host
            uri.pathSegments.toString()
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    // External storage document ids look like "primary:DCIM/a.jpg"; only the
                    // primary volume is mapped, to the external storage directory plus
                    // "/DCIM/a.jpg", and other volumes fall through to null.
                    val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                    if ("primary".equals(split[0], true)) {
                        return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id: String? = DocumentsContract.getDocumentId(uri)
                    // A "raw:" id already holds the path, so the text after those four characters
                    // is returned as is.
                    if (id != null && id.startsWith("raw:")) {
                        return id.substring(4)
                    }
                    val contentUriPrefixesToTry: Array<String> = arrayOf(
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads"
                    )
                    for (contentUriPrefix in contentUriPrefixesToTry) {
                        // Non-numeric ids make Long.valueOf throw; that exception and any query
                        // failure are ignored, and the next prefix is tried.
                        try {
                            val contentUri: Uri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id))
                            val path = getDataColumn(activity, contentUri, null, null)
                            if (path != null) {
                                return path
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
                    val fileName: String? = if (null == activity.contentResolver.getType(uri)) {
                        // With no MIME type the name comes from the last path part, or from the
                        // text after the final '/' when the Uri has no path.
                        val path: String? = uri.path
                        if (path != null) {
                            File(path).name
                        } else {
                            val uriString = uri.toString()
                            uriString.substring(uriString.lastIndexOf('/') + 1)
                        }
                    } else {
                        // Otherwise the name comes from the display-name column of the first row,
                        // and stays null when that column or row is missing.
                        val returnCursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
                        if (returnCursor == null) {
                            null
                        } else {
                            val displayName = try {
                                val nameIndex = returnCursor.getColumnIndex("_display_name")
                                if (nameIndex >= 0 && returnCursor.moveToFirst()) returnCursor.getString(nameIndex) else null
                            } finally {
                                returnCursor.close()
                            }
                            // File(it).name keeps only the last path part, so any directory parts
                            // in the display name are dropped.
                            displayName?.let { File(it).name }
                        }
                    }
                    // Copies go under the cache's "documents" folder, which is created on first
                    // use.
                    val cache = File(activity.cacheDir, "documents")
                    if (!cache.exists()) {
                        cache.mkdirs()
                    }
                    activity.cacheDir
                    var file: File? = null
                    if (fileName != null) {
                        var candidate = File(cache, fileName)
                        if (candidate.exists()) {
                            // A taken name gets a counter before its extension. Example: if
                            // "photo.jpg" exists the copy becomes "photo(1).jpg", then
                            // "photo(2).jpg", and so on.
                            var newFileName: String = fileName
                            var fileExt = ""
                            var i = 0
                            // insert "(n)" before the extension
                            val dot = fileName.lastIndexOf('.')
                            // dot > 0 keeps a leading-dot name such as ".hidden" whole, so it
                            // becomes ".hidden(1)".
                            if (dot > 0) {
                                newFileName = fileName.substring(0, dot)
                                fileExt = fileName.substring(dot)
                            }
                            while (candidate.exists()) {
                                ++i
                                val name = "$newFileName($i)$fileExt"
                                candidate = File(cache, name)
                            }
                        }
                        file = candidate
                        try {
                            // The copy is used only if its canonical parent is the cache folder
                            // itself and the file is newly created; otherwise, or on an
                            // IOException, no copy is made and null is returned.
                            if (candidate.canonicalFile.parentFile != cache.canonicalFile || !candidate.createNewFile()) file = null
                        } catch (e: IOException) {
                            file = null
                        }
                    }
                    var filePath: String? = null
                    if (file != null) {
                        filePath = file.absolutePath
                        var inputStream: InputStream? = null
                        var out: OutputStream? = null
                        try {
                            inputStream = activity.contentResolver.openInputStream(uri)
                            out = BufferedOutputStream(FileOutputStream(filePath, false))
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            val buf = ByteArray(1024)
                            var read = inputStream!!.read(buf)
                            while (read != -1) {
                                out.write(buf, 0, read)
                                read = inputStream.read(buf)
                            }
                        } catch (e: IOException) {
                            // A failed copy deletes the partial file and returns null rather than
                            // a path to incomplete data.
                            e.printStackTrace()
                            filePath = null
                            file.delete()
                        } finally {
                            try {
                                inputStream?.close()
                                out?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    return filePath
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids look like "image:42"; the prefix picks the image, video
                    // or audio table and the number is matched against _id.
                    val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = "_id=?"
                    val selectionArgs: Array<String> = arrayOf(split[1])

                    // An unknown media type leaves contentUri null, and the call returns null
                    // without querying.
                    return getDataColumn(activity, contentUri ?: return null, selection, selectionArgs)
                }
            } else {
                if ("content".equals(uri.scheme, true)) {
                    // For this photos authority the last path segment is returned instead of
                    // running a query.
                    if ("com.google.android.apps.photos.content" == uri.authority) {
                        return uri.lastPathSegment
                    }
                    return getDataColumn(activity, uri, null, null)
                }
                // Scheme checks ignore case, so "FILE" and "file" are both accepted.
                if ("file".equals(uri.scheme, true)) {
                    return uri.path
                }
            }
            return null
        }

        @JvmStatic
        fun getDataPath(resolver: ContentResolver, imageUri: Uri?): String? {
            if (imageUri == null) {
                return null
            }
            // Unlike getFilePathFromUri, this scheme check is case-sensitive.
            if ("content" == imageUri.scheme) {
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(imageUri, arrayOf("_data"), null, null, null)
                    if (null != cursor && cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndex("_data"))
                    }
                } finally {
                    cursor?.close()
                }
                return null
            }
            // Schemes other than "content" are not checked further; their path part is returned
            // whatever the scheme is.
            return imageUri.path
        }

        @JvmStatic
        fun closeWithSuppressed(resource: Closeable?, t: Throwable?) {
            when {
                resource == null -> {
                }
                // A null resource is ignored without any error.
                t == null -> {
                    resource.close()
                }
                else -> {
                    try {
                        resource.close()
                    } catch (exception: Throwable) {
                        // Catching Throwable here means even an Error thrown by close is attached
                        // to t and not thrown.
                        t.addSuppressed(exception)
                    }
                }
            }
        }
    }
}
