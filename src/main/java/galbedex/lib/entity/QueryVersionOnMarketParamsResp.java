/*
 * Response type extending Resp whose only added state is a nullable QueryVersionOnMarketParams
 * payload.
 */
package galbedex.lib.entity;

import androidx.annotation.Nullable;

public final class QueryVersionOnMarketParamsResp extends Resp {
    @Nullable
    private QueryVersionOnMarketParams data;

    @Nullable
    public final QueryVersionOnMarketParams getData() {
        return data;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public final void setData(@Nullable QueryVersionOnMarketParams queryVersionOnMarketParams) {
        data = queryVersionOnMarketParams;
    }
}
