/*
 * Holder class for the two converter types Aria uses when downloading m3u8 streams.
 */
package com.quadevan.hqzxdetail.adapter.cache

import com.arialyy.aria.core.processor.IBandWidthUrlConverter
import com.arialyy.aria.core.processor.IVodTsUrlConverter

import java.net.URL

/** Aria m3u8 converters: URLs in a playlist are resolved against the playlist's own URL. */
class MVodOption {
    class BandWidthUrlConverter : IBandWidthUrlConverter {
        /**
         * For example, a playlist at .../b/index.m3u8 with the entry 720/x.m3u8 gives
         * .../b/720/x.m3u8. An absolute entry comes back unchanged, and a malformed one throws
         * MalformedURLException.
         */
        override fun convert(m3u8Url: String, bandWidthUrl: String): String = URL(URL(m3u8Url), bandWidthUrl).toString()
    }

    class VodTsUrlConverter : IVodTsUrlConverter {
        override fun convert(m3u8Url: String, tsUrls: List<String>): List<String> =
            tsUrls.map { URL(URL(m3u8Url), it).toString() }
    }
}
