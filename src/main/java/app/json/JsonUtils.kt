/*
 * Rewrites map-style text such as {key=value, ...}, or a bracketed list of such objects, so that
 * every value sits in single quotes, and wraps Gson for JSON conversion. formatJson picks the path
 * by the first character, and the array path cuts the text into objects and rewrites each one.
 */
package app.json

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.lang.reflect.Type

class JsonUtils {
    companion object {
        private fun reformatArray(jsonString: String): String {
            // Brackets are dropped and the text is cut at each { and each },, so {a=1}, {b=2}
            // yields "", "a=1", " " and "b=2}", and the blank pieces are skipped.
            val arrays = jsonString.replace("[", "").replace("]", "").split("{", "},")
            val jsonArray = ArrayList<String>()
            arrays.forEach {
                if (it.trim().isNotEmpty()) {
                    // The last piece still keeps its own }, so only { is added to it.
                    if (it == arrays.last()) {
                        jsonArray.add("{$it")
                    } else {
                        jsonArray.add("{$it}")
                    }
                }
            }
            val formatArray = ArrayList<String>()
            jsonArray.forEach {
                formatArray.add(reformatObject(it))
            }
            return formatArray.toString()
        }

        // Wraps the values of a "{key=value, ...}" string in single quotes
        private fun reformatObject(jsonString: String): String {
            return try {
                var jsonFormat = ""
                // For example, {a=1, b=2} splits into "{a", "1", " b", "2}" and is rebuilt as
                // {a='1', b='2'}.
                val keysValues = jsonString.split("=", ",")
                keysValues.forEach {
                    if (it == keysValues.first()) {
                        jsonFormat += it
                    } else if (it == keysValues.last()) {
                        val lastValues = it.split("}", limit = 2)
                        jsonFormat += "='" + lastValues[0] + "'}" + lastValues[1]
                    } else {
                        // indexOf finds the first match, so a repeated piece takes the parity of
                        // its first position.
                        if (keysValues.indexOf(it) % 2 == 1) {
                            jsonFormat += "='$it"
                        } else {
                            jsonFormat += "',$it"
                        }
                    }
                }
                jsonFormat
            } catch (e: Exception) {
                jsonString
            }
        }

        private fun isArray(jsonString: String): Boolean {
            // An empty string makes first() throw here, and formatJson does not catch it.
            val firstChar = jsonString.first().toString()
            return firstChar == "["
        }

        fun formatJson(json: String): String {
            return if (isArray(json)) {
                reformatArray(json)
            } else {
                reformatObject(json)
            }
        }

        fun <T> fromJson(json: String, type: Type): T {
            val gson = Gson()
            return GsonInstrumentation.fromJson(gson, json, type)
        }

        fun toJson(mObject: Any): String {
            val gson = Gson()
            return GsonInstrumentation.toJson(gson, mObject)
        }
    }
}
