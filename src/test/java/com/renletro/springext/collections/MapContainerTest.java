/*
 * Checks MapContainer's areas. Items added one at a time and a whole AreaMap added under the same
 * name merge into one area. getLongItemsByArea reads the text keys back as Long keys, and toString
 * gives an indented layout. Also checks how getLongItemByArea treats empty and non-numeric values.
 */
package com.renletro.springext.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MapContainerTest {

  @Test
  public void mergesAreasAndListsThem() {
    MapContainer container = new MapContainer();
    container.addItemByArea("ids", "1", "one");
    AreaMap<String, String> more = new AreaMap<String, String>();
    more.put("2", "two");
    container.addArea("ids", more);
    // The key was stored as "1" but is found under 1L.
    assertEquals("one", container.getLongItemsByArea("ids").get(1L));
    assertEquals("two", container.getLongItemsByArea("ids").get(2L));
    assertEquals("MapContainer(\n  ids\n  AreaMap(\n    1 => one\n    2 => two\n  )\n  \n)\n", container.toString());
  }

  @Test
  public void longItemIsNullWhenEmptyAndFailsOnText() {
    MapContainer container = new MapContainer();
    container.addItemByArea("a", "empty", "");
    container.addItemByArea("a", "bad", "12a");
    // An empty value gives null, while "12a" throws NumberFormatException.
    assertNull(container.getLongItemByArea("a", "empty"));
    assertThrows(NumberFormatException.class, () -> container.getLongItemByArea("a", "bad"));
  }
}
