// Stand-in for Tencent lbssearch's search result.
package com.tencent.lbssearch.object.result;

import java.util.List;

public class SearchResultObject {
    public List<PlaceData> data;
}
