/*
 * Stands in for a NativeComponent until a deferred provider delivers the real one. The constructor
 * registers onNativeAvailable with the provider, and that callback stores the delivered component
 * in an atomic reference. Until the reference is set, the query methods answer with empty files or
 * false. openSession does not read the reference: it passes its call to the provider's
 * whenAvailable, so the session opens on the component the provider supplies.
 */
package com.synevik.library;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeBridge implements NativeComponent {
    /**
     * Shared fallback that getFilesForSession returns before the component is set; each of its
     * getters returns null.
     */
    private static final NativeFiles noOpFiles = new NoOpNativeFiles();

    private final DeferredProvider<NativeComponent> deferredComponent;
    /**
     * Stays null until onNativeAvailable runs. Each method reads it once into a local, so the null
     * check and the delegated call see the same value.
     */
    private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);

    public DeferredNativeBridge(DeferredProvider<NativeComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        deferredComponent.whenAvailable(this::onNativeAvailable);
    }

    private void onNativeAvailable(Task task) {
        Logger2.getLogger().debug("Crashlytics native component now available.");
        nativeComponent.set((NativeComponent) task.get());
    }

    @Override
    public NativeFiles getFilesForSession(String sessionId) {
        final NativeComponent current = nativeComponent.get();
        return current == null ? noOpFiles : current.getFilesForSession(sessionId);
    }

    @Override
    public boolean isReady() {
        final NativeComponent current = nativeComponent.get();
        return current != null && current.isReady();
    }

    @Override
    public boolean hasSessionFiles(String sessionId) {
        final NativeComponent current = nativeComponent.get();
        return current != null && current.hasSessionFiles(sessionId);
    }

    @Override
    public void openSession(
            String sessionId,
            String generator,
            long startedAtSeconds,
            CrashSessionData sessionData) {
        Logger2.getLogger().info("Deferring native open session: " + sessionId);
        // This works without nativeComponent: the provider's callback receives the component and
        // the call is made on that.
        deferredComponent.whenAvailable(
                deferred ->
                        ((NativeComponent) deferred.get()).openSession(sessionId, generator, startedAtSeconds, sessionData));
    }

    private static final class NoOpNativeFiles implements NativeFiles {
        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
