// Stand-in for the intranet's REST server: serves the site it is given and issues its own tokens.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

class IntranetServer(site : Map<String, Any>) {
    private val tokens = mutableSetOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val (name, id) = (exchange.requestURI.path.trim('/') + "/").split('/')
            val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val refused = name != "token" && (id != "" || name !in listOf("posts", "tags")) && token !in tokens
            val data = site[name]
            val body = when {
                refused -> null
                name == "token" -> mapOf("token" to UUID.randomUUID().toString().also { tokens += it })
                name == "logout" -> mapOf("message" to "Logged out").also { tokens -= token }
                data !is List<*> -> data
                id != "" -> data.find { (it as Map<*, *>)["id"].toString() == id }
                else -> data.filter { "${(it as Map<*, *>)["name"]}".contains(query["search"] ?: "", true) }
                    .drop(query["offset"]?.toInt() ?: 0).take(query["per_page"]?.toInt() ?: data.size)
            }
            val bytes = Gson().toJson(body).toByteArray()
            exchange.sendResponseHeaders(if (refused) 401 else if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }
}
