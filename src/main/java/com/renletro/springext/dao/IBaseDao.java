/*
 * Declares data-access operations: saving, updating, deleting and finding entities by id or query
 * through Hibernate; access to the session factory, current session, data source and JDBC
 * connection; and single-value SQL queries that take a default. Most methods declare Spring's
 * unchecked DataAccessException.
 */
package com.renletro.springext.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public interface IBaseDao {
  public abstract void save(final Object entity) throws DataAccessException;

  public abstract void saveOrUpdate(final Object entity) throws DataAccessException;

  public abstract void saveOrUpdateAll(final Collection<?> entities) throws DataAccessException;

  public abstract void update(final Object entity) throws DataAccessException;

  public abstract void delete(final Object entity) throws DataAccessException;

  public abstract <T> void delete(final Class<T> clazz, Serializable id) throws DataAccessException;

  /**
   * Overloads with the query form below: find(Foo.class, "from Foo") binds here, because String is
   * Serializable and Java picks a non-varargs match before a varargs one.
   */
  public abstract <T> T find(final Class<T> clazz, final Serializable id) throws DataAccessException;

  public abstract List<?> find(final String sql, final Object... params) throws DataAccessException;

  public abstract <T> List<T> find(final Class<T> clazz, final String hql, final Object... params)
      throws DataAccessException;

  public abstract <T> List<T> findAll(final Class<T> clazz) throws DataAccessException;

  public abstract <T> T get(final Class<T> clazz, Serializable id) throws DataAccessException;

  /**
   * The default has the same type T as the result.
   */
  public abstract <T> T getElse(final Class<T> clazz, Serializable id, T defaultValue)
      throws DataAccessException;

  public abstract void flush() throws DataAccessException;

  public abstract void clear() throws DataAccessException;

  public abstract Query createQuery(String hql, Object... params) throws DataAccessException;

  public abstract SQLQuery createSQLQuery(String sql, Object... params) throws DataAccessException;

  public abstract SimpleJdbcTemplate getSimpleJdbcTemplate();

  public abstract <T> T findSingleBySQL(final String sql, final Class<T> clazz,
      final Object... params) throws DataAccessException;

  public abstract SessionFactory getSessionFactory();

  public abstract Session getCurrentSession() throws DataAccessException;

  public abstract void closeCurrentSession() throws DataAccessException;

  public abstract DataSource getDataSource();

  /**
   * Unlike the other methods, this declares the checked Exception, so callers must catch or
   * declare it.
   */
  public abstract Connection getConnection() throws Exception;

  /**
   * The default comes before the variable arguments, so it must always be passed in that position.
   */
  public abstract <T> T queryForObject(String sql, Class<T> clazz, T defaultValue, Object... args);

  public abstract Long queryForLong(String sql, Long defaultValue, Object... args);

  /**
   * The default is a primitive int while the result is an Integer.
   */
  public abstract Integer queryForInt(String sql, int defaultValue, Object... args);

  public abstract String queryForString(String sql, String defaultValue, Object... args);

  public abstract String getParam(String paramname);

}
