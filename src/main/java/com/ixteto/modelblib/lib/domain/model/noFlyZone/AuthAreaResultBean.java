package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import java.util.List;

/**
 * Payload of the server's reply listing the user's authorised areas.
 */
public class AuthAreaResultBean {

    private List<AuthAreaBean> auth_areas;

    public List<AuthAreaBean> getAuth_areas() {
        return auth_areas;
    }
}
