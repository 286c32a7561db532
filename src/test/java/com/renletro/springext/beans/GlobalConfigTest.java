/*
 * Checks that GlobalConfig, registered as a singleton in a bare context, reads global.xml from the
 * folder above the class path root. With both global.xml and global.conf present, it sees only
 * global.xml's items, and a key repeated within an area keeps its first value.
 */
package com.renletro.springext.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renletro.springext.utils.SystemUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;

public class GlobalConfigTest {
	/**
	 * Both paths are built the way SystemUtils.getWebInfPath places them, so they land where
	 * GlobalConfig looks.
	 */
	private final File xml = new File(SystemUtils.getWebInfPath() + "global.xml");
	private final File conf = new File(SystemUtils.getWebInfPath() + "global.conf");

	/**
	 * Deleting after each test stops the files from affecting later tests in the same folder.
	 */
	@After
	public void removeFiles() {
		xml.delete();
		conf.delete();
	}

	@Test
	public void readsFirstGlobalFileUnderWebInf() throws Exception {
		Files.write(xml.toPath(), ("<global><area name=\"db\"><item key=\"host\" value=\"local\"/>"
				+ "<item key=\"port\" value=\"9001\"/><item key=\"host\" value=\"other\"/></area></global>").getBytes("UTF-8"));
		Files.write(conf.toPath(), "<global><area name=\"db\"><item key=\"user\" value=\"sa\"/></area></global>".getBytes("UTF-8"));
		StaticApplicationContext ctx = new StaticApplicationContext();
		ctx.registerSingleton("globalConfig", GlobalConfig.class);
		ctx.refresh();
		GlobalConfig config = ctx.getBean(GlobalConfig.class);
		// "host" appears twice in the area, and the first value, "local", wins over "other".
		assertEquals("local", config.getStringItemByArea("db", "host"));
		assertEquals(Long.valueOf(9001), config.getLongItemByArea("db", "port"));
		// "user" exists only in global.conf, so it is null here.
		assertNull(config.getStringItemByArea("db", "user"));
		ctx.close();
	}
}
