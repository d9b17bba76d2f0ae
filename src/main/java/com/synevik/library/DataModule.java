package com.synevik.library;

/**
 * The component's navigation module: one Router, which holds the queue that the activity attaches
 * its navigator to, and the screens the view models navigate to.
 */
public final class DataModule {

  public Router provideRouterHolder() {
    return new Router();
  }

  public Router provideRouter(Router routerHolder) {
    return routerHolder;
  }

  public NavigatorHolder provideNavigatorHolder(Router routerHolder) {
    return routerHolder.getNavigatorHolder();
  }

  public ScreenProvider provideScreenProvider() {
    return new ScreenFactory();
  }
}
