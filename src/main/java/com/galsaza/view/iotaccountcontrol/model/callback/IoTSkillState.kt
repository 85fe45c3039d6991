package com.galsaza.view.iotaccountcontrol.model.callback

/**
 * Reply of the skill-state request; result.state is "disable", "none" or a linked state.
 */
class IoTSkillState {
    var code: Int = -1
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var state: String = ""
    }
}
