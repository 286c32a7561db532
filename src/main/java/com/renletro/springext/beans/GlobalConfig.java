/*
 * Loads global settings into the inherited area map once Spring has set the bean's properties. It
 * searches the WEB-INF path first and the Java application path only if the first search finds no
 * file.
 */
package com.renletro.springext.beans;

import com.renletro.springext.collections.MapContainer;
import com.renletro.springext.utils.SystemUtils;

import java.io.File;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.InitializingBean;

public class GlobalConfig extends MapContainer implements InitializingBean {
	/**
	 * The names are tried in this order, and only the first existing file is read. Every file is
	 * parsed as XML, whatever its extension.
	 */
	private static final String[] GLOBAL_FILES = {"globalList.xml", "global.xml", "global.conf"};

	public void afterPropertiesSet() throws Exception {
		if(!loadConfigs(SystemUtils.getWebInfPath())) {
			loadConfigs(SystemUtils.getJavaApplicationPath());
		}
	}

	private boolean loadConfigs(String path) throws Exception {
		for(String filename : GLOBAL_FILES) {
			// The name is appended without a separator, so the path must already end with one.
			File file = new File(path + filename);
			if(file.exists() && file.isFile()) {
				loadGlobalConfig(file);
				return true;
			}
		}
		return false;
	}

	private void loadGlobalConfig(File file) throws Exception {
		Document doc = new SAXReader().read(file);
		List<Element> areas = doc.getRootElement().elements();
		for(Element area : areas) {
			String areaName = area.attributeValue("name");
			List<Element> entrys = area.elements();
			for(Element entry : entrys) {
				// Each child of the root is an area named by its "name" attribute, and each of its
				// children gives a key and a value. A key that appears again in the same area
				// keeps its first value.
				addItemByArea(areaName, entry.attributeValue("key"), entry.attributeValue("value"));
			}
		}
	}
}
