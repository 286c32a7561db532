/*
 * Replaces the literal token "$(classpath)" in the string values of every other bean definition in
 * the factory with the path that SystemUtils.getClassPath("") returns. Spring passes in the bean's
 * own name and factory through the aware setters before it calls postProcessBeanFactory, which
 * uses them to skip this bean's own definition. A BeanDefinitionVisitor walks each definition and
 * sends its string values through the inner resolver.
 */
package com.renletro.springext.beans;

import com.renletro.springext.utils.SystemUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionVisitor;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.util.StringValueResolver;

public class ClassPathPlaceholderConfigurer implements BeanNameAware,
    BeanFactoryAware, BeanFactoryPostProcessor {
  private String beanName;
  private BeanFactory beanFactory;

  public String getBeanName() {
    return beanName;
  }

  public void setBeanName(String beanName) {
    this.beanName = beanName;
  }

  public BeanFactory getBeanFactory() {
    return beanFactory;
  }

  public void setBeanFactory(BeanFactory beanFactory) {
    this.beanFactory = beanFactory;
  }

  public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
    StringValueResolver valueResolver = new ClassPathStringValueResolver();
    BeanDefinitionVisitor visitor = new BeanDefinitionVisitor(valueResolver);

    String[] beanNames = beanFactory.getBeanDefinitionNames();
    for (String beanName : beanNames) {
      // The skip needs both the name and the factory to match. If the setters were never called,
      // the fields are null and no definition is skipped.
      if (beanName.equals(this.beanName) && beanFactory.equals(this.beanFactory)) {
        continue;
      }
      BeanDefinition def = beanFactory.getBeanDefinition(beanName);
      try {
        visitor.visitBeanDefinition(def);
      } catch (BeanDefinitionStoreException e) {
        // The rethrow adds the definition's resource description and bean name so the failing
        // definition can be found. Only the message of the original exception is carried over.
        throw new BeanDefinitionStoreException(def.getResourceDescription(),
                beanName, e.getMessage());
      }
    }
  }

  private class ClassPathStringValueResolver implements StringValueResolver {
    private final Log log = LogFactory.getLog(ClassPathStringValueResolver.class);
    /**
     * The literal form is used for the cheap indexOf test.
     */
    private static final String CLASS_PATH = "$(classpath)";
    /**
     * The same token escaped for a regex, because "$", "(" and ")" are regex metacharacters.
     */
    private static final String REG_CLASS_PATH = "\\$\\(classpath\\)";

    /**
     * Computed once, when the resolver is created, which happens once per postProcessBeanFactory
     * call.
     */
    private final String classPath = SystemUtils.getClassPath("");

    public String resolveStringValue(String strVal) throws BeansException {
      return parseStringValue(strVal);
    }

    private String parseStringValue(String strVal) throws BeansException {
      String s = strVal;
      // Values without the token skip the regex replacement and the logging. For example,
      // "$(classpath)conf/a.xml" with a class path of "/app/classes/" becomes
      // "/app/classes/conf/a.xml".
      int startIndex = s.indexOf(CLASS_PATH);

      if (startIndex != -1) {
        // Every occurrence is replaced. The path is quoted, so a "$" or "\" inside it stays.
        s = s.replaceAll(REG_CLASS_PATH, java.util.regex.Matcher.quoteReplacement(classPath));
        if (log.isInfoEnabled()) {
          log.info("parseStringValue(String) : " + "src=" + strVal + "; new=" + s);
        }
      }

      return s;
    }
  }
}
