/*
 * Checks that ClassPathPlaceholderConfigurer replaces the $(classpath) marker in bean values with
 * the class path root folder. The first test goes through an XML context and expects the bean
 * "plain" to come back unchanged. The second applies the configurer straight to a bean factory
 * whose class path root has a dollar sign in its name, and expects that name to come through
 * unchanged.
 */
package com.renletro.springext.beans;

import static org.junit.Assert.assertEquals;

import com.renletro.springext.utils.SystemUtils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ClassPathPlaceholderConfigurerTest {

  @Test
  public void fillsInClassPathInXmlContext() {
    ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath-context.xml");
    try {
      assertEquals(SystemUtils.getClassPath("") + "x", ctx.getBean("path"));
      assertEquals("plain", ctx.getBean("plain"));
    } finally {
      ctx.close();
    }
  }

  @Test
  public void keepsDollarOfClassPath() throws Exception {
    // The folder must exist, because File.toURI adds the trailing slash that marks a directory URL
    // only for an existing directory.
    File dir = new File("target/app$1");
    dir.mkdirs();
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    // With a null parent, getResource("") inside SystemUtils.getClassPath resolves to this folder,
    // so the expected path is known.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {dir.toURI().toURL()}, null));
    try {
      DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
      factory.registerBeanDefinition("path", BeanDefinitionBuilder.genericBeanDefinition(String.class)
          .addConstructorArgValue("$(classpath)x").getBeanDefinition());
      // postProcessBeanFactory is called directly, so no application context is needed.
      new ClassPathPlaceholderConfigurer().postProcessBeanFactory(factory);
      assertEquals(dir.getAbsolutePath() + File.separator + "x", factory.getBean("path"));
    } finally {
      // Restoring the original loader keeps later tests from resolving the class path to the
      // temporary folder.
      thread.setContextClassLoader(old);
    }
  }
}
