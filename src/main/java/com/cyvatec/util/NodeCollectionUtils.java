/*
 * Static collection helpers that treat a null collection, array or map as empty rather than
 * failing. They cover emptiness and size checks, factory methods that build lists, sets, deques
 * and maps from optional arrays or pairs, and filtering and mapping through the small Function
 * interface. They also build maps keyed by a converter and remove nodes by id from sectioned
 * lists. Every factory and transform returns a new mutable container, except remove, which edits
 * and returns the list it was given.
 */
package com.cyvatec.util;

import android.util.Pair;

import com.cyvatec.node.base.BaseNode;
import com.cyvatec.node.section.BaseListSection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NodeCollectionUtils {

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T, K> boolean isNotEmpty(Map<T, K> map) {
        return !isEmpty(map);
    }

    public static <T> boolean contains(Collection<T> collection, T object) {
        return isNotEmpty(collection) && collection.contains(object);
    }

    /**
     * A null array or an array of length zero both count as empty.
     */
    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length != 0;
    }

    public static <T, K> boolean isEmpty(Map<T, K> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Gives 0 for null instead of throwing.
     */
    public static <T> int size(Collection<T> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <T> ArrayDeque<T> newArrayDeque() {
        return new ArrayDeque<>();
    }

    public static <T> ArrayDeque<T> newArrayDeque(int capacity) {
        return new ArrayDeque<>(capacity);
    }

    public static <T> ArrayList<T> newArrayList(int capacity) {
        return new ArrayList<T>(capacity);
    }

    /**
     * A null varargs array yields an empty list, because addAll ignores a null array.
     */
    public static <T> ArrayList<T> newArrayList(T... ts) {
        ArrayList<T> arrayList = new ArrayList<>();
        addAll(arrayList, ts);
        return arrayList;
    }

    public static <T> HashSet<T> newHashSet() {
        return new HashSet<>();
    }

    public static <T> HashSet<T> newHashSet(T... ts) {
        HashSet<T> hashSet = new HashSet<>();
        addAll(hashSet, ts);
        return hashSet;
    }

    /**
     * Pairs are put in order, so a repeated key keeps the last pair's value; a null pairs array
     * gives an empty map.
     */
    public static <T, K> HashMap<T, K> newHashMap(Pair<T, K>... pairs) {
        HashMap<T, K> hashMap = new HashMap<>();
        if (pairs != null) {
            for (Pair<T, K> pair : pairs) {
                hashMap.put(pair.first, pair.second);
            }
        }
        return hashMap;
    }

    public static <T, K> HashMap<T, K> newHashMap() {
        return new HashMap<>();
    }

    /**
     * The target collection must be non-null; only the array is allowed to be null.
     */
    public static <T> void addAll(Collection<T> collections, T[] ts) {
        if (ts != null) {
            Collections.addAll(collections, ts);
        }
    }

    /**
     * A single-method callback used by reject and map, both as a transform and as a keep-or-drop
     * test.
     */
    public interface Function<I, O> {
        public O apply(I input);
    }

    /**
     * Keeps exactly the elements for which the function returns true, in iteration order; a null
     * input gives an empty list.
     */
    public static <I> ArrayList<I> reject(Collection<? extends I> ins, Function<I, Boolean> function) {
        ArrayList<I> toReturn = newArrayList();
        if (ins != null) {
            for (I in : ins) {
                if (function.apply(in)) {
                    toReturn.add(in);
                }
            }
        }
        return toReturn;
    }

    public static <I> ArrayList<I> reject(I[] ins, Function<I, Boolean> function) {
        ArrayList<I> toReturn = newArrayList();
        if (ins != null) {
            for (I in : ins) {
                if (function.apply(in)) {
                    toReturn.add(in);
                }
            }
        }
        return toReturn;
    }

    /**
     * Adds object to a list.
     * Object will be added only if object is not null.
     */
    public static <T> void add(List<T> list, T t) {
        if (t != null) {
            list.add(t);
        }
    }

    /**
     * Reads the array as alternating key and value, so {"a","1","b","2"} gives a=1, b=2. An odd
     * length or null array gives an empty map, and a repeated key keeps its last value.
     */
    public static Map<String, String> toMap(String[] keyValues) {
        Map<String, String> attributes = NodeCollectionUtils.newHashMap();
        if (keyValues != null && keyValues.length % 2 == 0) {
            for (int i = 0; i < keyValues.length; i += 2) {
                attributes.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return attributes;
    }

    public static <T> T getItem(List<T> list, int position) {
        // A position at or past the end gives null; a negative position is passed to list.get
        // unchanged.
        return position >= list.size() ? null : list.get(position);
    }

    public static <I, O> ArrayList<O> map(Collection<? extends I> ins, Function<I, O> function) {
        ArrayList<O> toReturn = newArrayList();
        if (ins != null) {
            for (I in : ins) {
                toReturn.add(function.apply(in));
            }
        }
        return toReturn;
    }

    /**
     * Only elements for which the third function returns true are converted and collected.
     */
    public static <I, O> ArrayList<O> map(Collection<? extends I> ins, Function<I, O> function, Function<I, Boolean> rejectFunction) {
        ArrayList<O> toReturn = newArrayList();
        if (ins != null) {
            for (I in : ins) {
                if (rejectFunction.apply(in)) {
                    toReturn.add(function.apply(in));
                }
            }
        }
        return toReturn;
    }

    /**
     * Adds collections items to a map based on convertor logic.
     *
     * @param convertor   Convertor to convert list item to key.
     * @param collections List of collections.
     * @return map with Collections items
     */
    public static <T> Map<String, T> addToMap(Function<T, String> convertor, Collection<T>... collections) {
        HashMap<String, T> map = newHashMap();
        if (collections != null) {
            for (Collection<T> collection : collections) {
                if (NodeCollectionUtils.isNotEmpty(collection)) {
                    for (T t : collection) {
                        String key = convertor.apply(t);
                        // Keys are applied across collections in order, so a later item with the
                        // same key replaces an earlier one; null or empty collections are skipped.
                        map.put(key, t);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Edits the given list in place and returns that same list. For sections A{x,y} and B{x} with
     * resource "x", A keeps {y} and B is removed entirely.
     */
    public static <K extends BaseNode, T extends BaseListSection<K>> List<T> remove(List<T> listSection, String resource) {
        if (resource != null && !NodeCollectionUtils.isEmpty(listSection)) {
            Iterator<T> tIterator = listSection.iterator();
            while (tIterator.hasNext()) {
                T t = tIterator.next();
                List<K> items = t.getItems();
                Iterator<K> iterator = items.iterator();
                while (iterator.hasNext()) {
                    K next = iterator.next();
                    // Items with a null id are never matched.
                    if (next.getId() != null && next.getId().equals(resource)) {
                        iterator.remove();
                    }
                }
                // Also drops sections whose item lists were empty before this call.
                if (NodeCollectionUtils.isEmpty(items)) {
                    tIterator.remove();
                }
            }
        }
        return listSection;
    }
}
