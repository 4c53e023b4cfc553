// Stand-in for the app's backend: adverts and banners, discovery content, articles, activities,
// the app's newest version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Content {
    private final Db db;
    private final Orders orders;

    Content(Db db, Orders orders) {
        this.db = db;
        this.orders = orders;
    }

    void register(StubServer s) {
        s.open("ykse.advert.getAdverts", this::adverts);
        s.open("ykse.discovery.getDiscoveryInfo", this::discovery);
        s.open("ykse.discovery.getArticle", this::article);
        s.open("ykse.activity.getActivityDetail", this::activity);
        s.open("ykse.app.checkUpdate", this::newestVersion);
    }

    /** List of AdvertisementMo/BannerMo {imgUrl, linkUrl} of one advertType; cityCode "" = any city. */
    private Object adverts(Call c) {
        String type = c.need("advertType");
        String city = c.s("cityCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : db.adverts) {
            String adCity = ad.get("cityCode").getAsString();
            if (type.equals(ad.get("advertType").getAsString()) && (adCity.isEmpty() || adCity.equals(city))) {
                list.add(Db.obj("imgUrl", ad.get("imgUrl").getAsString(), "linkUrl", ad.get("linkUrl").getAsString()));
            }
        }
        return list;
    }

    private static <T> List<T> first(List<T> list, int max) {
        return list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
    }

    /**
     * DiscoveryInfoMo of a cinema (or a city): articles running now; with module ALL also the
     * cinema's goods (GoodsMo) and its member card kinds (MemberCardMo without a card number).
     * maxSize caps each list.
     */
    private Object discovery(Call c) {
        String cinemaId = c.s("cinemaLinkId");
        String cityCode = c.s("cityCode");
        Db.Cinema cinema = cinemaId == null ? null : db.cinema(cinemaId);
        if (cinema == null && cityCode == null) {
            throw Call.refuse(1000, "缺少参数cinemaLinkId");
        }
        int max = c.i("maxSize", Integer.MAX_VALUE);
        List<JsonObject> articles = new ArrayList<>();
        for (Db.Article a : db.articles.values()) {
            boolean here = cinema != null ? a.cinemaLinkId.equals(cinema.cinemaLinkId) : a.cityCode.equals(cityCode);
            if (here && db.startOfDay(a.beginInDays) <= db.now() && db.now() < db.startOfDay(a.endInDays + 1)) {
                articles.add(articleMo(a));
            }
        }
        JsonObject mo = Db.obj("articles", first(articles, max));
        if (!"ARTICLE".equals(c.s("module")) && cinema != null) {
            JsonObject goods = orders.goodsOf(cinema);
            JsonArray single = goods.getAsJsonArray("goodsInfo");
            while (single.size() > max) {
                single.remove(single.size() - 1);
            }
            mo.add("goods", goods);
            List<JsonObject> kinds = new ArrayList<>();
            for (Db.Grade g : db.grades.values()) {
                if (g.cinemaLinkId.equals(cinema.cinemaLinkId)) {
                    kinds.add(Db.obj("cinemaLinkId", cinema.cinemaLinkId, "cinemaName", cinema.cinemaName,
                            "cinemaLogo", cinema.logo, "gradeId", g.gradeId, "gradeDesc", g.gradeDesc,
                            "gradeType", g.gradeType, "description", g.description, "cardColor", g.cardColor,
                            "cardDiscount", String.valueOf(g.discount), "optimalDiscount", String.valueOf(g.discount),
                            "introductions", String.join("|", g.rights), "canChargeFlg", g.canChargeFlg,
                            "chargeFlg", g.gradeType, "cardStatus", "NORMAL", "minInAmt", String.valueOf(g.minInAmt),
                            "createAmt", String.valueOf(g.cardCost + g.membershipFee + g.minInAmt)));
                }
            }
            mo.add("cards", Db.GSON.toJsonTree(first(kinds, max)));
        }
        return mo;
    }

    private JsonObject articleMo(Db.Article a) {
        return Db.obj("articleId", a.articleId, "articleName", a.articleName, "title", a.title,
                "articleType", a.articleType, "articleFlag", a.articleFlag, "author", a.author,
                "briefing", a.briefing, "content", a.content, "imgUrl", a.imgUrl, "articleImg", a.articleImg,
                "slogans", a.slogans, "beginTime", day(db.startOfDay(a.beginInDays)),
                "endTime", day(db.startOfDay(a.endInDays)), "rule", a.rule,
                "h5Url", a.h5Url, "useH5", a.useH5);
    }

    /** The app shows an article's times as they come: days as "yyyy-MM-dd". */
    private static String day(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time));
    }

    private Object article(Call c) {
        Db.Article a = db.articles.get(c.need("articleId"));
        if (a == null) {
            throw Call.refuse(3001, "文章不存在");
        }
        return articleMo(a);
    }

    /** AppVersionMo: the newest version published for the app's channel. */
    private Object newestVersion(Call c) {
        if (!c.need("channelCode").equals(db.appVersion.get("channelCode").getAsString())) {
            throw Call.refuse(1001, "渠道不存在");
        }
        return db.appVersion;
    }

    /** ActivityDetailMo: activityName, activityTag, description, showApplyCardBtn, showBindCardBtn (booleans). */
    private Object activity(Call c) {
        Db.Activity a = db.activities.get(c.need("activityId"));
        if (a == null || (c.s("cinemaLinkId") != null && !c.s("cinemaLinkId").equals(a.cinemaLinkId))) {
            throw Call.refuse(3002, "活动不存在");
        }
        List<String> films = new ArrayList<>();
        for (String id : a.filmIds) {
            films.add(db.films.get(id).filmName);
        }
        return Db.obj("activityId", a.activityId, "activityName", a.activityName, "activityTag", a.tag,
                "shortDescription", a.shortDescription, "description", a.description,
                "cinemaLinkId", a.cinemaLinkId, "cinemaName", db.cinemas.get(a.cinemaLinkId).cinemaName,
                "filmNames", String.join("|", films), "targetUser", a.targetUser, "payMethod", a.payMethod,
                "showApplyCardBtn", "Y".equals(a.showApplyCardBtn), "showBindCardBtn", "Y".equals(a.showBindCardBtn));
    }
}
