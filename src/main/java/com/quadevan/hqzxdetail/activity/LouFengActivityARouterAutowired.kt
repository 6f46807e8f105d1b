/*
 * Copies the "id" extra from the launching intent into LouFengActivity.id when inject is called.
 * It also looks up the SerializationService, which this code does not use.
 */
package com.quadevan.hqzxdetail.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LouFengActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LouFengActivity
        // With no extras or no "id" key, id keeps its current value, which is empty by default.
        substitute.id =
            (if (null == substitute.intent.extras) substitute.id else substitute.intent.extras!!.getString(
                "id",
                substitute.id
            ))
    }
}
