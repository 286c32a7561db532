package com.renletro.springext.collections;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Reads a properties stream as Properties.load does and hands each item to handleItem, in the
 * order that the items stand in the stream.
 */
public abstract class PropertiesExt extends Properties {
  private transient Map<String,String> target;
  private transient boolean routing;

  public synchronized void load(Map<String,String> map, InputStream inStream) throws IOException {
    target = map;
    // Only while routing is set does put send items to handleItem instead of this table.
    routing = true;
    try {
      load(inStream);
    } finally {
      // Reset in finally so a failed load leaves later put calls storing normally and drops the
      // map.
      routing = false;
      target = null;
    }
  }

  public abstract void handleItem(Map<String,String> map, String key, String value);

  /**
   * Properties.load stores each item through put, so items read by load(Map, InputStream) go to
   * handleItem instead.
   */
  @Override
  public synchronized Object put(Object key, Object value) {
    if(!routing) {
      return super.put(key, value);
    }
    handleItem(target, (String)key, (String)value);
    // Nothing was stored in this table, so there is no previous value.
    return null;
  }
}
