package com.quadevan.hqzxdetail.model

import com.zhouyou.http.model.ApiResult

/** The app's envelope {"code","msg","data"}; code 0 is success. */
class CustomApiResult<T> : ApiResult<T>()
