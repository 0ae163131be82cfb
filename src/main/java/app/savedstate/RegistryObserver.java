/*
 * Lifecycle observer tied to one SavedStateRegistry. On each event it requires the registry to be
 * non-null, then branches on ON_START and ON_STOP without changing the registry's fields.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class RegistryObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RegistryObserver(SavedStateRegistry savedStateRegistry) {
        registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = registry;
        Objects.requireNonNull(savedStateRegistry, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.getClass();
        }
    }
}
