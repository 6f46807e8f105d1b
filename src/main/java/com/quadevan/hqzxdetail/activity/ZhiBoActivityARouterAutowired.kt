/*
 * Copies the "id" string extra from the launching intent into ZhiBoActivity.id and keeps the
 * current value when the extras or the key are missing. inject casts target to ZhiBoActivity, so
 * any other target throws.
 */
package com.quadevan.hqzxdetail.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ZhiBoActivity$$ARouter$$Autowired` : ISyringe {

    private lateinit var serializationService: SerializationService

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ZhiBoActivity
        substitute.id = substitute.intent.extras?.getString("id",  substitute.id) ?: substitute.id

    }
}
