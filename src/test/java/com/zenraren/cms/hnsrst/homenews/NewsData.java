package com.zenraren.cms.hnsrst.homenews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What the backend stand-in serves for the news tab (its data files), and a wait that lets the
 * app's requests to it come back on the main looper.
 */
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
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("cimpubdate")).reversed());
        List<String> titles = new ArrayList<>();
        for (JSONObject a : list) titles.add(a.getString("cititle"));
        return titles;
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper (and lets the HTTP threads work) until done holds, at most ~10 s of its
     * clock. The looper's tasks run one at a time, a bounded number per 100 ms step: a row whose
     * binding asks to be bound again each time it binds (HomeNewsList.getPic stores and reports
     * pic on each read while it is empty) would keep idleFor busy for ever.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            for (int task = 0; task < 300 && !main.isIdle() && !done.getAsBoolean(); task++) main.runOneTask();
            Thread.sleep(20);
        }
        for (int task = 0; task < 300 && !main.isIdle(); task++) main.runOneTask();
    }
}
