package com.ixteto.modelb.view.newMission.setting.widget.attitudeview
