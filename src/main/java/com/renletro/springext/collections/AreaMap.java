/*
 * A LinkedHashMap whose toString lists its entries in insertion order, one "key => value" line
 * each, between "AreaMap(" and ")".
 */
package com.renletro.springext.collections;

import com.renletro.springext.utils.ListString;

import java.util.LinkedHashMap;
import java.util.Set;

public class AreaMap<K, V> extends LinkedHashMap<K, V> {

  @Override
  public String toString() {
    ListString result = new ListString();
    result.setEndsWarp("\n");
    result.append("AreaMap(");
    Set<K> keys = keySet();
    for(K key : keys) {
      // A null key or value makes this call throw NullPointerException.
      result.append(1, key.toString()+" => "+get(key).toString());
    }
    result.append(")");
    return result.toString();
  }

}
