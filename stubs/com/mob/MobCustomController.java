// Stand-in for the Mob SDK's MobCustomController (not served): what data the app lets the SDK collect.
package com.mob;

public abstract class MobCustomController {
    public boolean isAppListDataEnable() {
        return true;
    }

    public boolean isLocationDataEnable() {
        return true;
    }
}
