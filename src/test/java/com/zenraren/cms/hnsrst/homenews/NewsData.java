/*
 * Reads the backend's data files directly, so tests can derive expected channel and title lists
 * from the same data the server serves, independent of the app. Article lists are filtered by
 * channel id or by a word. They are then sorted newest first before their titles are returned.
 */
package com.zenraren.cms.hnsrst.homenews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** What the backend stand-in serves for the news tab (its data files). */
public final class NewsData {

    private NewsData() {
    }

    public static List<JSONObject> channels() throws Exception {
        return JSON.parseArray(read("channels.json"), JSONObject.class);
    }

    /** The articles of one channel (not of its sub-channels), newest first. */
    public static List<String> titlesOf(String cacid) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : JSON.parseArray(read("articles.json"), JSONObject.class)) {
            // The match on cacid is exact: articles filed under a sub-channel carry that
            // sub-channel's id and are left out.
            if (cacid.equals(a.getString("cacid"))) list.add(a);
        }
        return titles(list);
    }

    /** The articles whose title, summary or content holds the word, newest first. */
    public static List<String> titlesMatching(String word) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : JSON.parseArray(read("articles.json"), JSONObject.class)) {
            if (a.getString("cititle").contains(word) || a.getString("cisummary").contains(word)
                    || a.getString("cicontent").contains(word)) list.add(a);
        }
        return titles(list);
    }

    private static List<String> titles(List<JSONObject> list) {
        // The publication dates are compared as strings and the order reversed; the sort reorders
        // the given list in place.
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("cimpubdate")).reversed());
        List<String> titles = new ArrayList<>();
        for (JSONObject a : list) titles.add(a.getString("cititle"));
        return titles;
    }

    private static String read(String name) throws Exception {
        // The path is resolved against the working directory, like every data path in these tests.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
    }
}
