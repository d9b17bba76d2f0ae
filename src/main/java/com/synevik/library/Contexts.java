/*
 * Holds named context entries in a thread-safe map and offers typed getters and setters for known
 * keys such as app, device and trace. The nested Deserializer fills the map through the same
 * setters the caller uses. Unknown keys survive as raw objects. serialize writes the keys in
 * sorted order. The copy constructor rebuilds known entries through their own copy constructors,
 * while other entries share references with the source.
 */
package com.synevik.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named context entries such as app, device and os.
 */
public final class Contexts extends ConcurrentHashMap<String, Object> implements JsonSerializable {

    public Contexts() {
    }

    /**
     * Returns null both when the key is absent and when its value is not a clazz instance, since
     * isInstance(null) is false. A wrong-typed entry stays in the map.
     */
    private <T> T getTyped(@NonNull final String key, @NonNull Class<T> clazz) {
        final Object value = get(key);
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return null;
    }

    /**
     * Getter for contexts.app
     *
     * @return contexts.app
     */
    @Nullable
    public AppInfo getApp() {
        return getTyped("app", AppInfo.class);
    }

    /**
     * @return contexts.device
     */
    @Nullable
    public DeviceInfo2 getDevice() {
        return getTyped("device", DeviceInfo2.class);
    }

    /**
     * @return contexts.os
     */
    @Nullable
    public OsInfo getOs() {
        return getTyped("os", OsInfo.class);
    }

    /**
     * @return contexts.runtime
     */
    @Nullable
    public RuntimeInfo getRuntime() {
        return getTyped("runtime", RuntimeInfo.class);
    }

    /**
     * @return contexts.trace
     */
    @Nullable
    public TraceContext getTrace() {
        return getTyped("trace", TraceContext.class);
    }

    /**
     * Sets the app
     *
     * @param app the app
     */
    public void setApp(@Nullable final AppInfo app) {
        // ConcurrentHashMap rejects null values, so null clears the entry instead of being stored.
        // The other nullable setters follow the same rule.
        if (app == null) remove("app"); else put("app", app);
    }

    /**
     * @param browser the browser
     */
    public void setBrowser(@Nullable final BrowserInfo browser) {
        if (browser == null) remove("browser"); else put("browser", browser);
    }

    /**
     * @param device the device
     */
    public void setDevice(@Nullable final DeviceInfo2 device) {
        if (device == null) remove("device"); else put("device", device);
    }

    /**
     * @param GpuInfo the GPU
     */
    public void setGpu(@Nullable final GpuInfo GpuInfo) {
        if (GpuInfo == null) remove("gpu"); else put("gpu", GpuInfo);
    }

    /**
     * @param os the os
     */
    public void setOs(@Nullable final OsInfo os) {
        if (os == null) remove("os"); else put("os", os);
    }

    /**
     * @param runtime the runtime
     */
    public void setRuntime(@Nullable final RuntimeInfo runtime) {
        if (runtime == null) remove("runtime"); else put("runtime", runtime);
    }

    /**
     * Sets the trace context
     *
     * @param traceContext the traceContext
     */
    public void setTrace(@NonNull final TraceContext traceContext) {
        // Unlike the nullable setters, null is rejected here rather than treated as a removal, so
        // this setter cannot clear trace.
        Preconditions2.requireNonNull(traceContext, "traceContext is required");
        put("trace", traceContext);
    }

    public static final class Deserializer implements JsonDeserializer<Contexts> {

        @Override
        public @NonNull
        Contexts deserialize(@NonNull JsonObjectReader reader, @NonNull ILogger logger) throws Exception {

            final Contexts contexts = new Contexts();
            reader.beginObject();

            // Consumes name/value pairs until the next token is not a NAME, which marks the end of
            // the object. Each known key's value is read by that type's own Deserializer.
            while (reader.peek() == JsonToken.NAME) {
                final String key = reader.nextName();
                switch (key) {
                    case "app":
                        contexts.setApp(new AppInfo.Deserializer().deserialize(reader, logger));
                        break;
                    case "browser":
                        contexts.setBrowser(new BrowserInfo.Deserializer().deserialize(reader, logger));
                        break;
                    case "device":
                        contexts.setDevice(new DeviceInfo2.Deserializer().deserialize(reader, logger));
                        break;
                    case "os":
                        contexts.setOs(new OsInfo.Deserializer().deserialize(reader, logger));
                        break;
                    case "runtime":
                        contexts.setRuntime(new RuntimeInfo.Deserializer().deserialize(reader, logger));
                        break;
                    case "gpu":
                        contexts.setGpu(new GpuInfo.Deserializer().deserialize(reader, logger));
                        break;
                    case "trace":
                        contexts.setTrace(new TraceContext.Deserializer().deserialize(reader, logger));
                        break;
                    default:
                        // Unknown keys are read as a generic value; a JSON null is dropped because
                        // the map cannot hold null values.
                        Object object = reader.nextObjectOrNull();
                        if (object != null) {
                            contexts.put(key, object);
                        }
                        break;
                }
            }
            reader.endObject();

            return contexts;
        }
    }

    @Override
    public void serialize(@NonNull JsonObjectWriter writer, @NonNull ILogger logger) throws IOException {
        writer.beginObject();

        // Takes a snapshot of the keys and sorts it alphabetically, so output order does not
        // depend on hash layout: keys os, app and device are written as app, device, os.
        final List<String> keys = Collections.list(keys());
        Collections.sort(keys);
        for (String key : keys) {
            final Object value = get(key);
            // A key removed by another thread after the snapshot makes get return null, and such
            // keys are skipped.
            if (value != null) {
                writer.name(key).value(logger, value);
            }
        }

        writer.endObject();
    }

    /**
     * For a known key holding its expected type, builds a new instance with that type's copy
     * constructor and stores it through the matching setter. Every other entry, including a known
     * key whose value has an unexpected type, is put by reference.
     */
    public Contexts(Contexts contexts) {
        for (Map.Entry<String, Object> entry : contexts.entrySet()) {
            if (entry != null) {
                final Object value = entry.getValue();
                if ("app".equals(entry.getKey()) && value instanceof AppInfo) {
                    this.setApp(new AppInfo((AppInfo) value));
                } else if ("browser".equals(entry.getKey()) && value instanceof BrowserInfo) {
                    this.setBrowser(new BrowserInfo((BrowserInfo) value));
                } else if ("device".equals(entry.getKey()) && value instanceof DeviceInfo2) {
                    this.setDevice(new DeviceInfo2((DeviceInfo2) value));
                } else if ("os".equals(entry.getKey()) && value instanceof OsInfo) {
                    this.setOs(new OsInfo((OsInfo) value));
                } else if ("runtime".equals(entry.getKey()) && value instanceof RuntimeInfo) {
                    this.setRuntime(new RuntimeInfo((RuntimeInfo) value));
                } else if ("gpu".equals(entry.getKey()) && value instanceof GpuInfo) {
                    this.setGpu(new GpuInfo((GpuInfo) value));
                } else if ("trace".equals(entry.getKey()) && value instanceof TraceContext) {
                    this.setTrace(new TraceContext((TraceContext) value));
                } else {
                    this.put(entry.getKey(), value);
                }
            }
        }
    }

}
