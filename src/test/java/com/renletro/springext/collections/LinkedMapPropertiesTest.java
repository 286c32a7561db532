/*
 * Checks that LinkedMapProperties.loadToMap parses as Properties.load does, including comments,
 * all three separators and continued lines, while keeping each key in its first-seen place.
 */
package com.renletro.springext.collections;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class LinkedMapPropertiesTest {

  @Test
  public void loadsItemsInFileOrder() throws Exception {
    // The second z=4 replaces the value, but z keeps its first position.
    String text = "# comment\nz=1\na:2\nm 3\nlong=x\\\n    y\nz=4\n";
    assertEquals("{z=4, a=2, m=3, long=xy}",
        new LinkedMapProperties().loadToMap(new ByteArrayInputStream(text.getBytes("ISO-8859-1"))).toString());
  }
}
