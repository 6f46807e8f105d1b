/*
 * ARouter injector for MoveDetilsActivity. inject casts the target and overwrites typeId with the
 * "typeid" int extra, keeping the field's current value when the extra is absent.
 */
package com.quadevan.hqzxdetail.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MoveDetilsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MoveDetilsActivity
        substitute.typeId = substitute.intent.getIntExtra("typeid", substitute.typeId)
    }
}
