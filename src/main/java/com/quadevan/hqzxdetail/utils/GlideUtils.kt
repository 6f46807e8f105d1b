/*
 * Data-binding adapters that show an image in an ImageView through Glide. Each one prefixes urlCdn
 * to a url not starting with "http", then loads it with full disk caching and a placeholder shape.
 * They differ in placeholder, Glide context and error catching, and only glideBanner decodes GIFs
 * and rounds corners.
 */
package com.quadevan.hqzxdetail.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.app.App

/**
 * requireAll = false lets binding call this when either attribute is set; e.g. urlCdn "C/" with
 * url "img/a.png" loads "C/img/a.png", and "https" urls stay unchanged because they start with
 * "http".
 */
@BindingAdapter("glideWithTransform30","urlCdn",requireAll = false)
fun glideWithTransform30(urlCdn:String, url:String, imageView: ImageView){
    var realUrl = url
    if(!realUrl.startsWith("http")){
        realUrl = urlCdn+realUrl
    }
    Glide.with(imageView.context).load(realUrl)
        .placeholder(R.drawable.shape_f9_10)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}
@BindingAdapter("glideWithTransform10","urlCdn",requireAll = false)
fun glideWithTransform10(urlCdn:String,url:String, imageView: ImageView){
    var realUrl = url
    if(!realUrl.startsWith("http")){
        realUrl = urlCdn+realUrl
    }
    Glide.with(imageView.context).load(realUrl)
        .placeholder(R.drawable.shape_f9_10)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}

@BindingAdapter("glideBanner","urlCdn",requireAll = false)
fun glideBanner(urlCdn:String,url: String, imageView: ImageView){
    try {
        var realUrl = url
        if(!realUrl.startsWith("http")){
            realUrl = urlCdn+realUrl
        }
    // GIF decoding is chosen by a case-sensitive suffix test, so "a.GIF" takes the bitmap branch;
    // both branches round corners by 10 pixels.
    if(realUrl.endsWith("gif")){
        // Loading through the application rather than the view's context ties the request to the
        // app's lifecycle, not the screen's.
        Glide.with(App.instance)
            .asGif()
            .load(realUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.shape_f9_10)
            .transform(RoundedCorners(10))
            .into(imageView)
    }else{
        Glide.with(App.instance)
            .load(realUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.shape_f9_10)
            .transform(RoundedCorners(10))
            .into(imageView)
    }
    }catch (e: Exception){
        // Errors while building the request are only printed, so binding goes on.
        e.printStackTrace()
    }
}

@BindingAdapter("glideWithBig","transform","urlCdn",requireAll = false)
fun glideWithBig(urlCdn:String,url: String, imageView: ImageView, transformInt: Int){
    try {
        var realUrl = url
        if(!realUrl.startsWith("http")){
            realUrl = urlCdn+realUrl
        }
        // dontAnimate turns off any Glide animation for this load.
        Glide.with(App.instance)
            .load(realUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.shape_f9_10)
            .dontAnimate()
            .into(imageView)
    }catch (e: Exception){
        e.printStackTrace()
    }
}
@BindingAdapter("glideTransform","transform","urlCdn",requireAll = false)
fun glideTransform(urlCdn:String,url: String, imageView: ImageView, transformInt: Int){
    var realUrl = url
    if(!realUrl.startsWith("http")){
        realUrl = urlCdn+realUrl
    }
    //Glide的默认占位图设置
    Glide.with(imageView.context).load(realUrl)
        .placeholder(R.drawable.shape_f9_10)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)

}

@BindingAdapter("glideWithTransform","urlCdn",requireAll = false)
fun glideWithTransform(urlCdn:String,url: String, imageView: ImageView){
    var realUrl = url
    if(!realUrl.startsWith("http")){
        realUrl = urlCdn+realUrl
    }
    // This is the only adapter here that uses shape_f9 instead of shape_f9_10 as its placeholder.
    Glide.with(imageView.context).load(realUrl).placeholder(R.drawable.shape_f9)
        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
}
