// Stand-in for Tencent lbssearch's suggestion result.
package com.tencent.lbssearch.object.result;

import java.util.List;

public class SuggestionResultObject {
    public List<PlaceData> data;
}
