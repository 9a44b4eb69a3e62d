/*
 * Replacement of the food server that FoodApi calls (no such server can be had here): a small HTTP
 * server on this machine's loopback, on the JDK's com.sun.net.httpserver, answering from foods.tsv.
 * POST search/v2 {"query","imperial"}: the table's dishes whose name contains every word of the query
 * (case-insensitive), values per 100 g, servings in the units asked.
 * POST recognize/v2 {"image_base64","imperial"}: a stand-in, since nothing served recognises food in
 * a photo. Its rule: the PNG is decoded and its mean colour taken; the dishes are the three table rows
 * from index (mean red * 65536 + mean green * 256 + mean blue) modulo the table's size on, so photos of
 * other colours give other dishes.
 */
package foodserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import javax.imageio.ImageIO

class FoodServer(private val port: Int = 0) {

    private class Food(val id: Long, val name: String, val kcal: Float, val protein: Float,
                       val fat: Float, val carbs: Float, val servingGrams: Float)

    private val gson = Gson()
    private val foods: List<Food> = FoodServer::class.java.getResourceAsStream("foods.tsv")!!
        .bufferedReader().readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map {
            val c = it.split('\t')
            Food(c[0].toLong(), c[1], c[2].toFloat(), c[3].toFloat(), c[4].toFloat(), c[5].toFloat(), c[6].toFloat())
        }
    private var server: HttpServer? = null

    /** Starts the server on 127.0.0.1 and gives its base URL, e.g. http://127.0.0.1:8089/. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/search/v2") { answer(it) { body, imperial ->
            val words = body.get("query").asString.lowercase().split(' ').filter { w -> w.isNotBlank() }
            foods.filter { f -> words.isNotEmpty() && words.all { w -> f.name.lowercase().contains(w) } }
                .map { f -> dish(f, imperial) }
        } }
        http.createContext("/recognize/v2") { answer(it) { body, imperial ->
            val png = Base64.getUrlDecoder().decode(body.get("image_base64").asString)
            val image = ImageIO.read(ByteArrayInputStream(png))
            var r = 0L; var g = 0L; var b = 0L
            for (x in 0 until image.width) for (y in 0 until image.height) {
                val rgb = image.getRGB(x, y)
                r += (rgb shr 16) and 0xff; g += (rgb shr 8) and 0xff; b += rgb and 0xff
            }
            val n = image.width.toLong() * image.height
            val start = (((r / n) * 65536 + (g / n) * 256 + b / n) % foods.size).toInt()
            (0 until 3).map { i -> dish(foods[(start + i) % foods.size], imperial) }
        } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange, dishes: (JsonObject, Boolean) -> List<Map<String, Any>>) {
        val (code, text) = try {
            val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
            200 to gson.toJson(mapOf("dishes" to dishes(body, body.get("imperial")?.asBoolean ?: false)))
        } catch (e: Exception) {
            400 to gson.toJson(mapOf("error" to e.toString()))
        }
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Values per 100 g; a serving's scale is its weight / 100 g, the first serving is the default. */
    private fun dish(f: Food, imperial: Boolean): Map<String, Any> {
        val portion = if (imperial) "serving (${"%.1f".format(f.servingGrams / 28.35f)} oz)" else "serving (${f.servingGrams.toInt()} g)"
        val unit = if (imperial) Serving("oz", 0.2835f, false) else Serving("g", 0.01f, false)
        return mapOf(
            "idDish" to f.id, "nameDish" to f.name, "countDish" to 1, "caloriesDish" to f.kcal,
            "proteins" to f.protein, "fats" to f.fat, "carbohydrates" to f.carbs, "type" to "food",
            "servings" to listOf(Serving(portion, f.servingGrams / 100f, true), unit)
        )
    }

    private data class Serving(val name: String, val scale: Float, val isDefault: Boolean)
}
