/*
 * Builds an AchievementsViewModel from three providers, one per constructor argument, taken in
 * constructor order.
 */
package com.synevik.library;

import javax.inject.Provider;

/**
 * Dagger-style factory of AchievementsViewModel: builds a new one from the providers on each get().
 */
public final class AchievementsViewModel_Factory implements Provider<AchievementsViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;
  private final Provider<OpenAchievementUseCase> openAchievementUseCaseProvider;
  private final Provider<Router> routerProvider;

  public AchievementsViewModel_Factory(Provider<FileRepository> fileRepositoryProvider, Provider<OpenAchievementUseCase> openAchievementUseCaseProvider, Provider<Router> routerProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.openAchievementUseCaseProvider = openAchievementUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AchievementsViewModel get() {
    // Each get() asks every provider once, so whether a dependency is shared or new depends on how
    // that provider is scoped.
    return new AchievementsViewModel(fileRepositoryProvider.get(), openAchievementUseCaseProvider.get(), routerProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are only stored, and nothing is fetched until
   * get().
   */
  public static AchievementsViewModel_Factory create(Provider<FileRepository> fileRepositoryProvider, Provider<OpenAchievementUseCase> openAchievementUseCaseProvider, Provider<Router> routerProvider) {
    return new AchievementsViewModel_Factory(fileRepositoryProvider, openAchievementUseCaseProvider, routerProvider);
  }
}
