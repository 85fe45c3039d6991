package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.bean.MessageStatistic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands statistics messages (the app coming to the foreground or going to the background) to the
 * observers of the setup that is being recorded, one observer per key.
 */
public class StatisticObservable {

    /** Receives the messages while it is added. */
    public interface Observer {
        void onMessage(MessageStatistic message);
    }

    private static final StatisticObservable INSTANCE = new StatisticObservable();

    private final Map<String, Observer> observers = new LinkedHashMap<>();

    public static StatisticObservable me() {
        return INSTANCE;
    }

    public synchronized void add(String key, Observer observer) {
        observers.put(key, observer);
    }

    public synchronized void removeAll() {
        observers.clear();
    }

    public void notify(MessageStatistic message) {
        List<Observer> current;
        synchronized (this) {
            current = new ArrayList<>(observers.values());
        }
        for (Observer observer : current) {
            observer.onMessage(message);
        }
    }
}
