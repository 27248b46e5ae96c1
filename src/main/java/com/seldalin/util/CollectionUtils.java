/*
 * Static helpers that treat a null collection, map or array as empty. The builders return fresh
 * mutable ArrayList, HashSet, ArrayDeque and HashMap instances. The Function interface serves both
 * as a keep-predicate for reject and map and as a key or value mapper.
 */
package com.seldalin.util;

import android.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Utils for dealing with {@link java.util.Collection}
 *
 */
public class CollectionUtils {

	public static <T> boolean isNotEmpty(Collection<T> collection) {
		return !isEmpty(collection);
	}

	public static <T> boolean isEmpty(Collection<T> collection) {
		return collection == null || collection.isEmpty();
	}
	
	public static <T,K> boolean isNotEmpty(Map<T,K> map) {
		return !isEmpty(map);
	}
	
	public static <T> boolean contains(Collection<T> collection, T object){
		// A null or empty collection returns false without calling contains on it.
		return isNotEmpty(collection) ? collection.contains(object) : false;
	}
	
	public static <T,K> boolean isEmpty(Map<T,K> map) {
		return map == null || map.isEmpty();
	}
	
	public static <T> int size(Collection<T> collection) {
		return isEmpty(collection) ? 0 : collection.size();
	}
	

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}
	
	public static <T> ArrayDeque<T> newArrayDeque() {
		return new ArrayDeque<T>();
	}
	
	public static <T> ArrayDeque<T> newArrayDeque(int capacity) {
		return new ArrayDeque<T>(capacity);
	}
	
	public static <T> ArrayList<T> newArrayList(int capacity) {
		return new ArrayList<T>(capacity);
	}
	
	public static <T> ArrayList<T> newArrayList(T... ts) {
		ArrayList<T> arrayList = newArrayList();
		// An explicit null array yields an empty list, because addAll skips null arrays.
		addAll(arrayList,ts);
		return arrayList;
	}
	
	public static <T> HashSet<T> newHashSet() {
		return new HashSet<T>();
	}
	
	@SuppressWarnings("unchecked")
	public static <T> HashSet<T> newHashSet(T... ts) {
		HashSet<T> hashSet = newHashSet();
		addAll(hashSet, ts);
		return hashSet;
	}
	
	public static <T,K> HashMap<T,K> newHashMap(Pair<T,K>... pairs) {
		HashMap<T,K> hashmap = newHashMap() ;
		if(pairs!=null) {
			for(Pair<T,K> pair : pairs) {
				// When two pairs share a key, the later pair's value wins, since put overwrites.
				hashmap.put(pair.first, pair.second);
			}
		}
		
		return hashmap;
	}
	
	public static <T,K> HashMap<T,K> newHashMap() {
		return new HashMap<T, K>() ;
	}

	
	public static <T> void addAll(Collection<T> collections, T[] ts) {
		if(ts!=null) {
			Collections.addAll(collections, ts);
		}
	}

	/**
	 * Keeps, rather than drops, each element for which function returns true. For example, with an
	 * "is even" function, [1,2,3,4] gives [2,4]. The result keeps the iteration order of the
	 * input.
	 */
	public static <I> ArrayList<I> reject(Collection<? extends I> ins, Function<I,Boolean> function) {
		ArrayList<I> toReturn = newArrayList();
		if(ins!=null) {
			for(I in : ins) {
				if(function.apply(in)) {
					toReturn.add(in);
				}
			}
		}
		return toReturn;
	}
	
	public static <I> ArrayList<I> reject(I[] ins, Function<I,Boolean> function) {
		ArrayList<I> toReturn = newArrayList();
		if(ins!=null) {
			for(I in : ins) {
				if(function.apply(in)) {
					toReturn.add(in);
				}
			}
		}
		return toReturn;
	}
	
	
	public static interface Function<I,O> {
		public O apply(I input);
	}

	public static <T> void add(List<T> list, T type) {
		// A null element is skipped, so the list never gains a null through this method.
		if(type!=null) {
			list.add(type);
		}
		
	}

	public static Map<String,String> toMap(String[] keyValues) {
		Map<String,String> attributes = newHashMap();
		// Pairs come from even and odd positions. For example, {"a","1","b","2"} gives {a=1, b=2},
		// while an odd-length array such as {"a","1","b"} gives an empty map. A repeated key keeps
		// its last value.
		if (keyValues != null && keyValues.length % 2 == 0) {
			for (int i = 0; i < keyValues.length; i += 2) {
				attributes.put(keyValues[i], keyValues[i + 1]);
			}
		}
		
		return attributes;
	}

	public static <T> T getItem(List<T> items, int index) {
		// An index at or past the end returns null. A negative index goes to List.get, which
		// throws IndexOutOfBoundsException.
		return index >= items.size()? null : items.get(index);
	}

	public static <I,O> ArrayList<O> map(Collection<? extends I> ins, Function<I,O> function) {
		ArrayList<O> toReturn = newArrayList();
		if(ins!=null) {
			for(I in : ins) {
				toReturn.add(function.apply(in));
			}
		}
		return toReturn;
	}
	
	/**
	 * An element is passed to function only when rejectFunction returns true for it. Elements that
	 * fail the check produce no output entry.
	 */
	public static <I,O> ArrayList<O> map(Collection<? extends I> ins, Function<I,O> function, Function<I,Boolean> rejectFunction) {
		ArrayList<O> toReturn = newArrayList();
		if(ins!=null) {
			for(I in : ins) {
				if(rejectFunction.apply(in)) {
					toReturn.add(function.apply(in));	
				}
			}
		}
		return toReturn;
	}
	
	/**
	 * Each element is stored under the key that function produces. When keys collide, within one
	 * collection or across collections, the element seen last wins. Null or empty collections are
	 * skipped.
	 */
	public static <T> Map<String,T> addToMap(Function<T,String> function, Collection<T>... collections) {
		HashMap<String, T> map = newHashMap();
		if(collections!=null) {
			for(Collection<T> collection : collections) {
				if(isNotEmpty(collection)) {
					for(T t : collection) {
						String key = function.apply(t);
						map.put(key, t);
					}
				}
			}
		}
		
		return map;
	}

}
