package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in data for the map SDKs' search, geocoding and location stand-ins (AMap, Tencent): one small
 * list of real places. Search filters it by keyword and city; reverse geocoding takes the nearest place.
 */
public final class PlaceList {
    public static final class Place {
        public final String name, province, city, district, street, streetNumber;
        public final double lat, lng;

        Place(String name, String province, String city, String district, String street, String streetNumber,
              double lat, double lng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.lat = lat;
            this.lng = lng;
        }

        /** The street address without the name: province, city, district, street and number. */
        public String address() {
            return province + (province.equals(city) ? "" : city) + district + street + streetNumber;
        }
    }

    private static final List<Place> PLACES = List.of(
            new Place("天安门", "北京市", "北京市", "东城区", "长安街", "1号", 39.908823, 116.397470),
            new Place("北京西站", "北京市", "北京市", "丰台区", "莲花池东路", "118号", 39.894812, 116.321355),
            new Place("中关村软件园", "北京市", "北京市", "海淀区", "东北旺西路", "8号", 40.043125, 116.288213),
            new Place("北京南站", "北京市", "北京市", "丰台区", "永外大街", "12号", 39.865195, 116.378545),
            new Place("东方明珠", "上海市", "上海市", "浦东新区", "世纪大道", "1号", 31.239703, 121.499718),
            new Place("上海虹桥站", "上海市", "上海市", "闵行区", "申贵路", "1500号", 31.194158, 121.320471),
            new Place("人民广场", "上海市", "上海市", "黄浦区", "人民大道", "120号", 31.232099, 121.475491),
            new Place("广州塔", "广东省", "广州市", "海珠区", "阅江西路", "222号", 23.106414, 113.324553),
            new Place("广州南站", "广东省", "广州市", "番禺区", "石兴大道", "1号", 22.988214, 113.269383),
            new Place("深圳北站", "广东省", "深圳市", "龙华区", "致远中路", "28号", 22.609725, 114.029113),
            new Place("西湖", "浙江省", "杭州市", "西湖区", "龙井路", "1号", 30.242865, 120.148812),
            new Place("杭州东站", "浙江省", "杭州市", "上城区", "天城路", "1号", 30.290851, 120.212597));

    private PlaceList() {
    }

    /** The places whose name or address holds [keyword], in [city] when it is given (blank: any city). */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.isBlank()) {
            return found;
        }
        for (Place p : PLACES) {
            boolean inCity = city == null || city.isBlank() || p.city.startsWith(city) || city.startsWith(p.city)
                    || p.province.startsWith(city);
            if (inCity && (p.name.contains(keyword) || p.address().contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The place nearest to (lat, lng), by plain distance on the coordinates. */
    public static Place nearest(double lat, double lng) {
        Place best = PLACES.get(0);
        double bestD = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = (p.lat - lat) * (p.lat - lat) + (p.lng - lng) * (p.lng - lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }
}
