// Stand-in for resaca-hilt's hiltViewModelScoped (no usable version is served): a Hilt view model
// scoped to the calling composable. Each call site (and key) gets its own ViewModelStore, kept in a
// holder retained by the surrounding ViewModelStoreOwner, so the view model survives recomposition,
// configuration changes and a stay on the back stack, and is cleared when the composable leaves a
// resumed screen (or with the owner).
package com.sebaslogen.resaca.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.UUID

@Composable
inline fun <reified T : ViewModel> hiltViewModelScoped(key: Any? = null): T = hiltViewModelScoped(T::class.java, key)

@Composable
fun <T : ViewModel> hiltViewModelScoped(modelClass: Class<T>, key: Any?): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "hiltViewModelScoped needs a ViewModelStoreOwner" }
    val context = LocalContext.current
    val stores: ScopedViewModelStores = viewModel(owner)
    val siteId = rememberSaveable { UUID.randomUUID().toString() }
    val storeKey = "$siteId:$key"
    val store = stores.storeFor(storeKey)
    DisposableEffect(storeKey) {
        onDispose {
            // Leaving while the screen is paused (navigated away, configuration change) keeps it.
            val state = (owner as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
            if (state.isAtLeast(Lifecycle.State.RESUMED)) stores.clear(storeKey)
        }
    }
    val defaults = owner as? HasDefaultViewModelProviderFactory
    val delegate = defaults?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    val extras = defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    val provider = ViewModelProvider(store, HiltViewModelFactory(context, delegate), extras)
    return provider["$storeKey:${modelClass.name}", modelClass]
}

/** The scoped stores of one ViewModelStoreOwner, cleared with it. */
class ScopedViewModelStores : ViewModel() {
    private val stores = HashMap<String, ViewModelStore>()

    fun storeFor(key: String): ViewModelStore = stores.getOrPut(key) { ViewModelStore() }

    fun clear(key: String) {
        stores.remove(key)?.clear()
    }

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}
