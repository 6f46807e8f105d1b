/*
 * Calls the app's tracking helpers and checks what reaches the test server: an event with
 * App.channel, its type and its numeric id as text; an ad stat tagged "ad" with the channel and
 * both ids; and, with the server set down, a Umeng log line holding pid=-404 and the title
 * prefixed "-404_".
 */
package com.quadevan.hqzxdetail

import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.utils.trackeventAD
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class TrackingTest : AppTestBase() {
    @Test
    fun eventRecordedWithChannelTypeAndSign() {
        trackevent(3, "Item 3", "show")
        waitFor { server.events().isNotEmpty() }
        val e = server.events()[0]
        assertEquals(listOf(App.channel, "show", "3"), listOf(e["channel"], e["type"], e["id"]))
    }

    @Test
    fun adStatRecorded() {
        trackeventAD(1, 7, "download")
        waitFor { server.stats().size == 1 }
        val ad = server.stats()[0]
        assertEquals(listOf("ad", App.channel, "1", "7", "download"), listOf(ad["ac"], ad["channel"], ad["cid"], ad["aid"], ad["type"]))
    }

    @Test
    fun failingServerSendsSecondUmengEvent() {
        server.setDown(true)
        trackevent(3, "Item 3", "show")
        waitFor { ShadowLog.getLogsForTag("Umeng").any { "pid=-404" in it.msg && "-404_Item 3" in it.msg } }
    }
}
