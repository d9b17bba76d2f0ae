/*
 * Performs JNDI lookups that return null for a null context or an empty name, and reject names
 * outside the java: namespace.
 */
package com.synevik.library;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JndiLookup {

  public static Context createInitialContext() throws NamingException {
    return new InitialContext();
  }

  private static void checkJndiName(final String name) throws NamingException {
    // A name such as comp/env/x fails here before the context is queried.
    if (!name.startsWith("java:")) {
      throw new NamingException("JNDI name must start with java: but was " + name);
    }
  }

  public static Object lookup(final Context context, final String name) throws NamingException {
    if (context == null) {
      return null;
    }

    if (StringUtils2.isEmpty(name)) {
      return null;
    }

    checkJndiName(name);
    return context.lookup(name);
  }

  public static String lookupString(final Context context, final String name) throws NamingException {
    // A non-String result raises ClassCastException; a null result passes through as null.
    return (String) lookup(context, name);
  }
}
