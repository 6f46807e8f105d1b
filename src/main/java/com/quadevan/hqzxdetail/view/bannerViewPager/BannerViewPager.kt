package com.quadevan.hqzxdetail.view.bannerViewPager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The ViewPager that pages banner pictures. */
class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
