/*
 * Reads a properties stream into a new LinkedHashMap by passing that map to the inherited load,
 * and handleItem puts each key and value it receives into the map.
 */
package com.renletro.springext.collections;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * it could load properties file items to map collection
 */
public class LinkedMapProperties extends PropertiesExt {
  
  /**
   * Synchronized on this instance. Each call returns a fresh map.
   */
  public synchronized Map<String,String> loadToMap(InputStream inStream) throws IOException {
    Map<String,String> result = new LinkedHashMap<String,String>();
    load(result, inStream);
    return result;
  }
  
  @Override
  public void handleItem(Map<String,String> map, String key, String value) {
    // A null map is ignored without error.
    if(map != null) {
      map.put(key, value);
    }
  }
  
}
