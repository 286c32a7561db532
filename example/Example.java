import com.renletro.springext.beans.GlobalConfig;

import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Loads context.xml from the working directory, as an application wires the library, and prints
 * the class path that the configurer filled in and items of global.xml read through GlobalConfig.
 */
public class Example {

  public static void main(String[] args) {
    // FileSystemXmlApplicationContext resolves context.xml against the working directory, so run
    // the example from the folder that holds it.
    FileSystemXmlApplicationContext ctx = new FileSystemXmlApplicationContext("context.xml");
    try {
      System.out.println("classes folder: " + ctx.getBean("classesFolder"));
      GlobalConfig config = ctx.getBean(GlobalConfig.class);
      System.out.println("db.url: " + config.getStringItemByArea("db", "url"));
      System.out.println("db.poolSize: " + config.getLongItemByArea("db", "poolSize"));
      System.out.println("status: " + config.getLongItemsByArea("status"));
    } finally {
      // Closing in finally destroys the context's singletons even when a lookup or print throws.
      ctx.close();
    }
  }
}
