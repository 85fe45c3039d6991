package com.galsaza.view.iotaccountcontrol.autoenable;

import java.util.List;

/**
 * A voice-assistant skill of the speaker's project, as the IoT cloud describes it: its id, name
 * and stage, how to authorize it and the example phrases shown once it is linked.
 */
public class LPIoTSkillInfo {
    public String skillId;
    public String skillName;
    public String stage;
    public List<SkillAuth> skillAuth;
    public List<SkillAlexaTalks> skillAlexaTalks;
}
