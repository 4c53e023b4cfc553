// Stand-in for the app's backend: cities, cinemas, films, comments and schedules.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

class Catalogue {
    static final int COMMENT_PAGE_SIZE = 10;
    private final Db db;

    Catalogue(Db db) {
        this.db = db;
    }

    void register(StubServer s) {
        s.open("ykse.city.getCities", this::cities);
        s.open("ykse.cinema.getCinemas", this::cinemas);
        s.open("ykse.cinema.getCinemasByFilm", this::cinemasByFilm);
        s.open("ykse.cinema.getCinemaDetail", this::cinemaDetail);
        s.open("ykse.cinema.getCinemaList", c -> Db.obj("value", cinemasOf(city(c), c, null)));
        s.open("ykse.film.getHotFilms", c -> films(c, true));
        s.open("ykse.film.getSoonFilms", c -> films(c, false));
        s.open("ykse.film.getFilmDetail", this::filmDetail);
        s.open("ykse.comment.getFilmComments", this::comments);
        s.user("ykse.comment.addFilmComment", this::addComment);
        s.open("ykse.schedule.getSchedules", this::schedules);
    }

    /** CitiesMo: cities (all) and hotCities, CityMo{cityCode, cityName, alphabet, firstLetter}. */
    private Object cities(Call c) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> hot = new ArrayList<>();
        for (Db.City city : db.cities.values()) {
            JsonObject mo = Db.obj("cityCode", city.cityCode, "cityName", city.cityName,
                    "alphabet", city.alphabet, "firstLetter", city.firstLetter);
            all.add(mo);
            if (city.hot) {
                hot.add(mo);
            }
        }
        return Db.obj("cities", all, "hotCities", hot);
    }

    private String city(Call c) {
        String code = c.s("cityCode") != null ? c.s("cityCode") : c.s("cityId");
        if (code == null || !db.cities.containsKey(code)) {
            throw Call.refuse(2000, "城市不存在");
        }
        return code;
    }

    /** List of CinemaMo of the city, nearest first when a point is given. */
    private Object cinemas(Call c) {
        return cinemasOf(city(c), c, null);
    }

    private List<JsonObject> cinemasOf(String cityCode, Call c, String filmId) {
        List<Db.Cinema> list = new ArrayList<>();
        for (Db.Cinema cinema : db.cinemas.values()) {
            if (cinema.cityCode.equals(cityCode)) {
                list.add(cinema);
            }
        }
        Double[] point = point(c);
        if (point != null) {
            list.sort(Comparator.comparingDouble(x -> metres(x, point)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Db.Cinema cinema : list) {
            out.add(cinemaMo(cinema, point));
        }
        return out;
    }

    /** Longitude and latitude of the request, or null. */
    private static Double[] point(Call c) {
        try {
            String lng = c.s("longitude");
            String lat = c.s("latitude");
            return lng == null || lat == null ? null : new Double[] {Double.parseDouble(lng), Double.parseDouble(lat)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(Db.Cinema cinema, Double[] point) {
        double lat1 = Math.toRadians(Double.parseDouble(cinema.latitude));
        double lat2 = Math.toRadians(point[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(point[0] - Double.parseDouble(cinema.longitude));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String distance(Db.Cinema cinema, Double[] point) {
        if (point == null) {
            return null;
        }
        double m = metres(cinema, point);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    JsonObject cinemaMo(Db.Cinema cinema, Double[] point) {
        return Db.obj("cinemaLinkId", cinema.cinemaLinkId, "cinemaName", cinema.cinemaName,
                "address", cinema.address, "phone", cinema.phone, "longitude", cinema.longitude,
                "latitude", cinema.latitude, "distance", distance(cinema, point),
                "identifyAuth", cinema.identifyAuth, "goodsFlag", cinema.goodsFlag, "cardFlag", cinema.cardFlag,
                "refundFlag", cinema.refundFlag, "activityTag", cinema.activityTag, "logo", cinema.logo,
                "district", cinema.district, "favoriteFlag", "N", "specialHallTags", cinema.specialHallTags,
                "cardRights", cinema.cardRights, "beforeSoldTime", cinema.beforeSoldMinutes * Db.MINUTE);
    }

    /** List of DateCinemasMo{date, dateTag, cinemas[CinemaMo with that day's nearestSchedules]}. */
    private Object cinemasByFilm(Call c) {
        String cityCode = city(c);
        Db.Film film = db.film(c.need("filmId"));
        Double[] point = point(c);
        TreeMap<Integer, List<Db.Schedule>> byDay = new TreeMap<>();
        for (Db.Schedule s : db.schedules.values()) {
            if (s.filmId.equals(film.filmId) && db.cinemas.get(s.cinemaLinkId).cityCode.equals(cityCode)
                    && db.dayIndex(s.showTime) >= 0) {
                byDay.computeIfAbsent(db.dayIndex(s.showTime), d -> new ArrayList<>()).add(s);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int day : byDay.keySet()) {
            List<Db.Cinema> cinemas = new ArrayList<>();
            for (Db.Schedule s : byDay.get(day)) {
                Db.Cinema cinema = db.cinemas.get(s.cinemaLinkId);
                if (!cinemas.contains(cinema)) {
                    cinemas.add(cinema);
                }
            }
            if (point != null) {
                cinemas.sort(Comparator.comparingDouble(x -> metres(x, point)));
            }
            List<JsonObject> cinemaMos = new ArrayList<>();
            for (Db.Cinema cinema : cinemas) {
                List<JsonObject> shows = new ArrayList<>();
                Set<String> versions = new LinkedHashSet<>();
                for (Db.Schedule s : sorted(byDay.get(day))) {
                    if (s.cinemaLinkId.equals(cinema.cinemaLinkId)) {
                        shows.add(scheduleMo(s));
                        versions.add(s.filmVersion);
                    }
                }
                JsonObject mo = cinemaMo(cinema, point);
                mo.add("nearestSchedules", Db.GSON.toJsonTree(shows));
                mo.addProperty("filmVersion", String.join("|", versions));
                cinemaMos.add(mo);
            }
            out.add(Db.obj("date", String.valueOf(db.startOfDay(day)), "dateTag", dateTag(day), "cinemas", cinemaMos));
        }
        return out;
    }

    private Object cinemaDetail(Call c) {
        Db.Cinema cinema = db.cinema(c.s("cinemaLinkId") != null ? c.s("cinemaLinkId") : c.s("cinemaId"));
        Db.City city = db.cities.get(cinema.cityCode);
        return Db.obj("cinemaLinkId", cinema.cinemaLinkId, "cinemaName", cinema.cinemaName,
                "cityCode", cinema.cityCode, "cityName", city.cityName, "address", cinema.address,
                "phone", cinema.phone, "longitude", cinema.longitude, "latitude", cinema.latitude,
                "distance", distance(cinema, point(c)), "logo", cinema.logo, "refundFlag", cinema.refundFlag,
                "goodsFlag", cinema.goodsFlag, "cardFlag", cinema.cardFlag,
                "specialHallTags", cinema.specialHallTags, "activityTag", cinema.activityTag,
                "refundTicketRule", cinema.refundTicketRule, "bulletinBoards", cinema.bulletinBoards,
                "pics", cinema.pics, "specialServices", cinema.specialServices);
    }

    /** Hot: released films with shows in the city. Coming: films not released yet. */
    private Object films(Call c, boolean hot) {
        String cityCode = city(c);
        List<Db.Film> list = new ArrayList<>();
        for (Db.Film film : db.films.values()) {
            boolean released = film.showDate <= db.startOfDay(0);
            if (hot ? released && hasShows(film, cityCode) : !released) {
                list.add(film);
            }
        }
        if (!hot) {
            list.sort(Comparator.comparingLong(f -> f.showDate));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Db.Film film : list) {
            out.add(filmSimpleMo(film, cityCode));
        }
        return out;
    }

    private boolean hasShows(Db.Film film, String cityCode) {
        for (Db.Schedule s : db.schedules.values()) {
            if (s.filmId.equals(film.filmId) && db.dayIndex(s.showTime) >= 0
                    && (cityCode == null || db.cinemas.get(s.cinemaLinkId).cityCode.equals(cityCode))) {
                return true;
            }
        }
        return false;
    }

    /** SHOWING once released; before that SOON_SHOW_TICKET while tickets sell, else SOON_SHOW_NO_TICKET. */
    private String showStatus(Db.Film film, String cityCode) {
        if (film.showDate <= db.startOfDay(0)) {
            return "SHOWING";
        }
        return hasShows(film, cityCode) ? "SOON_SHOW_TICKET" : "SOON_SHOW_NO_TICKET";
    }

    private List<JsonObject> activities(String filmId, String cityCode, String cinemaLinkId) {
        List<JsonObject> out = new ArrayList<>();
        for (Db.Activity a : db.activities.values()) {
            Db.Cinema cinema = db.cinemas.get(a.cinemaLinkId);
            if ((filmId == null || a.filmIds.contains(filmId))
                    && (cityCode == null || cinema.cityCode.equals(cityCode))
                    && (cinemaLinkId == null || cinemaLinkId.equals(a.cinemaLinkId))) {
                out.add(activitySimpleMo(a));
            }
        }
        return out;
    }

    static JsonObject activitySimpleMo(Db.Activity a) {
        return Db.obj("activityId", a.activityId, "activityName", a.activityName, "tag", a.tag,
                "shortActivityTag", a.shortActivityTag, "shortDescription", a.shortDescription,
                "targetUser", a.targetUser, "payMethod", a.payMethod, "cinemaLinkId", a.cinemaLinkId);
    }

    private JsonObject filmSimpleMo(Db.Film film, String cityCode) {
        List<JsonObject> activities = activities(film.filmId, cityCode, null);
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject a : activities) {
            tags.add(Db.obj("tag", a.get("tag").getAsString(), "description", a.get("shortDescription").getAsString()));
        }
        JsonObject mo = filmBase(film, cityCode);
        mo.addProperty("activityTag", activities.isEmpty() ? null : activities.get(0).get("tag").getAsString());
        mo.add("privilegeTags", Db.GSON.toJsonTree(tags));
        mo.add("activities", Db.GSON.toJsonTree(activities));
        mo.addProperty("extPoster", film.extPoster);
        return mo;
    }

    private JsonObject filmBase(Db.Film film, String cityCode) {
        return Db.obj("filmId", film.filmId, "filmName", film.filmName, "filmEnName", film.filmEnName,
                "trailer", film.trailer, "poster", film.poster, "rating", rating(film),
                "directors", film.directors, "actors", film.actors, "showDate", film.showDate,
                "duration", film.duration, "country", film.country, "filmType", film.filmType,
                "lightComment", film.lightComment, "showStatus", showStatus(film, cityCode),
                "filmVersion", film.filmVersion);
    }

    private static String rating(Db.Film film) {
        return film.ratingCount == 0 ? "" : String.format(Locale.ROOT, "%.1f", film.rating);
    }

    private Object filmDetail(Call c) {
        Db.Film film = db.film(c.need("filmId"));
        JsonObject mo = filmBase(film, c.s("cityCode"));
        mo.addProperty("plot", film.plot);
        mo.addProperty("showCommentBtn", film.showDate <= db.startOfDay(0) ? "Y" : "N");
        List<Db.Comment> comments = commentsOf(film.filmId);
        mo.addProperty("commentTotalCount", comments.size());
        List<JsonObject> first = new ArrayList<>();
        for (Db.Comment comment : comments.subList(0, Math.min(3, comments.size()))) {
            first.add(commentMo(comment));
        }
        mo.add("comments", Db.GSON.toJsonTree(first));
        mo.add("stills", Db.GSON.toJsonTree(film.stills));
        return mo;
    }

    /** Newest first. */
    private List<Db.Comment> commentsOf(String filmId) {
        List<Db.Comment> list = new ArrayList<>();
        for (Db.Comment comment : db.comments) {
            if (comment.filmId.equals(filmId)) {
                list.add(comment);
            }
        }
        list.sort(Comparator.comparingLong((Db.Comment x) -> x.createTime).reversed());
        return list;
    }

    private static JsonObject commentMo(Db.Comment c) {
        String rate = c.rate == Math.rint(c.rate) ? String.valueOf((long) c.rate) : String.valueOf(c.rate);
        return Db.obj("commentId", c.commentId, "accountName", c.accountName, "accountMobile", c.accountMobile,
                "nickname", c.nickname, "headImgUrl", c.headImgUrl, "rate", rate, "content", c.content,
                "createTime", String.valueOf(c.createTime));
    }

    /** FilmCommentListMo: filmId, totalCount, pageSize, comments of the page (1-based). */
    private Object comments(Call c) {
        Db.Film film = db.film(c.need("filmId"));
        int page = Math.max(1, c.i("page", 1));
        List<Db.Comment> all = commentsOf(film.filmId);
        List<JsonObject> pageMos = new ArrayList<>();
        for (int i = (page - 1) * COMMENT_PAGE_SIZE; i < Math.min(all.size(), page * COMMENT_PAGE_SIZE); i++) {
            pageMos.add(commentMo(all.get(i)));
        }
        return Db.obj("filmId", film.filmId, "totalCount", all.size(), "pageSize", COMMENT_PAGE_SIZE,
                "comments", pageMos);
    }

    /** rate 0-10; the film's rating becomes the mean with it. */
    private Object addComment(Call c) {
        Db.Film film = db.film(c.need("filmId"));
        String content = c.s("content") == null ? "" : c.s("content").trim();
        double rate;
        try {
            rate = Double.parseDouble(c.need("rate"));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (film.showDate > db.startOfDay(0)) {
            throw Call.refuse(2101, "影片上映后才能评论");
        }
        if (content.isEmpty()) {
            throw Call.refuse(2102, "评论内容不能为空");
        }
        if (content.length() > 300) {
            throw Call.refuse(2103, "评论内容不能超过300字");
        }
        if (rate <= 0 || rate > 10) {
            throw Call.refuse(2104, "请先评分");
        }
        Db.Account a = c.user();
        Db.Comment comment = new Db.Comment();
        comment.commentId = db.nextId("CM");
        comment.filmId = film.filmId;
        comment.accountId = a.accountId;
        comment.nickname = a.nickname;
        comment.accountName = a.userName;
        comment.accountMobile = a.mobile == null ? null : a.mobile.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
        comment.headImgUrl = a.headImgUrl;
        comment.rate = rate;
        comment.content = content;
        comment.createTime = db.now();
        db.comments.add(comment);
        film.rating = Math.round((film.rating * film.ratingCount + rate) / (film.ratingCount + 1) * 10) / 10.0;
        film.ratingCount++;
        return Db.ok();
    }

    /** ScheduleListMo: films → dates (today first) → schedules; the cinema's activities and services. */
    private Object schedules(Call c) {
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        List<JsonObject> films = new ArrayList<>();
        for (Db.Film film : db.films.values()) {
            TreeMap<Integer, List<Db.Schedule>> byDay = new TreeMap<>();
            for (Db.Schedule s : db.schedules.values()) {
                if (s.cinemaLinkId.equals(cinema.cinemaLinkId) && s.filmId.equals(film.filmId)
                        && db.dayIndex(s.showTime) >= 0) {
                    byDay.computeIfAbsent(db.dayIndex(s.showTime), d -> new ArrayList<>()).add(s);
                }
            }
            if (byDay.isEmpty()) {
                continue;
            }
            byDay.putIfAbsent(0, new ArrayList<>());
            List<JsonObject> dates = new ArrayList<>();
            for (int day : byDay.keySet()) {
                List<JsonObject> shows = new ArrayList<>();
                for (Db.Schedule s : sorted(byDay.get(day))) {
                    shows.add(scheduleMo(s));
                }
                dates.add(Db.obj("date", String.valueOf(db.startOfDay(day)), "dateTag", dateTag(day),
                        "schedules", shows));
            }
            String lang = db.schedules.values().stream().filter(s -> s.filmId.equals(film.filmId)
                    && s.cinemaLinkId.equals(cinema.cinemaLinkId)).findFirst().get().filmLang;
            films.add(Db.obj("filmId", film.filmId, "filmName", film.filmName, "poster", film.poster,
                    "horizontalPoster", film.extPoster, "rating", rating(film), "filmLang", lang,
                    "hasActivity", activities(film.filmId, null, cinema.cinemaLinkId).isEmpty() ? "N" : "Y",
                    "dates", dates));
        }
        boolean hasCard = !db.cardsOf(c.account, cinema.cinemaLinkId).isEmpty();
        return Db.obj("films", films, "activities", activities(null, null, cinema.cinemaLinkId),
                "specialServices", cinema.specialServices, "beforeSoldTime", cinema.beforeSoldMinutes * Db.MINUTE,
                "accountCardFlag", hasCard ? "Y" : "N");
    }

    private static List<Db.Schedule> sorted(List<Db.Schedule> list) {
        List<Db.Schedule> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingLong(s -> s.showTime));
        return copy;
    }

    JsonObject scheduleMo(Db.Schedule s) {
        List<JsonObject> tags = new ArrayList<>();
        String activityTag = null;
        for (Db.Activity a : db.activities.values()) {
            if (a.cinemaLinkId.equals(s.cinemaLinkId) && a.filmIds.contains(s.filmId)) {
                tags.add(Db.obj("tag", a.tag, "description", a.shortDescription));
                activityTag = activityTag == null ? a.tag : activityTag;
            }
        }
        long best = Long.MAX_VALUE;
        for (Db.Grade g : db.grades.values()) {
            if (g.cinemaLinkId.equals(s.cinemaLinkId)) {
                best = Math.min(best, Orders.discounted(s.displayPrice, g.discount));
            }
        }
        if (best != Long.MAX_VALUE) {
            tags.add(Db.obj("tag", "卡", "description", "会员价" + Orders.yuan(best) + "元起"));
        }
        return Db.obj("scheduleId", s.scheduleId, "scheduleKey", s.scheduleKey, "hallId", s.hallId,
                "hallName", db.halls.get(s.hallId).hallName, "filmId", s.filmId, "filmLang", s.filmLang,
                "filmVersion", s.filmVersion, "showTime", s.showTime, "endTime", s.endTime,
                "duration", (s.endTime - s.showTime) / Db.MINUTE, "standardPrice", String.valueOf(s.standardPrice),
                "displayPrice", String.valueOf(s.displayPrice), "activityTag", activityTag, "privilegeTags", tags);
    }

    private String dateTag(int day) {
        if (day < 3) {
            return new String[] {"今天", "明天", "后天"}[day];
        }
        return new SimpleDateFormat("MM月dd日").format(new Date(db.startOfDay(day)));
    }
}
