package com.quadevan.hqzxdetail

import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.utils.trackeventAD
import com.quadevan.hqzxdetail.utils.trackeventUser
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
    fun adAndUserStatsRecorded() {
        trackeventAD(1, 7, "download")
        trackeventUser()
        waitFor { server.stats().size == 2 }
        val ad = server.stats().first { it["ac"] == "ad" }
        assertEquals(listOf(App.channel, "1", "7", "download"), listOf(ad["channel"], ad["cid"], ad["aid"], ad["type"]))
        assertEquals(App.channel, server.stats().first { it["ac"] == "user" }["channel"])
    }

    @Test
    fun failingServerSendsSecondUmengEvent() {
        server.setDown(true)
        trackevent(3, "Item 3", "show")
        waitFor { ShadowLog.getLogsForTag("Umeng").any { "pid=-404" in it.msg && "-404_Item 3" in it.msg } }
    }
}
