package com.quadevan.hqzxdetail.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LouFengActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as LouFengActivity
        substitute.id_2 =
            (if (null == substitute.intent.extras) substitute.id_2 else substitute.intent.extras!!.getString(
                "id",
                substitute.id_2
            ))
    }
}
