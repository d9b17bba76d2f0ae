package com.synevik.library;

/**
 * Dagger-style members injector of FilterBottomSheet: sets its injected fields.
 */
public final class FilterBottomSheet_MembersInjector {
  private FilterBottomSheet_MembersInjector() {
  }

  /**
   * Sets the field directly; it must run before onViewCreated uses the use case.
   */
  public static void injectGetMapAttributesUseCase(FilterBottomSheet instance, GetMapAttributesUseCase getMapAttributesUseCase) {
    instance.getMapAttributesUseCase = getMapAttributesUseCase;
  }
}
