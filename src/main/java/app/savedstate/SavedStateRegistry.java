/*
 * Holds saved-state providers keyed by string and hands out restored state one key at a time.
 * Registering the same key twice throws, and reading restored state before isRestored is set also
 * throws.
 */
package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Objects;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
    public final SafeIterableMap<String, SavedStateProvider> savedStateProviders = new SafeIterableMap<>();
    public boolean isRestored;
    public boolean restoreAllowed;
    public Bundle restoredState;

    public interface AttachListener {
        void onAttach(SavedStateRegistryOwner owner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }

    // Example: restored state holds {a, b}. Consuming a returns a's bundle and leaves {b}.
    // Consuming b empties it, so restoredState becomes null and later calls return null. A missing
    // key also yields null.
    public final Bundle consumeRestoredStateForKey(String key) {
        if (!isRestored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
        }
        Bundle bundle = restoredState;
        if (bundle == null) {
            return null;
        }
        Bundle result = bundle.getBundle(key);
        Bundle current = restoredState;
        if (current != null) {
            current.remove(key);
        }
        // Drop the restored state once every key has been consumed
        Bundle remaining = restoredState;
        if (remaining == null || remaining.isEmpty()) {
            restoredState = null;
        }
        return result;
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider savedStateProvider) {
        Objects.requireNonNull(savedStateProvider, "provider");
        // putIfAbsent returns the existing provider when the key is already taken, so the first
        // registration is kept and the second one throws.
        boolean added = savedStateProviders.putIfAbsent(key, savedStateProvider) == null;
        if (!added) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
        }
    }
}
