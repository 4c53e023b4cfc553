// Stand-in for the app's backend: adverts and banners, discovery content, articles, activities.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Content {
    private final Db db;

    Content(Db db) {
        this.db = db;
    }

    void register(StubServer s) {
        s.open("ykse.advert.getAdverts", this::adverts);
    }

    /** List of AdvertisementMo/BannerMo {imgUrl, linkUrl} of one advertType; cityCode "" = any city. */
    private Object adverts(Call c) {
        String type = c.need("advertType");
        String city = c.s("cityCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : db.adverts) {
            String adCity = ad.get("cityCode").getAsString();
            if (type.equals(ad.get("advertType").getAsString()) && (adCity.isEmpty() || adCity.equals(city))) {
                JsonObject mo = new JsonObject();
                mo.add("imgUrl", ad.get("imgUrl"));
                mo.add("linkUrl", ad.get("linkUrl"));
                list.add(mo);
            }
        }
        return list;
    }
}
