/*
 * Stand-in for the vendor cloud's academy (school/api with action FetchVideoTutorial,
 * fetchNewbieGuide or FetchFAQs, and school/instructions): keeps its own tutorial videos, newcomer
 * guides, FAQ questions and instruction documents, each for a language and an aircraft series,
 * answers each list for the language and series asked, and serves the items' files
 * (/school/files/...).
 */
package stubs.cloud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.cloud.PersonalCenter.map;

public final class Academy {
    public static final String VIDEOS = "FetchVideoTutorial";
    public static final String GUIDES = "fetchNewbieGuide";
    public static final String FAQS = "FetchFAQs";
    public static final String DOCUMENTS = "instructions";

    /**
     * One item of a list: series is the product type name (documents: the product id, "1" or "2"),
     * group the FAQ category or the document's file type.
     */
    public static final class Item {
        public final String list, series, language, title, group, file;
        public final byte[] data;
        final long uploaded = System.currentTimeMillis() / 1000;

        public Item(String list, String series, String language, String title, String group, String file, byte[] data) {
            this.list = list;
            this.series = series;
            this.language = language;
            this.title = title;
            this.group = group;
            this.file = file;
            this.data = data;
        }
    }

    public final List<Item> items = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Academy() {
        for (String series : new String[]{"EVO_2", "X_STAR", "PREMIUM"}) {
            add(new Item(VIDEOS, series, "en", "First flight", null, "first-flight.mp4", new byte[4096]));
            add(new Item(GUIDES, series, "en", "Before you fly", null, "before-you-fly.html", page("Before you fly")));
            add(new Item(FAQS, series, "en", "How long does a battery fly?", "Battery", "battery-time.html", page("Battery time")));
            add(new Item(FAQS, series, "en", "Why does the aircraft return home?", "Flight", "return-home.html", page("Return home")));
        }
        for (String id : new String[]{"1", "2"}) {
            add(new Item(DOCUMENTS, id, "en", "Quick start guide " + id + ".pdf", "7", "quick-start-" + id + ".pdf",
                    ("%PDF-1.4\n% Quick start guide for product " + id + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII)));
        }
    }

    public Item add(Item item) {
        items.add(item);
        files.put(item.file, item.data);
        return item;
    }

    private static byte[] page(String title) {
        return ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private List<Item> asked(String list, String series, String language, String group) {
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.list.equals(list) && item.series.equals(series) && item.language.equals(language)
                    && (group == null || group.equals(item.group))) {
                found.add(item);
            }
        }
        return found;
    }

    private static String url(Call call, Item item) {
        return CloudServer.baseUrl(call) + "/school/files/" + item.file;
    }

    /** school/api: action, language and series. */
    void api(Call call) throws IOException {
        Map<String, String> q = call.query();
        String action = q.getOrDefault("action", "");
        List<Map<String, Object>> entries = new ArrayList<>();
        Map<String, List<Map<String, Object>>> questions = new LinkedHashMap<>();
        for (Item item : asked(action, q.getOrDefault("series", ""), q.getOrDefault("language", ""), null)) {
            Map<String, Object> entry = map("title", item.title, "url", url(call, item));
            if (action.equals(FAQS)) {
                entry.put("faqCategory", item.group);
                questions.computeIfAbsent(item.group, g -> new ArrayList<>()).add(entry);
            } else {
                entries.add(entry);
            }
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        questions.forEach((category, list) -> categories.add(map("faqCategory", category, "title", category, "questions", list)));
        switch (action) {
            case VIDEOS: call.json(map("video_tutorial", entries)); return;
            case GUIDES: call.json(map("guide", entries)); return;
            case FAQS: call.json(map("faqs", categories)); return;
            default: call.text(400, "no such action " + action);
        }
    }

    /** school/instructions: fileTypes, language and series (product id); one group of documents. */
    void instructions(Call call) throws IOException {
        Map<String, String> q = call.query();
        List<Map<String, Object>> documents = new ArrayList<>();
        for (Item item : asked(DOCUMENTS, q.getOrDefault("series", ""), q.getOrDefault("language", ""), q.get("fileTypes"))) {
            documents.add(map("type", item.group, "filename", item.title, "version", "1", "uploadDateTime", String.valueOf(item.uploaded),
                    "downurl", url(call, item), "md5", PersonalCenter.md5(item.data), "file_size", String.valueOf(item.data.length),
                    "language", item.language, "summaryEN", item.title));
        }
        call.json(map("data", List.of(map("data", documents))));
    }

    void file(Call call) throws IOException {
        byte[] data = files.get(call.path.substring("/school/files/".length()));
        if (data == null) {
            call.text(404, "no such file");
        } else {
            call.send(200, call.path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream", data);
        }
    }
}
