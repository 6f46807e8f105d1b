/*
 * Lets a SplashCallBack receive the String data of an answer parsed as CustomApiResult<String>.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.quadevan.hqzxdetail.model.CustomApiResult
import com.zhouyou.http.callback.CallBackProxy

class SplashCallBackProxy(callBack: SplashCallBack):
CallBackProxy<CustomApiResult<String>, String>(callBack)
