/*
 * Hashes text, reports events and supplies device ids. The tracking functions post form parameters
 * through EasyHttp, taking channel and emulator flag from App and the device from getAndroidID.
 * trackevent and trackeventAD also log to MobclickAgent, and trackevent signs its post with MDSha.
 * getUUID keeps one random id in shared preferences.
 */
package com.quadevan.hqzxdetail.utils

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.apkfuns.logutils.LogUtils
import com.quadevan.hqzxdetail.app.App
import com.umeng.analytics.MobclickAgent
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.ApiResult
import java.util.UUID

/**
 * Runs md5 on the input, then sha1 on that result, both from MessageDigetUtils.
 */
fun MDSha(string: String):String{
    val md5 = MessageDigetUtils.md5(string)
    return MessageDigetUtils.sha1(md5)
}

/**
 * Uses type as the analytics event id; e.g. id 7 and name "a" give pid "7" and name "7_a".
 */
fun trackevent(id:Int,name:String,type:String) {
    val map = HashMap<String, Any>()
    map.put("pid", ""+id)
    map.put("name", ""+id+"_"+name)
    MobclickAgent.onEventObject(App.instance, type, map)
    try {
        // sign is MDSha of "sehe", channel, type, Android ID and id joined in that order, the same
        // values that are sent as separate params.
        EasyHttp.post("/api/data/tongji").params("linkId", App.linkId)
            .params("channel",App.channel).params("id",""+id)
            .params("uuid", getAndroidID(App.instance))
            .params("type", type)
            .params("isEmulators", App.emulators.toString())
            .params("sign", MDSha("sehe"+App.channel+type+getAndroidID(App.instance)+id))
            .execute(object : CallBackProxy<ApiResult<String>, String>(object : SimpleCallBack<String>(){
                override fun onSuccess(response: String?) {
                }

                // A failed post adds a second analytics event of the same type with pid "-404" and
                // name "-404_" plus name.
                override fun onError(e: ApiException) {
                    LogUtils.e(e.message)
                    val map = HashMap<String, Any>()
                    map.put("pid", "-404")
                    map.put("name", "-404_" + name)
                    MobclickAgent.onEventObject(App.instance, type, map)
                }

            }) {})

    }catch (e: Exception){
        e.printStackTrace()
    }
}


/**
 * Here the analytics name carries type, and aid goes only to the server, not to the analytics map.
 */
fun trackeventAD(cid:Int,aid:Int,type:String) {
    val map = HashMap<String, Any>()
    map.put("pid", ""+cid)
    map.put("name", type)
    MobclickAgent.onEventObject(App.instance, type, map)
    try {
        EasyHttp.post("/api.php/statistics/tj").params("ac","ad")
            .params("channel",App.channel).params("cid","$cid")
            .params("aid","$aid").params("device", getAndroidID(App.instance))
            .params("type", type).params("isEmulators", App.emulators.toString())
            .execute(object : CallBackProxy<ApiResult<String>, String>(object : SimpleCallBack<String>(){
                override fun onSuccess(response: String?) {
                }

                override fun onError(e: ApiException?) {
                    LogUtils.e(e?.message)
                }
            }) {})

    }catch (e: Exception){
        e.printStackTrace()
    }
}
/**
 * Sends only ac, channel and device, without an analytics event or sign.
 */
fun trackeventUser() {
    try {
        EasyHttp.post("/api.php/statistics/tj").params("ac","user")
            .params("channel",App.channel)
            .params("device", getAndroidID(App.instance))
            .execute(object : CallBackProxy<ApiResult<String>, String>(object : SimpleCallBack<String>(){
                override fun onSuccess(response: String?) {
                }

                override fun onError(e: ApiException?) {
                    LogUtils.e(e?.message)
                }
            }) {})

    }catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * Returns the stored id if there is one; otherwise it creates a random UUID and stores it for
 * later calls. A failing read returns "", and a failing write still returns the new id, which is
 * then not saved.
 */
public fun getUUID():String {
    var uuid = ""
    uuid = try {
        SharePreferenceUtil.getString(App.instance, SharePreferenceUtil.PREF_KEY_UUID, "")
    } catch (e: Exception) {
        e.printStackTrace()
        return uuid
    }
    if (!TextUtils.isEmpty(uuid))
        return uuid

    uuid = try {
        UUID.randomUUID().toString()
    } catch (e: Exception) {
        e.printStackTrace()
        return uuid
    }
    try {
        SharePreferenceUtil.putString(App.instance, SharePreferenceUtil.PREF_KEY_UUID, uuid)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return uuid
}
fun getAndroidID(context: Context): String? {
    val androidID =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    // A null ID or the single listed value comes back as an empty string.
    return if (androidID == null || "9774d56d682e549c" == androidID) "" else androidID
}
