/*
 * Helpers that reach under a DAO's pooling and ORM layers. getConnection hands out the physical
 * connection behind a DBCP wrapper. getDataSource pulls the DataSource out of the Hibernate
 * session factory's settings, and getSimpleJdbcTemplate builds on it. getDbType maps a
 * DataSource's driver class name to a DBTypeEnum, using getDriverClassName (a reflective getter
 * lookup) and isInformix10Above (a probe query).
 */
package com.renletro.springext.utils;

import com.renletro.springext.dao.IBaseDao;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.commons.dbcp.DelegatingConnection;
import org.hibernate.SessionFactory;
import org.hibernate.connection.ConnectionProvider;
import org.hibernate.impl.SessionFactoryImpl;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.orm.hibernate3.LocalDataSourceConnectionProvider;
import org.springframework.util.ClassUtils;

/**
 * @Description 连接池相关的一些操作类
 */
public class DataSourceUtils {

	/**
	 * 获得dbcp的连接池降级为dbcp排除包装后的真实物理连接
	 * @param dao
	 * @return
	 * @throws Exception
	 */
	public static Connection getConnection(IBaseDao dao) throws Exception {
		// The caller receives a live connection and owns closing it; its calls go to the unwrapped
		// physical connection, and its close gives the pool wrapper back to the pool.
		Connection conn = dao.getDataSource().getConnection();
		if (conn instanceof DelegatingConnection) {
			final Connection pooled = conn;
			Connection nativeCon = ((DelegatingConnection) conn)
					.getInnermostDelegate();
			// When the innermost delegate is null, the connection reported by the metadata becomes
			// the physical target.
			final Connection target = nativeCon != null ? nativeCon : conn.getMetaData()
					.getConnection();
			// The proxy implements every interface of the physical class, so callers can cast it
			// to driver-specific interfaces.
			conn = (Connection) Proxy.newProxyInstance(target.getClass().getClassLoader(),
					ClassUtils.getAllInterfaces(target), new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							// The no-argument close goes to the pool wrapper, so the connection
							// returns to the pool instead of being shut.
							if (method.getName().equals("close") && method.getParameterTypes().length == 0) {
								pooled.close();
								return null;
							}
							try {
								return method.invoke(target, args);
							} catch (InvocationTargetException e) {
								// Rethrowing the cause lets callers see the driver's own exception
								// rather than the reflection wrapper.
								throw e.getTargetException();
							}
						}
					});
		}
		return conn;
	}

	/**
	 * 获得当前SessionFactory绑定的DataSource对象，仅用于LocalDataSourceConnectionProvider
	 * 
	 * @param dao
	 * @return
	 */
	public static DataSource getDataSource(IBaseDao dao) {
		// Gives null unless the factory is a SessionFactoryImpl whose provider is
		// LocalDataSourceConnectionProvider; exceptions are printed and also give null.
		try {
			SessionFactory sf = dao.getSessionFactory();
			if (sf instanceof SessionFactoryImpl) {
				ConnectionProvider cp = ((SessionFactoryImpl) sf).getSettings()
						.getConnectionProvider();
				if (cp instanceof LocalDataSourceConnectionProvider) {
					return ((LocalDataSourceConnectionProvider) cp)
							.getDataSource();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static SimpleJdbcTemplate getSimpleJdbcTemplate(IBaseDao dao) {
		DataSource ds = getDataSource(dao);
		if (ds != null) {
			return new SimpleJdbcTemplate(ds);
		}
		return null;
	}

	/**
	 * 获得当前连接池对应的数据库类型
	 * 
	 * @param ds
	 * @return
	 */
	public static DBTypeEnum getDbType(DataSource ds) {
		// Types are tried in declaration order as substrings, e.g. com.mysql.jdbc.Driver contains
		// mysql and gives MySQL; null means nothing matched.
		String driverClassName = getDriverClassName(ds).toLowerCase();
		for (DBTypeEnum type : DBTypeEnum.values()) {
			// Any Informix name settles the family at once and the probe picks Informix10 or
			// Informix, so Informix11 is never returned.
			if (DBTypeEnum.isInformix(type)) {
				if (driverClassName.indexOf(type.getName()) > -1) {
					if (isInformix10Above(ds))
						return DBTypeEnum.Informix10;
					else
						return DBTypeEnum.Informix;
				}
			} else if (driverClassName.indexOf(type.getName()) > -1)
				return type;
		}
		return null;
	}

	private static boolean isInformix10Above(DataSource ds) {
		try {
			// The probe reads no rows: true only if the server accepts this syntax, false on any
			// exception.
			new JdbcTemplate(ds)
					.queryForList("select skip 0 0 from systables where 1=0");
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private static String getDriverClassName(DataSource ds) {
		String result = "";
		try {
			Method m = null;
			Class clazz = ds.getClass();
			String[] methodNames = { "getDriverClassName", "getDriverClass",
					"getDriver" };
			// Known getter names are tried in this order and the first that exists wins.
			for (String methodName : methodNames) {
				try {
					m = clazz.getMethod(methodName);
				} catch (NoSuchMethodException e) {
					continue;
				}
				if (m != null)
					break;
			}
			if (m == null) {
				// Fallback: the first public no-argument String getter whose lower-cased name
				// starts with getdriver and has no url in it.
				for (Method method : clazz.getMethods()) {
					String methodName = method.getName().toLowerCase();
					if (methodName.startsWith("getdriver")
							&& method.getReturnType().equals(String.class)
							&& method.getParameterTypes().length == 0
							&& methodName.indexOf("url") == -1) {
						m = method;
						break;
					}
				}
			}
			if (m == null)
				result = "";
			else
				result = m.invoke(ds).toString();
		} catch (Exception e) {
			// A failure leaves the empty string, which getDbType matches to no type.
			e.printStackTrace();
		}
		return result;
	}
}
