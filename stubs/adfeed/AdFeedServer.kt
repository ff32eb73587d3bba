/*
 * Stand-in for the advert feed servers, an ad service that is not rebuilt here: a small HTTP server
 * on 127.0.0.1 (a free port) that answers GET /feed with the feed reply it is given, in the form
 * {"show_advert": true or false, "img_url": "...", "click_url": "..."}, and GET /image.png with one
 * small image. Tests and tries hand feedUrl to AdLoaderLauncher, and imageUrl in the reply.
 */
package adfeed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

class AdFeedServer : AutoCloseable {
    /** The body that /feed answers, and its HTTP status. */
    var reply = ""
    var status = 200

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val image = ByteArrayOutputStream().also {
        val picture = BufferedImage(32, 8, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 8) picture.setRGB(x, y, 0x2E7D32)
        ImageIO.write(picture, "png", it)
    }.toByteArray()

    val feedUrl get() = "http://127.0.0.1:${server.address.port}/feed"
    val imageUrl get() = "http://127.0.0.1:${server.address.port}/image.png"

    init {
        server.createContext("/feed") { send(it, status, "application/json", reply.toByteArray()) }
        server.createContext("/image.png") { send(it, 200, "image/png", image) }
        server.start()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
