/*
 * Robolectric tests of the adverts. The banner is loaded for real through AdLoaderLauncher from a
 * local AdFeedServer over loopback HTTP. The video advert is checked by calling AdResponseListener
 * directly, and the close button is checked on three screens. Because feed and image requests run
 * on network threads, the banner tests pump the main looper with idleUntil until the expected
 * state appears.
 */
package app.ads

import adfeed.AdFeedServer
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.lorsalin.morethanluckylottonumbers.DailyHoroscopeActivity
import com.lorsalin.morethanluckylottonumbers.HoroscopeViewActivity
import com.lorsalin.morethanluckylottonumbers.NumerologyActivity
import com.lorsalin.morethanluckylottonumbers.R
import com.lorsalin.morethanluckylottonumbers.StartTheLuckActivity
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

@RunWith(RobolectricTestRunner::class)
class AdvertTest {
    private val link = "https://shop.example/offer"
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own resumed
     * NumerologyActivity and banner views.
     */
    private val numerology = Robolectric.buildActivity(NumerologyActivity::class.java).setup().get()
    private val banner = numerology.binding.BannerAdvertImage
    private val holder = numerology.binding.advertholder

    /**
     * Builds the reply shape that ImageResponseListener reads; click_url is always link.
     */
    private fun reply(show: Boolean, url: String) =
        JSONObject().put("show_advert", show).put("img_url", url).put("click_url", link)

    /** Volley answers on the main looper, so the test idles it until the answer has come. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives the feed 10 seconds; the assertion fails the test once that time has passed.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer from the feed", System.currentTimeMillis() < deadline)
            // Runs the callbacks that Volley has posted to the main looper, then sleeps briefly so
            // the network threads can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each call starts a new feed request, so a test can change the server's reply or status
     * between calls.
     */
    private fun load(server: AdFeedServer) =
        AdLoaderLauncher(numerology, server.feedUrl, banner, holder).launch(numerology.lifecycleScope)

    @Test
    fun bannerFromTheFeedShowsAndOpensItsLink() = AdFeedServer().use { server ->
        server.reply = reply(true, server.imageUrl).toString()
        load(server)
        // Waits on the drawable rather than on visibility, because visibility is set before the
        // second fetch, for the image, returns.
        idleUntil { banner.drawable != null }

        assertEquals(View.VISIBLE, holder.visibility)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.drawable is BitmapDrawable)
        banner.performClick()
        // Robolectric records the started intent instead of opening the link.
        val intent = shadowOf(numerology).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(link), intent.data)
    }

    @Test
    fun bannerHidesWhenTheFeedSaysNoOrFails() = AdFeedServer().use { server ->
        server.reply = reply(false, server.imageUrl).toString()
        // Made visible first, so that GONE can only come from the reply.
        holder.visibility = View.VISIBLE
        load(server)
        idleUntil { holder.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)

        // With status 500, Volley reports a ServerError. The test waits for RequestErrorListener's
        // log line and then checks that the holder stayed GONE from the first reply.
        server.status = 500
        load(server)
        idleUntil { ShadowLog.getLogsForTag("RequestErrorListener").any { "ServerError" in it.msg } }
        assertEquals(View.GONE, holder.visibility)
    }

    @Test
    fun videoAdvertFollowsTheFeedReply() {
        val start = Robolectric.buildActivity(StartTheLuckActivity::class.java).setup().get()
        val video = start.binding.videoView
        val videoHolder = start.binding.videoHolder
        // Calls the listener directly, with no network. The ObjectRef wraps the video view, and
        // the clip URL goes in img_url.
        val listener = AdResponseListener(Ref.ObjectRef<VideoView>().apply { element = video }, videoHolder, video, start)

        listener.onResponse(reply(true, "https://video.example/clip.mp4"))
        assertEquals(View.VISIBLE, videoHolder.visibility)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals("https://video.example/clip.mp4", shadowOf(video).videoURIString)

        // show_advert is true here, but the empty URL alone must hide both views.
        listener.onResponse(reply(true, ""))
        assertEquals(View.GONE, videoHolder.visibility)
        assertEquals(View.GONE, video.visibility)
    }

    @Test
    fun eachCloseButtonHidesItsAdvert() {
        // Gives every media source a 250 ms duration so that any MediaPlayer these screens create
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(250, 0) }
        val screens = listOf<AppCompatActivity>(numerology,
            Robolectric.buildActivity(DailyHoroscopeActivity::class.java).setup().get(),
            Robolectric.buildActivity(HoroscopeViewActivity::class.java).setup().get())
        for (screen in screens) {
            // Found by id because each screen has a different binding class.
            val advert = screen.findViewById<ConstraintLayout>(R.id.advertholder)!!
            advert.visibility = View.VISIBLE
            screen.findViewById<ImageButton>(R.id.closeAdvertButton)!!.performClick()
            // The screen's class name is the failure message, so a failure names the screen.
            assertEquals(screen.javaClass.simpleName, View.GONE, advert.visibility)
        }
    }
}
