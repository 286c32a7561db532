/*
 * Checks DataSourceUtils against in-memory HSQLDB. It covers the database type read from the
 * driver class name, the DataSource found behind a Hibernate SessionFactory held by a dao, a query
 * run through the JdbcTemplate built from it, and a raw connection unwrapped from the dbcp pool.
 * Each dao is a dynamic proxy, so no dao class is needed.
 */
package com.renletro.springext.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.renletro.springext.dao.IBaseDao;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.dbcp.DelegatingConnection;
import org.hibernate.SessionFactory;
import org.hsqldb.jdbc.JDBCConnection;
import org.junit.Test;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

public class DataSourceUtilsTest {

	/**
	 * Each pool points at the same in-memory database, named springext, as user SA with no
	 * password.
	 */
	private static BasicDataSource dataSource(String driver) {
		BasicDataSource ds = new BasicDataSource();
		ds.setDriverClassName(driver);
		ds.setUrl("jdbc:hsqldb:mem:springext");
		ds.setUsername("SA");
		return ds;
	}

	/** The caller's dao, answering getSessionFactory() and getDataSource(). */
	private static IBaseDao dao(final Object sessionFactory, final DataSource ds) {
		// The proxy answers getSessionFactory with sessionFactory and every other method,
		// getDataSource included, with ds.
		return (IBaseDao) Proxy.newProxyInstance(IBaseDao.class.getClassLoader(),
				new Class[] { IBaseDao.class },
				(proxy, method, args) -> method.getName().equals("getSessionFactory") ? sessionFactory : ds);
	}

	@Test
	public void readsDbTypeFromDriverName() {
		assertEquals(DBTypeEnum.HSQL, DataSourceUtils.getDbType(dataSource("org.hsqldb.jdbc.JDBCDriver")));
		assertEquals(DBTypeEnum.MySQL, DataSourceUtils.getDbType(dataSource("com.mysql.jdbc.Driver")));
		assertEquals(DBTypeEnum.Informix, DataSourceUtils.getDbType(dataSource("com.informix.jdbc.IfxDriver")));
		// A driver name of no known type gives null.
		assertNull(DataSourceUtils.getDbType(dataSource("org.example.Driver")));
		// For each enum constant, the lowercase database name must equal getName in lower case.
		for (DBTypeEnum type : DBTypeEnum.values()) {
			assertEquals(type.getName().toLowerCase(), type.getLowerCaseDBName());
		}
	}

	@Test
	public void findsDataSourceOfHibernateSessionFactory() throws Exception {
		BasicDataSource ds = dataSource("org.hsqldb.jdbc.JDBCDriver");
		LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
		factory.setDataSource(ds);
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.HSQLDialect");
		factory.setHibernateProperties(props);
		// afterPropertiesSet builds the session factory, so it has to run before getObject.
		factory.afterPropertiesSet();
		try {
			// The dao's own DataSource is null, so the one found can only come from the session
			// factory.
			IBaseDao dao = dao(factory.getObject(), null);
			assertSame(ds, DataSourceUtils.getDataSource(dao));
			// SA is a system user of the fresh database, so the count is 1.
			assertEquals(1, DataSourceUtils.getSimpleJdbcTemplate(dao).queryForInt(
					"select count(*) from information_schema.system_users where user_name = ?", "SA"));
			// This SessionFactory proxy returns null from every method and was not built from a
			// DataSource, and the test expects null for it.
			Object other = Proxy.newProxyInstance(SessionFactory.class.getClassLoader(),
					new Class[] { SessionFactory.class }, (proxy, method, args) -> null);
			assertNull(DataSourceUtils.getDataSource(dao(other, null)));
		} finally {
			// The session factory is destroyed before the pool it uses is closed.
			factory.destroy();
			ds.close();
		}
	}

	@Test
	public void unwrapsPooledConnection() throws Exception {
		BasicDataSource ds = dataSource("org.hsqldb.jdbc.JDBCDriver");
		// BasicDataSource gives access to the underlying connection only when this flag is set.
		ds.setAccessToUnderlyingConnectionAllowed(true);
		Connection conn = DataSourceUtils.getConnection(dao(null, ds));
		// The result is not the dbcp wrapper, yet it unwraps to the driver's own connection class.
		assertFalse(conn instanceof DelegatingConnection);
		assertNotNull(conn.unwrap(JDBCConnection.class));
		conn.close();
		// closing gives the connection back to the pool
		assertEquals(0, ds.getNumActive());
		ds.close();
	}
}
