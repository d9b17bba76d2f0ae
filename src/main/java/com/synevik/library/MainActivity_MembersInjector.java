/*
 * Writes the view model factory, navigator holder and error reporter into the MainActivity fields
 * factory, navigationHolder and apiEvents. Those fields must stay public because MainActivity sits
 * in another package.
 */
package com.synevik.library;

import com.obrerex.tonadriver.activity.MainActivity;

/**
 * Dagger-style members injector of MainActivity: sets its injected fields.
 */
public final class MainActivity_MembersInjector {
  private MainActivity_MembersInjector() {
  }

  public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }

  public static void injectNavigatorHolder(MainActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigationHolder = navigatorHolder;
  }

  public static void injectErrorReporter(MainActivity instance, ErrorReporter errorReporter) {
    instance.apiEvents = errorReporter;
  }
}
