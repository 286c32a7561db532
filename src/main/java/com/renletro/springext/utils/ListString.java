/*
 * Accumulates text as a list of items and joins them with no separator in toString. Each item is
 * indented by two spaces per layer and ended by the current endsWarp string. Named bookmarks
 * record a slot's index, layer and head text, so the slot can later be overwritten with content
 * produced afterwards.
 */
package com.renletro.springext.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListString {
	private final static String HEAD_CHAR = "  ";

	private class BookMark {
		public int index;
		public int layer;
		public String headString;

		public BookMark(int index, int layer, String headString) {
			this.index = index;
			this.layer = layer;
			this.headString = headString;
		}
	}

	/**
	 * endsWarp is added when an item is built, so changing it affects only later items.
	 */
	private String endsWarp = "";
	private ArrayList<String> items = new ArrayList<String>();
	private Map<String, BookMark> bookmarks = new HashMap<String, BookMark>(0);

	public ListString() {
	}

	public void setEndsWarp(String endsWarp) {
		this.endsWarp = endsWarp;
	}

	public boolean appendBookMark(String name) {
		return appendBookMark(0, name, "");
	}

	public boolean appendBookMark(int layer, String name, String headString) {
		return insertBookMark(items.size(), layer, name, headString);
	}

	public boolean insertBookMark(int index, int layer, String name,
			String headString) {
		// A duplicate name returns false and inserts nothing.
		if (bookmarks.containsKey(name)) {
			return false;
		}
		insert(index, layer, headString);
		// The stored index is not adjusted by later insert calls, so inserting before a bookmark
		// changes which item a replace overwrites.
		bookmarks.put(name, new BookMark(index, layer, headString));
		return true;
	}

	/**
	 * 用书签的默认层
	 * 
	 * @param name
	 * @param context
	 */
	public void replaceBookMark(String name, String context) {
		// An unknown name is ignored.
		if (bookmarks.containsKey(name)) {
			BookMark bm = bookmarks.get(name);
			items.set(
					bm.index,
					(repeat(bm.layer) + bm.headString
							+ replaceEndWarp(bm.layer, context) + endsWarp));
		}
	}

	public void replaceBookMark(String name, int layer, String context) {
		if (bookmarks.containsKey(name)) {
			BookMark bm = bookmarks.get(name);
			items.set(
					bm.index,
					(repeat(layer) + bm.headString
							+ replaceEndWarp(layer, context) + endsWarp));
		}
	}

	public boolean append(String str) {
		return append(0, str);
	}

	public boolean append(int layer, String str) {
		return items.add(repeat(layer) + replaceEndWarp(layer,str) + endsWarp);
	}

	public void insert(int index, int layer, String str) {
		items.add(index, (repeat(layer) + replaceEndWarp(layer,str) + endsWarp));
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (String item : items) {
			buf.append(item);
		}
		return buf.toString();
	}

	private String repeat(int repeat) {
		if (repeat == 0)
			return "";
		if (repeat == 1)
			return HEAD_CHAR;
		StringBuffer buf = new StringBuffer(HEAD_CHAR.length() * repeat);
		for (int i = 0; i < repeat; i++) {
			buf.append(HEAD_CHAR);
		}
		return buf.toString();
	}

	private String replaceEndWarp(int layer,String s) {
		// Every embedded newline gets the layer's indent after it, e.g. layer 1 and "a\nb" give "
		// a\n  b".
		return s.replaceAll("\n", "\n".concat(repeat(layer)));
	}
}
