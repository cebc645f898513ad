package app.media

import android.util.Xml
import fr.selleren.realmdb.migration.RealmEpg
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/** An XMLTV guide: the programmes of each channel id, as start and model (end, title, description). */
internal object Xmltv {
    private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

    /** Downloads the XMLTV document at [url] and reads it. */
    suspend fun load(url: String): Map<String, List<Pair<Long, RealmEpg>>> = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("$url: HTTP ${connection.responseCode}")
            // An answer other than HTTP 200 fails before any parsing.
            connection.inputStream.use(::read)
        } finally {
            connection.disconnect()
        }
    }

    /** The `programme` elements (start, stop, channel; title and desc within) by channel, in order of start. */
    private fun read(input: InputStream): Map<String, List<Pair<Long, RealmEpg>>> {
        // A null encoding leaves the parser to find it in the document.
        val parser = Xml.newPullParser().apply { setInput(input, null) }
        val guide = mutableMapOf<String, MutableList<Pair<Long, RealmEpg>>>()
        // This holds the latest programme. A title before the first programme, as in channel
        // elements, is skipped because it is still null.
        var programme: RealmEpg? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "programme" -> {
                    // The model is stored in the guide before its title is read, and later title
                    // and desc events fill the same object.
                    val model = RealmEpg().apply { end = time(parser.getAttributeValue(null, "stop")) }
                    val start = time(parser.getAttributeValue(null, "start"))
                    guide.getOrPut(parser.getAttributeValue(null, "channel")) { mutableListOf() } += start to model
                    programme = model
                }
                "title" -> programme?.title = parser.nextText()
                "desc" -> programme?.description = parser.nextText()
            }
        }
        // Each channel's programmes are sorted, because the document may list them in any order.
        return guide.mapValues { (_, programmes) -> programmes.sortedBy { it.first } }
    }

    /** An XMLTV time, `yyyyMMddHHmmss +hhmm` (UTC without the offset), in epoch milliseconds. */
    private fun time(text: String): Long {
        // The text after the first 14 digits, such as "+0100", is the offset. Text of just 14
        // digits is read as UTC.
        val offset = text.drop(14).trim().ifEmpty { "Z" }
        return LocalDateTime.parse(text.take(14), TIME).toInstant(ZoneOffset.of(offset)).toEpochMilli()
    }
}
