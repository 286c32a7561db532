/*
 * Holds named areas, each a map from keys to string values, in a single map keyed by area name.
 * Adding an item creates an AreaMap for a new area, and lookups return null when the area or the
 * key is absent. The typed getters cast an area to string keys or parse its keys or values as
 * Long.
 */
package com.renletro.springext.collections;

import com.renletro.springext.utils.ListString;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapContainer {
  @SuppressWarnings("unchecked")
  private Map<String, Map<?, String>> areas = new HashMap<String, Map<?, String>>();

  /**
   * Replaces every existing area and keeps the given map itself, not a copy.
   */
  public void setAreas(Map<String, Map<?, String>> areas) {
    this.areas = areas;
  }

  public boolean containsArea(String name) {
    return areas.containsKey(name);
  }

  public boolean containsKeyOnArea(String name, Object key) {
    Map<?,String> m = getAreaByName(name);
    if(m != null) {
      return m.containsKey(key);
    }
    return false;
  }
  
  @SuppressWarnings("unchecked")
  public Map<?,String> getAreaByName(String name) {
    if(areas.containsKey(name)) {
      return areas.get(name);
    }
    
    return null;
  }

  @SuppressWarnings("unchecked")
  public void addArea(String name, AreaMap map) {
    // A new name stores the given map itself. For an existing name the entries are merged, and
    // incoming values overwrite those with equal keys.
    if(!areas.containsKey(name)) {
      areas.put(name, map);
    } else {
      Map existing = areas.get(name);
      if(existing != null) {
        existing.putAll(map);
      }
    }
  }
  
  @SuppressWarnings("unchecked")
  public Object getItemByArea(String name, Object key) {
    if(areas.containsKey(name)) {
      return areas.get(name).get(key);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public void addItemByArea(String name, Object key, Object value) {
    if(areas.containsKey(name)) {
      Map map = areas.get(name);
      // The first value for a key wins. After addItemByArea("a","k","1") and then ("a","k","2"),
      // the area still holds "1".
      if(!map.containsKey(key)) {
        map.put(key, value);
      }
    } else {
      Map map = new AreaMap();
      map.put(key, value);
      areas.put(name, map);
    }
  }

  @SuppressWarnings("unchecked")
  public Map<String, String> getStringItemsByArea(String name) {
    // The cast is unchecked, so entries are not checked here, and a missing area returns null.
    return (Map<String,String>)getAreaByName(name);
  }

  public Map<Long, String> getLongItemsByArea(String name) {
    Map<Long, String> res = new AreaMap<Long, String>();
    for (Map.Entry<String, String> entry : getStringItemsByArea(name).entrySet()) {
      // Each key must parse as a decimal long, for example "42" becomes 42L; otherwise
      // NumberFormatException is thrown. The AreaMap keeps the area's iteration order.
      res.put(Long.parseLong(entry.getKey()), entry.getValue());
    }
    return res;
  }

  @SuppressWarnings("unchecked")
  public String getStringItemByArea(String name, String mapkey) {
    Map<String, String> map = (Map<String,String>)getAreaByName(name);
    if(map != null && map.containsKey(mapkey)) {
      return map.get(mapkey);
    }
    return null;
  }
  
  @SuppressWarnings("unchecked")
  public Long getLongItemByArea(String name, String mapkey) {
    Map<String, String> map = (Map<String,String>)getAreaByName(name);
    if(map != null && map.containsKey(mapkey)) {
      String s = map.get(mapkey);
      // An empty value returns null instead of failing to parse. A non-numeric value throws
      // NumberFormatException.
      if(s.length() > 0) {
        return Long.parseLong(s);
      }
    }
    return null;
  }
  
  @Override
  public String toString() {
    ListString result = new ListString();
    result.setEndsWarp("\n");
    result.append("MapContainer(");
    Set<Map.Entry<String, Map<?, String>>> entrys = areas.entrySet();
    for(Map.Entry<String, Map<?, String>> entry : entrys) {
      // The area name and the area's own toString are appended as separate lines.
      result.append(1, entry.getKey());
      result.append(1, entry.getValue().toString());
    }
    result.append(")");
    return result.toString();
  }

}
