package galbedex.lib.entity;

/**
 * Reply of /api/app/getapipubkey; data null when the sent kitsId is still current.
 */
public class SecurityKitsResp extends Resp {
    private SecurityKits data;

    public SecurityKits getData() {
        return data;
    }

    public void setData(SecurityKits data) {
        this.data = data;
    }
}
