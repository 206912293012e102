package example

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.system.exitProcess

/**
 * A caller's part: reads the JSON file given as the second argument into the model class whose
 * simple name is the first argument, prints the object, then prints it back as JSON.
 *
 * mvn -q -Pexample compile exec:java -Dexec.args="Site example/site.json"
 */
fun main(args: Array<String>) {
    // Exit code 2 marks a usage error.
    if (args.size != 2) {
        System.err.println("usage: Example <ModelClass> <file.json>")
        exitProcess(2)
    }
    // The models have no ZonedDateTime adapter of their own: the caller's Moshi must hold one.
    val moshi = Moshi.Builder().add(ZonedDateTimeAdapter()).build()
    // The first argument must be a simple class name in the models package; an unknown name makes
    // Class.forName throw.
    val adapter = moshi.adapter<Any>(Class.forName("com.ixlanex.content.models.${args[0]}"))
    val value = adapter.fromJson(File(args[1]).readText())
    println(value)
    println(adapter.indent("  ").toJson(value))
}

/** Reads and writes a ZonedDateTime as ISO-8601 text, such as 2026-03-01T09:30:00Z. */
class ZonedDateTimeAdapter {
    @ToJson
    fun toJson(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * ZonedDateTime.parse also accepts a bracketed zone id, but toJson writes only the offset, so
     * a zone id is lost when written back.
     */
    @FromJson
    fun fromJson(text: String): ZonedDateTime = ZonedDateTime.parse(text)
}
